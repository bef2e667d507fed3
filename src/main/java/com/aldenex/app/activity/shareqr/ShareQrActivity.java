/*
 * Lets the user pick one of several share images and send it to a WeChat chat or WeChat Moments,
 * or save it to storage. The "data" intent extra is parsed as a JSON array into two parallel
 * lists, tab titles and image URLs. initTab then builds one tab entity and one ShareQrFragment for
 * each entry at the same index. The tab bar and the ViewPager keep each other in step, and both
 * write currentIndex, which the share and save buttons read to choose the URL. Sharing closes the
 * screen; saving leaves it open.
 */
package com.aldenex.app.activity.shareqr;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.aldenex.app.R;
import com.aldenex.app.base.BaseMvpActivity;
import com.aldenex.app.databinding.PopupShareQrBinding;
import com.aldenex.app.entity.TabEntity;
import com.aldenex.app.fragment.shareqr.ShareQrFragment;
import com.aldenex.app.share.WechatShare;
import com.aldenex.app.util.FileUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareQrActivity extends BaseMvpActivity<ShareQrCodePresenterImpl> implements ShareQrCodeView.View, View.OnClickListener {

    private IWXAPI api;
    private PopupShareQrBinding mBinding;
    private WechatShare mWechatShare;
    private String urls;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private List<Integer> mIconUnselectIds = new ArrayList<>();
    private List<Integer> mIconSelectIds = new ArrayList<>();
    private ArrayList<CustomTabEntity> mBuyerTabEntities = new ArrayList<>();

    /**
     * Index into imageUrls of the image currently shown; it starts at the first tab and changes
     * only on tab or page selection.
     */
    private int currentIndex = 0;

    /**
     * Share targets passed as the first argument of WechatShare.share: "session" for a chat and
     * "timeline" for Moments.
     */
    private final String TYPE_WECHAT = "session";
    private final String TYPE_WECHAT_MOMENT = "timeline";

    private List<String> imageUrls = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        urls = getIntent().getStringExtra("data");
        mBinding = PopupShareQrBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ShareQrCodePresenterImpl initPresenter() {
        return new ShareQrCodePresenterImpl(this);
    }

    @Override
    protected View initLayoutResID() {
        return mBinding.getRoot();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarColor(R.color.colorWhite)
                .navigationBarDarkIcon(true)
                .init();

        initParseData();
        initTab();
        initListener();
    }

    private void initListener() {
        mBinding.ivClose.setOnClickListener(this);
        mBinding.llWxPerson.setOnClickListener(this);
        mBinding.llWxPyq.setOnClickListener(this);
        mBinding.llSave.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    private void initParseData() {
        try {
            // Only the JSONArray constructor can throw here, because the opt methods return null
            // or "" instead; malformed input therefore leaves both lists empty and no tabs are
            // built.
            JSONArray jsonArray = new JSONArray(urls);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                // Non-object entries are skipped for both lists together, so titles and URLs stay
                // aligned by index.
                if (jsonObject != null) {
                    String image = jsonObject.optString("images");
                    String url = jsonObject.optString("url");
                    // "1" yields the title 首图 (first image); any other value such as "4" yields
                    // "4宫格" (four-grid), and a missing key yields "宫格" alone.
                    if ("1".equals(image)) {
                        mTitles.add("首图");
                    } else {
                        mTitles.add(image + "宫格");
                    }
                    imageUrls.add(url);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.ll_save:
                saveFile();
                break;
            case R.id.ll_wx_person:

                // The WechatShare helper is created on the first share tap and reused by either
                // share button afterwards.
                if (mWechatShare == null) {
                    mWechatShare = new WechatShare(this);
                }
                mWechatShare.share(TYPE_WECHAT, imageUrls.get(currentIndex));
                finish();
                break;
            case R.id.ll_wx_pyq:
                if (mWechatShare == null) {
                    mWechatShare = new WechatShare(this);
                }
                mWechatShare.share(TYPE_WECHAT_MOMENT, imageUrls.get(currentIndex));
                finish();
                break;
        }
    }

    private void saveFile() {
        FileUtils.downloadFile(this, imageUrls.get(currentIndex));
    }

    private void initTab() {
        for (int i = 0; i < mTitles.size(); i++) {
            String title = mTitles.get(i);
            // Icons follow the title: 首图 gets the first-figure pair, the 2 to 8 grids get the
            // four-figure pair, and anything else, such as "9宫格" or a bare "宫格", gets the
            // nine-figure pair.
            if ("首图".equals(title)) {
                mBuyerTabEntities.add(new TabEntity(title, R.mipmap.ic_first_figure_y, R.mipmap.ic_first_figure_n));
            } else if ("2宫格".equals(title) || "3宫格".equals(title) || "4宫格".equals(title) || "5宫格".equals(title) ||
                    "6宫格".equals(title) || "7宫格".equals(title) || "8宫格".equals(title)) {
                mBuyerTabEntities.add(new TabEntity(title, R.mipmap.ic_figure_4_y, R.mipmap.ic_figure_4_n));
            } else {
                mBuyerTabEntities.add(new TabEntity(title, R.mipmap.ic_figure_9_y, R.mipmap.ic_figure_9_n));
            }
            // Each fragment takes the URL at the same index i, which relies on both lists being
            // filled together in initParseData.
            mFragments.add(ShareQrFragment.getInstance(imageUrls.get(i)));
        }
        MyPagerAdapter mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mBinding.viewPager.setAdapter(mPagerAdapter);
        // Keeps up to four pages on each side of the current one alive, so with five or fewer
        // entries no page is dropped while swiping.
        mBinding.viewPager.setOffscreenPageLimit(4);
        mBinding.commonTabLayout.setTabData(mBuyerTabEntities);
        mBinding.commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab selection updates currentIndex and moves the pager, and onPageSelected below
                // does the reverse, so tapping and swiping both leave the tab bar, the pager and
                // currentIndex in agreement.
                currentIndex = position;
                mBinding.viewPager.setCurrentItem(currentIndex);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                mBinding.commonTabLayout.setCurrentTab(currentIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mBinding.viewPager.setCurrentItem(currentIndex);
    }

    @Override
    protected void onPause() {
        // Zero animation resources turn off the transition as this screen leaves the foreground.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    protected String loadingMsg() {
        return "加载中...";
    }

    /**
     * Pager adapter that reads straight from mFragments and mTitles, so its count and titles match
     * the lists built in initTab.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }
}
