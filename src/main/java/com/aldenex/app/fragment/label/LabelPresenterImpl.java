/*
 * Presenter for the label screen that hands its view to BasePresenter and adds no logic.
 */
package com.aldenex.app.fragment.label;

import com.aldenex.app.base.BasePresenter;

public class LabelPresenterImpl extends BasePresenter<LabelContract.LabelView> implements LabelContract.Presenter {

    public LabelPresenterImpl(LabelContract.LabelView view) {
        super(view);
    }
}
