/*
 * Empty view and presenter contracts that link the other-coins screen's two classes.
 */
package com.aldenex.app.fragment.other;

import com.aldenex.app.base.BaseView;

public interface OtherCoinsContract {

    interface OtherCoinsView extends BaseView {

    }

    interface Presenter {

    }
}
