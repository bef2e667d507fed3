/*
 * Empty presenter and view contracts that bind the web login screen together.
 */
package com.aldenex.app.activity.v4.weblogin;

import com.aldenex.app.base.BaseView;

public interface WebLoginContract {

    interface Presenter {

    }

    interface WebLoginView extends BaseView {

    }
}
