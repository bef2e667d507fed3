/*
 * Presenter for the other-coins view; it only hands the view to the base presenter and adds no
 * behaviour.
 */
package com.aldenex.app.fragment.other;

import com.aldenex.app.base.BasePresenter;

public class OtherCoinsPresenterImpl extends BasePresenter<OtherCoinsContract.OtherCoinsView> implements OtherCoinsContract.Presenter {
    public OtherCoinsPresenterImpl(OtherCoinsContract.OtherCoinsView view) {
        super(view);
    }
}
