/*
 * Empty presenter and view contracts for the web page screen.
 */
package com.aldenex.app.activity.webpage;

import com.aldenex.app.base.BaseView;

public interface WebPageContract {

    interface Presenter {

    }

    interface WebPageView extends BaseView {

    }
}
