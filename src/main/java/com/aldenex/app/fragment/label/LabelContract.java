/*
 * Declares the empty view and presenter interfaces that link LabelFragment with
 * LabelPresenterImpl.
 */
package com.aldenex.app.fragment.label;

import com.aldenex.app.base.BaseView;

public interface LabelContract {

    interface LabelView extends BaseView {
        
    }

    interface Presenter {

    }
}
