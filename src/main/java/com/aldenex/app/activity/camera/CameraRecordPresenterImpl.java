/*
 * Presenter shared by both camera screens. It hands the view to BasePresenter and adds nothing
 * else.
 */
package com.aldenex.app.activity.camera;

import com.aldenex.app.base.BasePresenter;

public class CameraRecordPresenterImpl extends BasePresenter<CameraRecordView.View> implements CameraRecordView.Presenter{

    public CameraRecordPresenterImpl(CameraRecordView.View view) {
        super(view);
    }


}
