/*
 * Empty MVP contract naming the camera screens' presenter and view types.
 */
package com.aldenex.app.activity.camera;

import com.aldenex.app.base.BaseView;

public interface CameraRecordView {

    interface Presenter{


    }

    interface View extends BaseView{


    }

}
