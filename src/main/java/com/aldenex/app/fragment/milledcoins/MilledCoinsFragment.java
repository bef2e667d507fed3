/*
 * Shows the milled-coins screen by inflating its view binding and giving the base MVP fragment a
 * presenter bound to this view; its data, loading and status-bar hooks are empty.
 */
package com.aldenex.app.fragment.milledcoins;

import android.view.LayoutInflater;
import android.view.View;

import com.aldenex.app.base.BaseMvpFragment;
import com.aldenex.app.databinding.FragmentMilledCoinsBinding;

public class MilledCoinsFragment extends BaseMvpFragment<MilledCoinsPresenterImpl> implements MilledCoinsContract.MilledCoinsView {

    private FragmentMilledCoinsBinding mBinding;

    @Override
    protected View initLayoutResID() {
        // mBinding is only assigned in initView, so initView must run before this call or it
        // throws a NullPointerException.
        return mBinding.getRoot();
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        mBinding = FragmentMilledCoinsBinding.inflate(inflater);
    }

    @Override
    protected MilledCoinsPresenterImpl initPresenter() {
        return new MilledCoinsPresenterImpl(this);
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
