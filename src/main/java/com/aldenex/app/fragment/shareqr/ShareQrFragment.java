/*
 * Shows one image loaded from a URL passed in through the fragment arguments. getInstance stores
 * the URL, onCreate reads it back, and initView inflates the layout and hands the URL to Glide.
 * The presenter it creates adds nothing beyond its base class.
 */
package com.aldenex.app.fragment.shareqr;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.aldenex.app.base.BaseMvpFragment;
import com.aldenex.app.databinding.FragmentShareQrBinding;

public class ShareQrFragment extends BaseMvpFragment<ShareQrPresenterImpl> implements ShareQrView.View {
    private FragmentShareQrBinding mBinding;
    private String imageUrl;

    /**
     * Puts the URL under the "url" argument key that onCreate reads. A fragment built with the
     * plain constructor has no arguments, and getArguments() then returns null.
     */
    public static ShareQrFragment getInstance(String url) {
        ShareQrFragment sf = new ShareQrFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        imageUrl = getArguments().getString("url");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ShareQrPresenterImpl initPresenter() {
        return new ShareQrPresenterImpl(this);
    }


    @Override
    protected View initLayoutResID() {
        // Returns the root of the binding inflated in initView; mBinding is null until initView
        // has run.
        return mBinding.getRoot();
    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void initView(LayoutInflater inflater) {
        mBinding = FragmentShareQrBinding.inflate(inflater);

        // Loading starts as soon as the layout is inflated, so imageUrl must already have been set
        // by onCreate.
        Glide.with(context).load(imageUrl).into(mBinding.image);
    }

    @Override
    public void initImmersionBar() {
    }

    @Override
    protected void loadData() {
    }
}
