/*
 * Base fragment for MVP pages. onAttach keeps the host as an Activity. onCreateView creates the
 * presenter, lets initView inflate the layout, optionally registers with EventBus, runs initData
 * and loadData, and then returns the view from initLayoutResID. initImmersionBar runs whenever the
 * fragment becomes visible, on resume or when it is shown. onDestroy unregisters and detaches the
 * presenter's view.
 */
package com.aldenex.app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;


import org.greenrobot.eventbus.EventBus;

/**
 * MVP Fragment 基类：initView 中 inflate ViewBinding，isNeedEvent 决定是否注册 EventBus
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment implements BaseView {
    protected P presenter;
    protected Activity context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context is not an Activity.
        this.context = (Activity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView runs again whenever the view is recreated, so a new presenter is built each
        // time.
        presenter = initPresenter();
        initView(inflater);
        // The isRegistered guard prevents a second registration when the view is rebuilt, because
        // registration lasts until onDestroy.
        if (isNeedEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        loadData();
        // Must return the view inflated in initView, since initLayoutResID is called only after
        // it.
        return initLayoutResID();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            initImmersionBar();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initImmersionBar();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }

    protected abstract View initLayoutResID();

    protected abstract P initPresenter();

    protected abstract void initView(LayoutInflater inflater);

    protected abstract void initData();

    protected abstract void loadData();

    protected abstract boolean isNeedEvent();

    /**
     * 状态栏
     */
    public void initImmersionBar() {
    }

    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    /**
     * 登录失效：清除登录信息
     */
    public void loginFailure() {
        BaseSupport.loginFailure();
    }
}
