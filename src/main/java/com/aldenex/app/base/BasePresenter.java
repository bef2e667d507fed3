/*
 * Holds the page view until detachView sets it to null, so callbacks must check it.
 */
package com.aldenex.app.base;

/**
 * MVP Presenter：页面销毁后 view 置空，回调里判空
 */
public class BasePresenter<V> {
    protected V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
