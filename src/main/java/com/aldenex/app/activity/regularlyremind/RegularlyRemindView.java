/*
 * Empty view and presenter contracts linking RegularlyRemindActivity to its presenter.
 */
package com.aldenex.app.activity.regularlyremind;

import com.aldenex.app.base.BaseView;

public interface RegularlyRemindView {
    interface View extends BaseView {

    }

    interface Presenter {

    }
}
