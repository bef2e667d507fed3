/*
 * Pairs the contrast screen's view callbacks (cid, business value, token result, error) with a
 * presenter that requests the OSS token.
 */
package com.aldenex.app.activity.contrast;

import com.aldenex.app.base.BaseView;
import com.aldenex.app.entity.OssTokenEntity;

public interface ContrastContract {

    interface ContrastView extends BaseView {
        String getCid();

        String getYewu();

        void onOssTokenSuccess(OssTokenEntity entity);

        void onError(int errorCode, String errorMsg);

    }

    interface Presenter {
        void getOssTokenInfo();
    }
}
