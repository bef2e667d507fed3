/*
 * Pairs the history presenter with its view. getHistory answers through onSuccess or onError,
 * searchHistory answers through searchImgSuccess or searchImgError, and the getters feed request
 * values to the presenter.
 */
package com.aldenex.app.activity.contrast.history;

import com.aldenex.app.base.BaseView;
import com.aldenex.app.entity.SearchImgEntity;
import com.aldenex.app.entity.SearchImgHistoryEntity;

public interface SearchImgHistoryContract {

    interface Presenter{

        void getHistory();

        void searchHistory();

    }

    interface  SearchImgHistoryView extends BaseView {

        void onSuccess(SearchImgHistoryEntity result);

        void searchImgSuccess(SearchImgEntity entity);

        void searchImgError(String msg);

        void onError(String msg);

        String getAndroidId();

        String getFrontUrl();

        String getBackUrl();
    }

}
