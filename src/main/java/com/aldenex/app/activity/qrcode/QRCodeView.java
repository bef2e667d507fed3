/*
 * Empty contracts pairing QRCodeActivity with its presenter.
 */
package com.aldenex.app.activity.qrcode;

import com.aldenex.app.base.BaseView;

public interface QRCodeView {
    interface View extends BaseView {

    }

    interface Presenter {

    }
}
