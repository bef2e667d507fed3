/*
 * Placeholder attention screen that inflates its binding and pairs with an AttentionPresenterImpl,
 * while data loading, event subscription and status-bar styling are all left empty.
 */
package com.aldenex.app.fragment.attention;

import android.view.LayoutInflater;
import android.view.View;

import com.aldenex.app.base.BaseMvpFragment;
import com.aldenex.app.databinding.FragmentAttentionBinding;

public class AttentionFragment extends BaseMvpFragment<AttentionPresenterImpl> implements AttentionContract.AttentionView {

    private FragmentAttentionBinding mBinding;

    @Override
    protected View initLayoutResID() {
        // Reads mBinding, so initView must already have run, or this throws a
        // NullPointerException.
        return mBinding.getRoot();
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        mBinding = FragmentAttentionBinding.inflate(inflater);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected AttentionPresenterImpl initPresenter() {
        return new AttentionPresenterImpl(this);
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    protected void loadData() {

    }


}
