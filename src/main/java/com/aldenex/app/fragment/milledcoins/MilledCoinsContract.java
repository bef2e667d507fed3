/*
 * Empty view and presenter contracts that link the milled-coins screen's two classes.
 */
package com.aldenex.app.fragment.milledcoins;

import com.aldenex.app.base.BaseView;

public interface MilledCoinsContract {

    interface MilledCoinsView extends BaseView {

    }

    interface Presenter {

    }
}
