/*
 * Empty MVP contract naming the payment result screen's presenter and view types.
 */
package com.aldenex.app.activity.alipayminiresult;

import com.aldenex.app.base.BaseView;

public interface AlipayMiniResultView {

    interface Presenter{


    }

    interface View extends BaseView{


    }
}
