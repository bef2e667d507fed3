/*
 * Presenter for the stamp screen; it only passes its view to the base presenter.
 */
package com.aldenex.app.fragment.stamp;

import com.aldenex.app.base.BasePresenter;

public class StampPresenterImpl extends BasePresenter<StampContract.StampView> implements StampContract.Presenter {
    public StampPresenterImpl(StampContract.StampView view) {
        super(view);
    }
}
