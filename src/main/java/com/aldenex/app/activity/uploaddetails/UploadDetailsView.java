/*
 * Upload details contract; View adds nothing to BaseView, Presenter declares nothing.
 */
package com.aldenex.app.activity.uploaddetails;

import com.aldenex.app.base.BaseView;

public interface UploadDetailsView {

  interface Presenter {

  }

  interface View extends BaseView {

  }

}
