/*
 * Contract pairing the share-image view and presenter; neither interface adds any methods.
 */
package com.aldenex.app.fragment.shareqr;

import com.aldenex.app.base.BaseView;

public interface ShareQrView {
    interface View extends BaseView {
    }

    interface Presenter {
    }
}
