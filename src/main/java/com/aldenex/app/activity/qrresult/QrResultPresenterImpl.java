/*
 * Presenter for QrResultActivity; it only hands the view to BasePresenter.
 */
package com.aldenex.app.activity.qrresult;

import com.aldenex.app.base.BasePresenter;

public class QrResultPresenterImpl extends BasePresenter<QrResultContract.View> implements QrResultContract.Presenter {

    public QrResultPresenterImpl(QrResultContract.View view) {
        super(view);
    }
}
