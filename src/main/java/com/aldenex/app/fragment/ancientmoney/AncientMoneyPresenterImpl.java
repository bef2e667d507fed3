/*
 * Only passes its view to BasePresenter; the Presenter contract has no methods to implement.
 */
package com.aldenex.app.fragment.ancientmoney;

import com.aldenex.app.base.BasePresenter;

public class AncientMoneyPresenterImpl extends BasePresenter<AncientMoneyContract.AncientMoneyView>
        implements AncientMoneyContract.Presenter {
    public AncientMoneyPresenterImpl(AncientMoneyContract.AncientMoneyView mvpView) {
        super(mvpView);
    }
}
