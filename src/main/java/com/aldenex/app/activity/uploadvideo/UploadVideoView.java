/*
 * Pairs the view callbacks for the video credential request with the presenter method that starts
 * it; the view supplies the request code.
 */
package com.aldenex.app.activity.uploadvideo;

import com.aldenex.app.base.BaseView;
import com.aldenex.app.entity.OssInfoEntity;

public interface UploadVideoView {

    interface View extends BaseView {
        String getCode();

        void onOssInfoSuccess(OssInfoEntity ossInfoEntity);

        void onError(String message);
    }

    interface Presenter {
        void getOssTokenInfo();
    }
}
