/*
 * Defines empty view and presenter contracts for the help screen.
 */
package com.aldenex.app.fragment.help;

import com.aldenex.app.base.BaseView;

public interface HelpContract {

    interface HelpView extends BaseView {
    }

    interface Presenter {
    }

}
