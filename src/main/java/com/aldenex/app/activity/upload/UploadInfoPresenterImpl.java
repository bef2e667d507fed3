/*
 * Empty presenter for the upload list screen, only passing its view to BasePresenter.
 */
package com.aldenex.app.activity.upload;

import com.aldenex.app.base.BasePresenter;

public class UploadInfoPresenterImpl extends BasePresenter<UploadInfoView.View> implements UploadInfoView.Presenter {
    public UploadInfoPresenterImpl(UploadInfoView.View view) {
        super(view);
    }
}
