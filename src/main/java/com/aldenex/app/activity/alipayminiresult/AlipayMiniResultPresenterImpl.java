/*
 * Presenter for the payment result screen. It hands the view to BasePresenter and adds nothing
 * else.
 */
package com.aldenex.app.activity.alipayminiresult;

import com.aldenex.app.base.BasePresenter;

public class AlipayMiniResultPresenterImpl extends BasePresenter<AlipayMiniResultView.View> implements AlipayMiniResultView.Presenter {

    public AlipayMiniResultPresenterImpl(AlipayMiniResultView.View view) {
        super(view);
    }


}
