/*
 * Presenter for the web login screen; it only passes its view to BasePresenter.
 */
package com.aldenex.app.activity.v4.weblogin;

import com.aldenex.app.base.BasePresenter;

public class WebLoginPresenterImpl extends BasePresenter<WebLoginContract.WebLoginView> implements WebLoginContract.Presenter {
    public WebLoginPresenterImpl(WebLoginContract.WebLoginView view) {
        super(view);
    }

}
