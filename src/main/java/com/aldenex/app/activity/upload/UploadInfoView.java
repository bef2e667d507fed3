/*
 * View adds nothing beyond BaseView; Presenter declares no methods.
 */
package com.aldenex.app.activity.upload;

import com.aldenex.app.base.BaseView;

public interface UploadInfoView {

    interface Presenter {

    }

    interface View extends BaseView {


    }

}
