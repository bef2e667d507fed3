/*
 * Contract for the stamp screen; its view and presenter interfaces declare no methods.
 */
package com.aldenex.app.fragment.stamp;

import com.aldenex.app.base.BaseView;

public interface StampContract {
    interface StampView extends BaseView {

    }

    interface Presenter {
    }
}
