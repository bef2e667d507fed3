/*
 * Defines empty view and presenter contracts for the attention screen.
 */
package com.aldenex.app.fragment.attention;

import com.aldenex.app.base.BaseView;

public interface AttentionContract {

    interface AttentionView extends BaseView {

    }

    interface Presenter {

    }

}
