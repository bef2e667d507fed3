/*
 * Presenter for QRCodeActivity that only passes its view to BasePresenter and adds no behaviour.
 */
package com.aldenex.app.activity.qrcode;

import com.aldenex.app.base.BasePresenter;

public class QRCodePresenterImpl extends BasePresenter<QRCodeView.View> implements QRCodeView.Presenter {

    public QRCodePresenterImpl(QRCodeView.View view) {
        super(view);
    }
}
