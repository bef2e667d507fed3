/*
 * Empty view and presenter contracts for QrResultActivity.
 */
package com.aldenex.app.activity.qrresult;

import com.aldenex.app.base.BaseView;

public interface QrResultContract {

    interface View extends BaseView {

    }

    interface Presenter {

    }
}
