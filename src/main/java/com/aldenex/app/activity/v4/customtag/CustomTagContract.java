/*
 * Pairs the tag screen with its presenter: the view supplies the cid and label names and receives
 * the results, and the presenter runs the fetch, add and delete requests.
 */
package com.aldenex.app.activity.v4.customtag;

import com.aldenex.app.base.BaseView;
import com.aldenex.app.entity.CommonEntity;
import com.aldenex.app.entity.CustomLabelEntity;

public interface CustomTagContract {
    interface CustomTagView extends BaseView {
        String getCid();

        String getLabel();

        String getDelLabel();

        void onError(String msg);

        void onGetLabelSuccess(CustomLabelEntity entity);

        void onAddLabelSuccess(CommonEntity entity);

        void onDelLabelSuccess(CommonEntity entity);
    }

    interface Presenter {
        void getLabel();

        void addLabel();

        void delLabel();
    }
}
