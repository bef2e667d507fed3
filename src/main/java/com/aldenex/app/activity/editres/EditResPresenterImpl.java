package com.aldenex.app.activity.editres;

import com.aldenex.app.base.BasePresenter;

public class EditResPresenterImpl extends BasePresenter<EditResView.View> implements EditResView.Presenter {
    public EditResPresenterImpl(EditResView.View view) {
        super(view);
    }
}
