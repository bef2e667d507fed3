/*
 * Shows a web page in the layout's custom web view, titled with a company name; the URL and the
 * name come from the launching intent's "url" and "name" extras. Before the page loads, company
 * groups are read from the local database. Only the first stored row's groups JSON is parsed with
 * Gson into CompanyEntity objects, and these are handed to the web view along with the progress
 * bar. A browser button reopens the same URL through an ACTION_VIEW intent. Both the back icon and
 * the hardware back key finish the screen.
 */
package com.aldenex.app.activity.qrresult;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.aldenex.app.R;
import com.aldenex.app.base.BaseMvpActivity;
import com.aldenex.app.base.HxApplication;
import com.aldenex.app.databinding.ActivityQrResultBinding;
import com.aldenex.app.db.BsciCompanyBeanDao;
import com.aldenex.app.db.bean.BsciCompanyBean;
import com.aldenex.app.entity.CompanyEntity;

import java.util.ArrayList;
import java.util.List;

public class QrResultActivity extends BaseMvpActivity<QrResultPresenterImpl> implements QrResultContract.View, View.OnClickListener {

    private String webUrl, companyName;
    private ActivityQrResultBinding mBinding;

    private BsciCompanyBeanDao mBsciCompanyBeanDao;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        webUrl = getIntent().getStringExtra("url");
        companyName = getIntent().getStringExtra("name");
        mBinding = ActivityQrResultBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected QrResultPresenterImpl initPresenter() {
        return new QrResultPresenterImpl(this);
    }

    @Override
    protected View initLayoutResID() {
        return mBinding.getRoot();
    }

    @Override
    protected void initView() {
        mBinding.tvTitle.setText(companyName);

        // initDao must run before initWeb so entityList is already filled when setList receives
        // it.
        initDao();
        initWeb();
        initListener();
    }

    private void initListener() {
        mBinding.ivBack.setOnClickListener(this);
        mBinding.ivBrowser.setOnClickListener(this);
    }

    private List<CompanyEntity> entityList = new ArrayList<>();

    private void initDao() {
        mBsciCompanyBeanDao = HxApplication.getDaoSession().getBsciCompanyBeanDao();
        List<BsciCompanyBean> beanList = mBsciCompanyBeanDao.loadAll();
        if (beanList != null && !beanList.isEmpty()) {
            String groups = beanList.get(0).getGroups();
            Gson gson = new Gson();
            // Gson returns null for a null or empty groups string, which the next check covers; an
            // empty table leaves entityList empty.
            List<CompanyEntity> companyEntity = gson.fromJson(groups,
                    new TypeToken<List<CompanyEntity>>() {
                    }.getType());
            if (companyEntity != null) {
                entityList.addAll(companyEntity);
            }
        }
    }

    private void initWeb() {
        mBinding.webView.requestFocus(View.FOCUS_DOWN);
        mBinding.webView.setEnabled(true);
        mBinding.webView.setList(entityList);
        mBinding.webView.setProgress(mBinding.progressBar);
        mBinding.webView.loadUrl(webUrl);
    }

    @Override
    protected void loadData() {

    }

    protected String loadingMsg() {
        return "加载中...";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_browser:
                Uri uri = Uri.parse(webUrl);
                // ACTION_VIEW with the page URI lets the system pick an app to open it outside
                // this screen.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // Returning true consumes the back key, so the base handling is skipped after finish.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
