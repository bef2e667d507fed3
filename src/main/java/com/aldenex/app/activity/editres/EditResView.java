package com.aldenex.app.activity.editres;

import com.aldenex.app.base.BaseView;

public interface EditResView {

    interface Presenter {

    }

    interface View extends BaseView {

    }

}
