/*
 * Activity that shows a web page for an agreement or policy. initView sets the title text from the
 * "title" extra, loads the "url" extra into the web view and makes the back button finish the
 * activity. It uses a plain BasePresenter, and loadData does nothing.
 */
package com.aldenex.app.activity.privacypolicy;

import android.view.View;
import android.widget.TextView;

import com.aldenex.app.R;
import com.aldenex.app.base.BaseMvpActivity;
import com.aldenex.app.base.BasePresenter;
import com.aldenex.app.base.BaseView;
import com.aldenex.app.web.X5WebView;

/**
 * 服务协议、隐私政策（extras url、title）
 */
public class PrivacyPolicyActivity extends BaseMvpActivity<BasePresenter<BaseView>> implements BaseView {

    @Override
    protected View initLayoutResID() {
        return getLayoutInflater().inflate(R.layout.activity_privacy_policy, null);
    }

    @Override
    protected BasePresenter<BaseView> initPresenter() {
        return new BasePresenter<>(this);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((X5WebView) findViewById(R.id.webView)).loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void loadData() {
    }
}
