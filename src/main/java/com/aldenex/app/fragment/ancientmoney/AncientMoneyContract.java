/*
 * Pairs a view type extending BaseView with a presenter interface; neither declares methods.
 */
package com.aldenex.app.fragment.ancientmoney;

import com.aldenex.app.base.BaseView;

public interface AncientMoneyContract {
    interface AncientMoneyView extends BaseView {

    }

    interface  Presenter {

    }
}
