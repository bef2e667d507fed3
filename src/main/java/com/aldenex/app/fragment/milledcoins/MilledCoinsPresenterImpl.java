/*
 * Presenter for the milled-coins view; it only hands the view to the base presenter and adds no
 * behaviour.
 */
package com.aldenex.app.fragment.milledcoins;

import com.aldenex.app.base.BasePresenter;

public class MilledCoinsPresenterImpl extends BasePresenter<MilledCoinsContract.MilledCoinsView> implements MilledCoinsContract.Presenter {
    public MilledCoinsPresenterImpl(MilledCoinsContract.MilledCoinsView view) {
        super(view);
    }
}
