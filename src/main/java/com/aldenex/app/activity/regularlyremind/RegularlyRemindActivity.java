/*
 * Hosts a layout inflated through view binding and wired to its presenter, with no views,
 * listeners or data loading set up.
 */
package com.aldenex.app.activity.regularlyremind;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.aldenex.app.base.BaseMvpActivity;
import com.aldenex.app.databinding.ActivityRegularlyRemindBinding;

public class RegularlyRemindActivity extends BaseMvpActivity<RegularlyRemindPresenterImpl> implements RegularlyRemindView.View {

    private ActivityRegularlyRemindBinding mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Inflating before super.onCreate sets mBinding ahead of any initLayoutResID call the base
        // class makes during it.
        mBinding = ActivityRegularlyRemindBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected RegularlyRemindPresenterImpl initPresenter() {
        return new RegularlyRemindPresenterImpl(this);
    }

    @Override
    protected View initLayoutResID() {
        return mBinding.getRoot();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * Supplies the loading text, which reads "Loading...".
     */
    protected String loadingMsg() {
        return "加载中...";
    }
}
