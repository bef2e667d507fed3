/*
 * Contract for the resource-choosing screen: the view supplies cid and yewu for the credential
 * request and receives token, upload and error results.
 */
package com.aldenex.app.activity.chooseres;

import com.aldenex.app.base.BaseView;
import com.aldenex.app.entity.OssTokenEntity;

public interface ChooseResView {
    interface View extends BaseView {
        String getCid();

        String getYewu();

        void onOssTokenSuccess(OssTokenEntity data);

        void onUploadSuccess(String imgExts);

        void onUploadError(String msg);

        void onError(int errCode, String msg);
    }

    interface Presenter {
        void getOssTokenInfo();
    }
}
