/*
 * Builds a bottom-anchored popup with four tabbed pages, each a ShareQrFragment given one image
 * address, and closes when its close icon is tapped. The constructor looks up the views, routes
 * clicks to onClick, then calls initTab. initTab fills the parallel tab and fragment lists and
 * hands them to a CommonTabLayout and a ViewPager. Selecting a tab moves the pager to the same
 * index, so tab order and page order must stay aligned.
 */
package com.aldenex.app.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.aldenex.app.R;
import com.aldenex.app.entity.TabEntity;
import com.aldenex.app.fragment.shareqr.ShareQrFragment;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ShareQrPopup extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    private LinearLayout mLlWxPerson,mLlWxPyq;
    private ImageView mIvClose;
    private ViewPager mViewPager;
    private CommonTabLayout mCommonTabLayout;

    /**
     * Pages for the pager, filled once in initTab; MyPagerAdapter reads its count and items from
     * this list.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * The length of this array sets how many tabs and pages initTab builds, and position i here
     * matches position i in both icon arrays and the image list.
     */
    private final String[] mTitles = {"首图", "四宫格", "九宫格", "长图"};
    private int[] mIconUnselectIds = {
            R.mipmap.ic_first_figure_n, R.mipmap.ic_figure_4_n,
            R.mipmap.ic_figure_9_n, R.mipmap.ic_long_figure_n};
    /**
     * Icons shown for the selected tab, index-aligned with mIconUnselectIds.
     */
    private int[] mIconSelectIds = {
            R.mipmap.ic_first_figure_y, R.mipmap.ic_figure_4_y,
            R.mipmap.ic_figure_9_y, R.mipmap.ic_long_figure_y};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();


    /**
     * Calls initTab last, after the views it configures have been looked up.
     */
    public ShareQrPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        mContext=context;

        // These lookups follow super(context) and rely on the content view from
        // onCreateContentView already being in place.
        mIvClose = findViewById(R.id.iv_close);
        mViewPager = findViewById(R.id.viewPager);
        mCommonTabLayout = findViewById(R.id.commonTabLayout);
        mLlWxPerson = findViewById(R.id.ll_wx_person);
        mLlWxPyq = findViewById(R.id.ll_wx_pyq);

        mIvClose.setOnClickListener(this);
        mLlWxPerson.setOnClickListener(this);
        mLlWxPyq.setOnClickListener(this);
        initTab();
    }
    private void initTab() {
        // Holds eight addresses, but the loop below reads only indices 0 to 3, one per tab.
        List<String> vipImgList=new ArrayList<>();
        vipImgList.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1595331541090&di=e9be21249ea13027c73eabd682840850&imgtype=0&src=http%3A%2F%2Fa3.att.hudong.com%2F14%2F75%2F01300000164186121366756803686.jpg");
        vipImgList.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1595331637960&di=439607710870365d0ab9f8ef60560ce6&imgtype=0&src=http%3A%2F%2Fa0.att.hudong.com%2F44%2F93%2F01300000417482127365931530761.jpg");
        vipImgList.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1595331661218&di=832d31c6154441846e407a2a71f5392b&imgtype=0&src=http%3A%2F%2Fa2.att.hudong.com%2F48%2F69%2F01300000169041121120698749544.jpg");
        vipImgList.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1595331661217&di=2378cc9d489b71225d31e6766f696167&imgtype=0&src=http%3A%2F%2Fa4.att.hudong.com%2F34%2F03%2F01300000366148124409035097215.jpg");
        vipImgList.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1595331541090&di=e9be21249ea13027c73eabd682840850&imgtype=0&src=http%3A%2F%2Fa3.att.hudong.com%2F14%2F75%2F01300000164186121366756803686.jpg");
        vipImgList.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1595331637960&di=439607710870365d0ab9f8ef60560ce6&imgtype=0&src=http%3A%2F%2Fa0.att.hudong.com%2F44%2F93%2F01300000417482127365931530761.jpg");
        vipImgList.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1595331661218&di=832d31c6154441846e407a2a71f5392b&imgtype=0&src=http%3A%2F%2Fa2.att.hudong.com%2F48%2F69%2F01300000169041121120698749544.jpg");
        vipImgList.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1595331661217&di=2378cc9d489b71225d31e6766f696167&imgtype=0&src=http%3A%2F%2Fa4.att.hudong.com%2F34%2F03%2F01300000366148124409035097215.jpg");
        // With four titles this makes four tab entries and four fragments. Each parallel array
        // must have at least mTitles.length entries, or the index lookup throws.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconUnselectIds[i], mIconSelectIds[i]));
            mFragments.add(ShareQrFragment.getInstance(vipImgList.get(i)));
        }
        // Casts the constructor's context, so the popup must be created with a FragmentActivity;
        // any other Context throws ClassCastException here.
        MyPagerAdapter myPagerAdapter=new MyPagerAdapter(((FragmentActivity) mContext).getSupportFragmentManager());
        mViewPager.setAdapter(myPagerAdapter);
        mCommonTabLayout.setTabData(mTabEntities);

        // Tab taps drive the pager by index; reselecting the current tab does nothing.
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Opens on the first page.
        mViewPager.setCurrentItem(0);
    }
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Four after initTab, matching the tab count.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    public View onCreateContentView() {
        // Inflates popup_share_qr as the popup's content.
        return createPopupById(R.layout.popup_share_qr);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon has a case, and it dismisses the popup.
        switch (v.getId()){
            case R.id.iv_close:
                dismiss();
                break;

        }

    }
}
