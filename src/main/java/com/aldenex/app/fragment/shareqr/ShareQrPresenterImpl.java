/*
 * Presenter for the share-image screen; it only hands its view to the base presenter.
 */
package com.aldenex.app.fragment.shareqr;

import com.aldenex.app.base.BasePresenter;

public class ShareQrPresenterImpl extends BasePresenter<ShareQrView.View> implements ShareQrView.Presenter {
    public ShareQrPresenterImpl(ShareQrView.View view) {
        super(view);
    }
}
