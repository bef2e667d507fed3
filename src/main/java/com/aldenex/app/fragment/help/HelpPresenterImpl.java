/*
 * Presenter for the help screen that only passes its view to BasePresenter.
 */
package com.aldenex.app.fragment.help;

import com.aldenex.app.base.BasePresenter;

public class HelpPresenterImpl extends BasePresenter<HelpContract.HelpView> implements HelpContract.Presenter{

    public HelpPresenterImpl(HelpContract.HelpView view) {
        super(view);
    }

}
