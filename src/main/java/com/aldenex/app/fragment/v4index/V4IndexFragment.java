/*
 * Builds a home screen with a tab pager. The first tab is a fixed local entry shown by an
 * IndexPageFragment, and tabs from the server's navigation list follow it. On the first resume the
 * fragment asks the presenter for a token. A successful token reply stores the token and requests
 * the cid, and the cid reply stores the cid and appends the server tabs. The cid reply and both
 * error callbacks then call initFragment, which fills the fragment and title lists, attaches the
 * adapter and sets up the sliding tab layout. The fragment also gives the presenter request values
 * read from SharedPreferences, and it drives a floating audio icon from IndexPageFragment's
 * live-audio callbacks and from EventBus events.
 */
package com.aldenex.app.fragment.v4index;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;
import com.gyf.immersionbar.ImmersionBar;
import com.aldenex.app.R;
import com.aldenex.app.activity.v4.auctionsearch.AuctionSearchActivity;
import com.aldenex.app.base.BaseMvpFragment;
import com.aldenex.app.databinding.FragmentV4IndexBinding;
import com.aldenex.app.entity.CidEntity;
import com.aldenex.app.entity.TokenEntity;
import com.aldenex.app.event.LiveStatusEvent;
import com.aldenex.app.event.LogoutEvent;
import com.aldenex.app.fragment.index.IndexPageFragment;
import com.aldenex.app.fragment.label.LabelFragment;
import com.aldenex.app.listener.LiveAudioListener;
import com.aldenex.app.util.DarkModeUtils;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.aldenex.app.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class V4IndexFragment extends BaseMvpFragment<V4IndexPresenterImpl> implements V4IndexContract.V4IndexView, View.OnClickListener, LiveAudioListener {
    private FragmentV4IndexBinding mBinding;

    /**
     * mFragments and mTitles run in parallel: index i of each belongs to navEntity entry i, and
     * the adapter reads both by the same position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles;
    /**
     * isInit limits the token request to one per fragment instance. isPlay records whether the
     * last live-audio callback was a start or an end, and a tap on the icon passes it to
     * switchLiveStatue.
     */
    private boolean isInit, isPlay;

    /**
     * Holds the local tab from initIndex at index 0, with any server tabs appended after it.
     */
    private List<CidEntity.NavDTO.TabsDTO> navEntity;
    private IndexPageFragment mIndexPageFragment;


    @Override
    protected boolean isNeedEvent() {
        return true;
    }

    @Override
    protected View initLayoutResID() {
        // Needs initView to have run first, because mBinding is null until then.
        return mBinding.getRoot();
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        mBinding = FragmentV4IndexBinding.inflate(inflater);
        navEntity = new ArrayList<>();
        // Must run before any server tabs are added so the local tab stays at index 0, which is
        // the position initFragment gives to the IndexPageFragment.
        initIndex();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume fires on every return to the fragment, so this flag keeps the token request to
        // the first resume only.
        if (!isInit) {
            isInit = true;
            presenter.getToken();
        }
    }

    private void initListener() {
        mBinding.rlSearch.setOnClickListener(this);
        mBinding.ivAudio.setOnClickListener(this);
    }

    private void initIndex() {
        // The local tab has red set to "0", so initMsg draws no badge on it. Its empty url is
        // never read, because position 0 does not become a LabelFragment.
        CidEntity.NavDTO.TabsDTO dto = new CidEntity.NavDTO.TabsDTO();
        dto.setSubname("微钱币");
        dto.setLogin("0");
        dto.setRed("0");
        dto.setUrl("");
        navEntity.add(dto);
    }

    @Override
    protected void initData() {

    }

    private void initVp() {
        mBinding.viewPager.setAdapter(new V4IndexFragment.MyPagerAdapter(getChildFragmentManager()));
    }

    private void initFragment() {
        // Position 0 always becomes the IndexPageFragment, with this fragment as its listener.
        // Every later position becomes a LabelFragment built from that entry's url and its index.
        mTitles = new String[navEntity.size()];
        for (int i = 0; i < (navEntity.size()); i++) {
            if (i == 0) {
                mIndexPageFragment = new IndexPageFragment();
                mIndexPageFragment.setLiveAudioListener(this);
                mFragments.add(mIndexPageFragment);
            } else {
                mFragments.add(LabelFragment.getInstance(navEntity.get(i).getUrl(), i));
            }
            mTitles[i] = navEntity.get(i).getSubname();
        }
        initVp();
        initTitle();
    }

    private void initTitle() {
        mBinding.slidingTabLayout.setSnapOnTabClick(true);
        mBinding.slidingTabLayout.setViewPager(mBinding.viewPager);
        //切换回调
        mBinding.slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // getTitleView(0) needs at least one tab, which holds because navEntity always contains
        // the local entry.
        mBinding.slidingTabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
        initMsg();
    }

    private void initMsg() {
        for (int i = 0; i < navEntity.size(); i++) {
            // Only an exact "1" shows a badge. It is an empty dot in the app_index_top colour with
            // zero margins, and its text is cleared.
            if ("1".equals(navEntity.get(i).getRed())) {
                mBinding.slidingTabLayout.showMsg(i, 0);
                mBinding.slidingTabLayout.setMsgMargin(i, 0, 0);
                MsgView rtv = mBinding.slidingTabLayout.getMsgView(i);
                rtv.setBackgroundColor(getResources().getColor(R.color.app_index_top));
                rtv.setText("");
            }
        }
    }

    /**
     * Serves the prebuilt lists, so getCount and the titles stay in step only while mFragments and
     * mTitles have the same length.
     */
    class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    @Override
    protected V4IndexPresenterImpl initPresenter() {
        return new V4IndexPresenterImpl(this);
    }


    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(!DarkModeUtils.isDarkMode(context))
                .statusBarColor(R.color.app_index_top)
                .navigationBarColor(R.color.app_search_price_bg)
                .navigationBarDarkIcon(!DarkModeUtils.isDarkMode(context))
                .init();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onTokenSuccess(TokenEntity entity) {
        if (entity != null) {
            // Stored under "token" before the cid request so that getToken can return it for that
            // request.
            SharedPreferencesUtil.putData("token", entity.getToken());
            presenter.getAppCid();
        }
    }

    @Override
    public void onError(int code, String message) {
        // On failure the pager is still built, so at least the local tab appears.
        initFragment();
    }

    @Override
    public void onTokenError(int code, String message) {
        initFragment();
    }

    @Override
    public void onGetCidSuccess(CidEntity entity) {
        // The server's tabs are appended only when error equals "0"; initFragment runs whether or
        // not they were.
        if ("0".equals(entity.getError())) {
            SharedPreferencesUtil.putData("cid", entity.getCid());
            CidEntity.NavDTO nav = entity.getNav();
            if (nav != null && nav.getTabs() != null) {
                navEntity.addAll(entity.getNav().getTabs());
            }
        }
        initFragment();
    }

    @Override
    public String getVersionName() {
        return Utils.getAppVersionName(context);
    }

    @Override
    public String getCid() {
        return (String) SharedPreferencesUtil.getData("cid", "");
    }

    @Override
    public String getCode() {
        String code = "";
        String cid = (String) SharedPreferencesUtil.getData("cid", "");
        String ms;
        // Builds whose version name starts with "4" read the secret from the "ms" key, and all
        // other builds read it from "code".
        if (Utils.getAppVersionName(context).startsWith("4")) {
            ms = (String) SharedPreferencesUtil.getData("ms", "");
        } else {
            ms = (String) SharedPreferencesUtil.getData("code", "");
        }

        // A cid shorter than 13 characters gives an empty code. Otherwise the secret goes before
        // the first 8 characters and again before the rest. For example, secret "k" and cid
        // "ABCDEFGH12345" hash "kABCDEFGHk12345".
        if (cid != null && cid.length() >= 13) {
            code = Utils.md5(ms + cid.substring(0, 8) + ms + cid.substring(8));
        }
        return code;
    }

    @Override
    public String getToken() {
        return (String) SharedPreferencesUtil.getData("token", "");
    }

    @Override
    public String getAppVersion() {
        return Utils.getAppVersionName(context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_search:
                startActivity(new Intent(context, AuctionSearchActivity.class));
                break;
            case R.id.iv_audio:
                // Tapping hides both the floating icon and the index page's live image, then hands
                // over isPlay so the index page can switch its live status.
                mBinding.ivAudio.setVisibility(View.GONE);
                if (null != mIndexPageFragment) {
                    mIndexPageFragment.setLiveImgVisibility(false);
                    mIndexPageFragment.switchLiveStatue(isPlay);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveStatusEvent event) {
        // Any LiveStatusEvent hides both audio indicators, whatever the event holds.
        mBinding.ivAudio.setVisibility(View.GONE);
        if (null != mIndexPageFragment)
            mIndexPageFragment.setLiveImgVisibility(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        // After a logout the pager jumps straight to the first tab with no scroll animation.
        mBinding.viewPager.setCurrentItem(0, false);
    }

    @Override
    public String getRes() {
        return "android";
    }

    @Override
    public void onLiveAudioStart(boolean isLivePlay) {
        // Marks audio as playing and shows both indicators before the animation starts.
        isPlay = true;
        mBinding.ivAudio.setVisibility(View.VISIBLE);
        if (null != mIndexPageFragment)
            mIndexPageFragment.setLiveImgVisibility(true);
        audioPlayingAnim();
    }

    @Override
    public void onLiveAudioStop() {
    }

    @Override
    public void onLiveAudioEnd(boolean isAudio) {
        isPlay = false;
        // When isAudio is true, the icon stays visible with the stopped image. When it is false,
        // both indicators are hidden.
        if (isAudio) {
            mBinding.ivAudio.setVisibility(View.VISIBLE);
            if (null != mIndexPageFragment)
                mIndexPageFragment.setLiveImgVisibility(true);
            audioStopAnim();
        } else {
            mBinding.ivAudio.setVisibility(View.GONE);
            if (null != mIndexPageFragment)
                mIndexPageFragment.setLiveImgVisibility(false);
        }
    }

    /**
     * 播放静态动画
     */
    public void audioPlayingAnim() {
        // A fresh play_audio background is set on each start, and the cast needs that drawable to
        // be an AnimationDrawable.
        mBinding.ivAudio.setBackground(getResources().getDrawable(R.drawable.play_audio));
        AnimationDrawable animationDrawable = (AnimationDrawable) mBinding.ivAudio.getBackground();
        if (animationDrawable != null)
            animationDrawable.start();
    }

    /**
     * 停止静态动画
     */
    public void audioStopAnim() {
        // The check is there because the background may already be the music_no image from an
        // earlier stop, and casting that would fail.
        if (mBinding.ivAudio.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable drawable = (AnimationDrawable) mBinding.ivAudio.getBackground();
            if (drawable != null)
                drawable.stop();
        }
        mBinding.ivAudio.setBackground(getResources().getDrawable(R.drawable.music_no));
    }
}
