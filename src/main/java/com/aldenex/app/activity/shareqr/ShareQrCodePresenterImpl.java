/*
 * Presenter for ShareQrActivity that only hands its view to BasePresenter and defines nothing
 * else.
 */
package com.aldenex.app.activity.shareqr;

import com.aldenex.app.base.BasePresenter;

public class ShareQrCodePresenterImpl extends BasePresenter<ShareQrCodeView.View> implements ShareQrCodeView.Presenter {

    public ShareQrCodePresenterImpl(ShareQrCodeView.View view) {
        super(view);
    }
}
