/*
 * Presenter for the scanner screen; it adds no logic and only hands the view to BasePresenter.
 */
package com.aldenex.app.activity.zxing;

import com.aldenex.app.base.BasePresenter;

public class CapturePresenterImpl extends BasePresenter<CaptureView.View> implements CaptureView.Presenter {

    public CapturePresenterImpl(CaptureView.View view) {
        super(view);
    }
}
