/*
 * Fragment for the stamp screen that only inflates its layout binding and creates an empty
 * presenter. It subscribes to no events, loads no data and leaves the immersion bar untouched.
 */
package com.aldenex.app.fragment.stamp;

import android.view.LayoutInflater;
import android.view.View;

import com.aldenex.app.base.BaseMvpFragment;
import com.aldenex.app.databinding.FragmentStampBinding;

public class StampFragment extends BaseMvpFragment<StampPresenterImpl> implements StampContract.StampView {

    private FragmentStampBinding mBinding;

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected View initLayoutResID() {
        // Returns the root of the binding created in initView; mBinding is null before that runs.
        return mBinding.getRoot();
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        mBinding = FragmentStampBinding.inflate(inflater);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initImmersionBar() {
    }

    @Override
    protected StampPresenterImpl initPresenter() {
        return new StampPresenterImpl(this);
    }

    @Override
    protected void loadData() {
    }
}
