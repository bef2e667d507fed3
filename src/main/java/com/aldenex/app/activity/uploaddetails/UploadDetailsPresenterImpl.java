/*
 * Empty presenter for the upload details screen, only handing its view to BasePresenter.
 */
package com.aldenex.app.activity.uploaddetails;

import com.aldenex.app.base.BasePresenter;

public class UploadDetailsPresenterImpl extends BasePresenter<UploadDetailsView.View> implements UploadDetailsView.Presenter {
  public UploadDetailsPresenterImpl(UploadDetailsView.View view) {
    super(view);
  }
}
