/*
 * Presenter for the attention screen that only passes its view to BasePresenter.
 */
package com.aldenex.app.fragment.attention;

import com.aldenex.app.base.BasePresenter;

public class AttentionPresenterImpl extends BasePresenter<AttentionContract.AttentionView> implements AttentionContract.Presenter {

    public AttentionPresenterImpl(AttentionContract.AttentionView view) {
        super(view);
    }

}
