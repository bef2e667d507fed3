/*
 * Empty view and presenter contracts linking ShareQrActivity to its presenter.
 */
package com.aldenex.app.activity.shareqr;

import com.aldenex.app.base.BaseView;

public interface ShareQrCodeView {
    interface View extends BaseView {}

    interface Presenter {}
}
