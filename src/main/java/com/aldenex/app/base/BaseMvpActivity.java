/*
 * Base activity for MVP pages. onCreate sets the view returned by initLayoutResID and creates the
 * presenter. It then registers with the default EventBus only when a @Subscribe method exists in
 * the page's class chain, and runs initView and then loadData. onDestroy reverses this: it
 * unregisters, dismisses the loading dialog and detaches the presenter's view. showLoading and
 * hideLoading share one loading dialog that is built on first use.
 */
package com.aldenex.app.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.aldenex.app.R;
import com.aldenex.app.dialog.IOSLoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * MVP 页面基类：子类在 super.onCreate 之前完成 ViewBinding 的 inflate
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    protected P presenter;
    /**
     * Same object as this, set in onCreate, so it is null before then.
     */
    protected Activity context;
    private IOSLoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(initLayoutResID());
        presenter = initPresenter();
        // EventBus refuses to register an object that has no @Subscribe methods, so the reflective
        // check runs first.
        if (BaseSupport.hasSubscriber(this)) {
            EventBus.getDefault().register(this);
        }
        // initView and loadData run after presenter is set, so both may use it.
        initView();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Dismissing here keeps a showing dialog from outliving the destroyed window.
        hideLoading();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    protected abstract View initLayoutResID();

    protected abstract P initPresenter();

    protected abstract void loadData();

    protected abstract void initView();

    /**
     * 加载框文字
     */
    protected String loadingMsg() {
        return getString(R.string.loading);
    }

    public void showLoading() {
        if (mLoadingDialog == null) {
            // Built on the first call only, so loadingMsg is read once; a value that changes later
            // is not picked up by an existing dialog.
            mLoadingDialog = new IOSLoadingDialog.Builder(this).setMessage(loadingMsg())
                    .setCancelable(false).setCancelOutside(false).create();
        }
        if (!mLoadingDialog.isShowing() && !isFinishing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 登录失效：清除登录信息
     */
    public void loginFailure() {
        BaseSupport.loginFailure();
    }

    /**
     * 关闭软键盘
     */
    public void closeInput() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * 重启应用
     */
    public void restartApp() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        HxApplication.getApp().removeAllActivity();
        Process.killProcess(Process.myPid());
    }
}
