/*
 * Presenter for the web page screen; it adds nothing and only hands the view to BasePresenter.
 */
package com.aldenex.app.activity.webpage;

import com.aldenex.app.base.BasePresenter;

public class WebPagePresenterImpl extends BasePresenter<WebPageContract.WebPageView> implements WebPageContract.Presenter {

    public WebPagePresenterImpl(WebPageContract.WebPageView view) {
        super(view);
    }
}
