/*
 * Presenter for RegularlyRemindActivity that forwards its view to BasePresenter and defines
 * nothing else.
 */
package com.aldenex.app.activity.regularlyremind;

import com.aldenex.app.base.BasePresenter;

public class RegularlyRemindPresenterImpl extends BasePresenter<RegularlyRemindView.View> implements RegularlyRemindView.Presenter {

    public RegularlyRemindPresenterImpl(RegularlyRemindView.View view) {
        super(view);
    }
}
