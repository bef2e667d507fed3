/*
 * Shows the other-coins screen by inflating its view binding and giving the base MVP fragment a
 * presenter bound to this view; its data, loading and status-bar hooks are empty.
 */
package com.aldenex.app.fragment.other;

import android.view.LayoutInflater;
import android.view.View;

import com.aldenex.app.base.BaseMvpFragment;
import com.aldenex.app.databinding.FragmentOtherCoinsBinding;

public class OtherCoinsFragment extends BaseMvpFragment<OtherCoinsPresenterImpl> implements OtherCoinsContract.OtherCoinsView {

    private FragmentOtherCoinsBinding mBinding;

    @Override
    protected View initLayoutResID() {
        // mBinding is only assigned in initView, so initView must run first or this call throws a
        // NullPointerException.
        return mBinding.getRoot();
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        mBinding = FragmentOtherCoinsBinding.inflate(inflater);
    }

    @Override
    protected OtherCoinsPresenterImpl initPresenter() {
        return new OtherCoinsPresenterImpl(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    public void initImmersionBar() {

    }
}
