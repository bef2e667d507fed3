/*
 * Empty presenter and view contracts for the scanner screen.
 */
package com.aldenex.app.activity.zxing;

import com.aldenex.app.base.BaseView;

public interface CaptureView {

    interface Presenter {

    }

    interface View extends BaseView {

    }
}
