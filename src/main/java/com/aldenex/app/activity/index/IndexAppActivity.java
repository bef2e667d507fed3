/*
 * Hosts the app's four-tab home screen (home, price inquiry, help and personal center) and
 * implements IndexContract.IndexView for IndexPresenterImpl. A tab change comes from the tab bar,
 * a new intent or an EventBus event. It sets currentIndex, and reviseFragment then shows that
 * tab's fragment and hides the rest within one transaction. Tabs 1 and 3 require the stored
 * "isLogin" flag. Tab 1 is also gated by a server check through getHistoryVip, so it is only shown
 * from onHistoryVipSuccess. The presenter callbacks keep the token, cid and a single cached
 * BsciCompanyBean row in SharedPreferences and the database, and getCode derives its value from
 * the stored cid and code.
 */
package com.aldenex.app.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.aldenex.app.R;
import com.aldenex.app.activity.v4.login.LoginActivity;
import com.aldenex.app.activity.v4.speciallist.SpecialListActivity;
import com.aldenex.app.activity.v4.web.V4WebActivity;
import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.base.BaseMvpActivity;
import com.aldenex.app.base.HxApplication;
import com.aldenex.app.databinding.ActivityIndexAppBinding;
import com.aldenex.app.db.BsciCompanyBeanDao;
import com.aldenex.app.db.bean.BsciCompanyBean;
import com.aldenex.app.entity.CidEntity;
import com.aldenex.app.entity.SearchHistoryVipEntity;
import com.aldenex.app.entity.TabEntity;
import com.aldenex.app.entity.TokenEntity;
import com.aldenex.app.event.HomeClickEvent;
import com.aldenex.app.event.LogoutEvent;
import com.aldenex.app.event.PersonalCenterEvent;
import com.aldenex.app.fragment.help.HelpFragment;
import com.aldenex.app.fragment.mine.MineFragment;
import com.aldenex.app.fragment.priceinquiry.PriceInquiryFragment;
import com.aldenex.app.fragment.v4index.V4IndexFragment;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.aldenex.app.util.ToastUtils;
import com.aldenex.app.util.UpdateAppUtils;
import com.aldenex.app.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class IndexAppActivity extends BaseMvpActivity<IndexPresenterImpl> implements IndexContract.IndexView {

    private ActivityIndexAppBinding mBinding;
    private FragmentManager fragmentManager;
    private V4IndexFragment mV4IndexFragment;
    private PriceInquiryFragment mPriceInquiryFragment;
    private HelpFragment mHelpFragment;
    private MineFragment mMineFragment;
    /**
     * Index of the tab that is shown, 0 to 3. It is saved in onSaveInstanceState and restored in
     * onCreate, and the tab bar is set back to it whenever a requested switch is refused.
     */
    private int currentIndex = 0;
    private String adUrl;
    /**
     * Search text from the launching intent. It is kept until the price-inquiry fragment receives
     * it in reviseFragment and is then cleared, so it is applied only once.
     */
    private String searchKey;
    private String[] mTitles;
    /**
     * Both icon arrays are read by tab position in initTabLayout, so the home_titles array must
     * not have more than four entries.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.ic_home, R.mipmap.ic_pre, R.mipmap.ic_help, R.mipmap.ic_personal_center};
    private int[] mIconSelectIds = {
            R.mipmap.ic_home_select, R.mipmap.ic_pre_select, R.mipmap.ic_help_select, R.mipmap.ic_personal_center_select};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private BsciCompanyBeanDao mBsciCompanyBeanDao;
    /**
     * Holds the only cached row in the table, or null when the table is empty.
     * onBsciCompanySuccess compares incoming versions against it.
     */
    private BsciCompanyBean mBsciCompanyBean;

    /**
     * Fires the one delayed update check started in initVersion. onDestroy cancels it.
     */
    private Timer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding must exist before initLayoutResID is called, because that method returns its
        // root view.
        mBinding = ActivityIndexAppBinding.inflate(getLayoutInflater());
        adUrl=getIntent().getStringExtra("adverUrl");
        gotoAdvertising();
        if (savedInstanceState != null) {
            // Restored before super.onCreate so the saved tab is already in place when the tab bar
            // is set up.
            currentIndex = savedInstanceState.getInt("index");
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Opens the screen named by the "adverUrl" extra. A URL containing "goods-list.html" opens the
     * special list with the text after its last '='. For example, "…goods-list.html?gid=42" passes
     * gid "42", and with no '=' it passes an empty gid. Any other URL starting with "https" opens
     * in the web activity, and everything else is ignored.
     */
    private void gotoAdvertising() {
        if (!TextUtils.isEmpty(adUrl)) {
            if (adUrl.indexOf("goods-list.html")!=-1) {
                String gid="";
                if (adUrl.lastIndexOf("=")!=-1) {
                    gid = adUrl.substring(adUrl.lastIndexOf("=") + 1);
                }
                Intent intent = new Intent(IndexAppActivity.this, SpecialListActivity.class);
                intent.putExtra("gid", gid);
                startActivity(intent);
            } else if (adUrl.startsWith("https")) {
                Intent intent = new Intent(IndexAppActivity.this, V4WebActivity.class);
                intent.putExtra("webUrl", adUrl);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent with no "index" extra falls back to the home tab.
        currentIndex = intent.getIntExtra("index", 0);
        searchKey = intent.getStringExtra("searchKey");
        mBinding.commonTabLayout.setCurrentTab(currentIndex);
        reviseFragment(currentIndex);
    }

    @Override
    public void onBackPressed() {
        // On the help and personal-center tabs, the fragment's onBackClick decides whether the
        // activity handles back. A false result means the fragment used the press itself.
        if (currentIndex == 2) {
            boolean isBack = mHelpFragment.onBackClick();
            if (isBack) {
                super.onBackPressed();
            }
        } else if (currentIndex == 3) {
            boolean isBack = mMineFragment.onBackClick();
            if (isBack) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onHistoryVipSuccess(SearchHistoryVipEntity searchHistoryVipEntity) {
        if (searchHistoryVipEntity.getCode() == 200) {
            currentIndex = 1;
            reviseFragment(currentIndex);
        } else {
            mBinding.commonTabLayout.setCurrentTab(currentIndex);
            Intent intent = new Intent(IndexAppActivity.this, V4WebActivity.class);
            intent.putExtra("webUrl", ApiConstant.API_H5_HISTORY_VIP);
            startActivity(intent);
        }
    }

    @Override
    public void onBsciCompanySuccess(String string) {
        if (TextUtils.isEmpty(string)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(string);
            int version = jsonObject.optInt("version");
            if (mBsciCompanyBean != null) {
                if (version > mBsciCompanyBean.getVersion()) {
                    mBsciCompanyBean.setVersion(version);
                    mBsciCompanyBean.setGroups(jsonObject.optString("groups"));
                    mBsciCompanyBeanDao.deleteAll();
                    mBsciCompanyBeanDao.insert(mBsciCompanyBean);
                }
            } else {
                mBsciCompanyBean = new BsciCompanyBean();
                mBsciCompanyBean.setVersion(version);
                mBsciCompanyBean.setGroups(jsonObject.optString("groups"));
                mBsciCompanyBeanDao.insert(mBsciCompanyBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTokenSuccess(TokenEntity tokenEntity) {
        // Saving the token first matters, because getAppCid is requested right after it and its
        // result arrives in onGetCidSuccess.
        if (tokenEntity != null) {
            SharedPreferencesUtil.putData("token", tokenEntity.getToken());
            presenter.getAppCid();
        }
    }

    @Override
    public void onHistoryError(String errorMsg) {
        mBinding.commonTabLayout.setCurrentTab(currentIndex);
        ToastUtils.s(IndexAppActivity.this, errorMsg);
    }

    @Override
    public void onGetCidSuccess(CidEntity cidEntity) {
        // The cid is stored only when the response's error field is "0", and it is the value
        // getCid and getCode read later.
        if ("0".equals(cidEntity.getError())) {
            SharedPreferencesUtil.putData("cid", cidEntity.getCid());
        }
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hideLoadingDialog() {
        hideLoading();
    }

    @Override
    public String getRes() {
        return "android";
    }

    @Override
    public String getVersionName() {
        return Utils.getAppVersionName(IndexAppActivity.this);
    }

    @Override
    public String getCid() {
        return (String) SharedPreferencesUtil.getData("cid", "");
    }

    @Override
    public String getCode() {
        String cid = (String) SharedPreferencesUtil.getData("cid", "");
        String code = (String) SharedPreferencesUtil.getData("code", "");
        return (cid != null && cid.length() >= 13) ? Utils.md5(code + cid.substring(0, 8) + code + cid.substring(8, cid.length())) : "";
    }

    @Override
    public String getToken() {
        return (String) SharedPreferencesUtil.getData("token", "");
    }

    @Override
    public String getAppVersion() {
        return Utils.getAppVersionName(IndexAppActivity.this);
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    protected View initLayoutResID() {
        return mBinding.getRoot();
    }

    @Override
    protected void initView() {
        // The permission prompt is shown once per install, because applyPerm sets this flag
        // whether the request is granted or denied.
        boolean isApplyPermission = (boolean) SharedPreferencesUtil.getData("isApplyPermission", false);
        if (!isApplyPermission) {
            applyPerm();
        }
        initVersion();
        initDao();
        presenter.getBsciCompany();
        mTitles = getResources().getStringArray(R.array.home_titles);
        fragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager still holds the earlier fragments.
        // Re-binding them to the fields keeps reviseFragment from adding a second copy of each
        // tab.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof V4IndexFragment) {
                mV4IndexFragment = (V4IndexFragment) fragment;
            } else if (fragment instanceof PriceInquiryFragment) {
                mPriceInquiryFragment = (PriceInquiryFragment) fragment;
            } else if (fragment instanceof HelpFragment) {
                mHelpFragment = (HelpFragment) fragment;
            } else if (fragment instanceof MineFragment) {
                mMineFragment = (MineFragment) fragment;
            }
        }
        initTabLayout();
    }

    /**
     * Runs the update check once, 5 seconds after start. TimerTask runs on the timer's own thread,
     * so the check is posted back to the UI thread.
     */
    private void initVersion(){
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UpdateAppUtils.updateApp(IndexAppActivity.this,
                                ApiConstant.API_UPDATE, Utils.getAppVersionName(IndexAppActivity.this),false);
                    }
                });
            }
        }, 5000);
    }

    private void initDao() {
        mBsciCompanyBeanDao = HxApplication.getDaoSession().getBsciCompanyBeanDao();
        List<BsciCompanyBean> beans = mBsciCompanyBeanDao.loadAll();
        // Only the first row is used; onBsciCompanySuccess keeps the table down to that one row.
        mBsciCompanyBean = beans.isEmpty() ? null : beans.get(0);
    }

    private void initTabLayout() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mBinding.commonTabLayout.setTabData(mTabEntities);
        mBinding.commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tabs 1 and 3 need a login. The login screen gets a flag naming the wanted
                // section, and setCurrentTab(currentIndex) undoes the highlight the tab bar has
                // just moved.
                if ((position == 1 || position == 3) && (!(boolean) SharedPreferencesUtil.getData("isLogin", false))) {
                    Intent intent = new Intent(IndexAppActivity.this, LoginActivity.class);
                    if (position == 1) {
                        intent.putExtra("flag", "成交历史");
                    } else {
                        intent.putExtra("flag", "个人中心");
                    }
                    startActivity(intent);
                    mBinding.commonTabLayout.setCurrentTab(currentIndex);
                } else {
                    if (position == 1) {
                        // currentIndex is not changed here. The switch to tab 1 happens only in
                        // onHistoryVipSuccess, and onHistoryError restores the tab bar.
                        presenter.getHistoryVip();
                    } else {
                        currentIndex = position;
                        reviseFragment(currentIndex);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mBinding.commonTabLayout.setCurrentTab(currentIndex);
        reviseFragment(currentIndex);
    }

    private void applyPerm() {
        XXPermissions.with(this)
                .permission("android.permission.READ_MEDIA_IMAGES")
                .permission("android.permission.READ_MEDIA_VIDEO")
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        SharedPreferencesUtil.putData("isApplyPermission", true);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        SharedPreferencesUtil.putData("isApplyPermission", true);
                    }
                });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected String loadingMsg() {
        return getString(R.string.loading);
    }

    @Override
    protected IndexPresenterImpl initPresenter() {
        return new IndexPresenterImpl(IndexAppActivity.this);
    }

    /**
     * Builds one transaction that hides the other tabs and then adds or shows the target, creating
     * the target fragment on first use. If the target is already visible, the method returns
     * before committing, so the queued hides are discarded. For tab 1, that early return still
     * hands over a pending searchKey. commitNowAllowingStateLoss runs the transaction at once, so
     * the setSearchInfo call after it reaches a fragment that is already attached.
     */
    private void reviseFragment(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragment(transaction, index);
        if (index == 0) {
            if (mV4IndexFragment == null) {
                mV4IndexFragment = new V4IndexFragment();
                transaction.add(R.id.fl_content, mV4IndexFragment);
            } else {
                if (mV4IndexFragment.isVisible()) {
                    return;
                }
                if (!mV4IndexFragment.isAdded()) {
                    transaction.add(R.id.fl_content, mV4IndexFragment);
                }
                transaction.show(mV4IndexFragment);
            }
        } else if (1 == index) {
            if (mPriceInquiryFragment == null) {
                mPriceInquiryFragment = new PriceInquiryFragment();
                transaction.add(R.id.fl_content, mPriceInquiryFragment).show(mPriceInquiryFragment);
            } else {
                if (mPriceInquiryFragment.isVisible()) {
                    if (!TextUtils.isEmpty(searchKey)) {
                        mPriceInquiryFragment.setSearchInfo(searchKey);
                        searchKey = null;
                    }
                    return;
                }
                if (!mPriceInquiryFragment.isAdded()) {
                    transaction.add(R.id.fl_content, mPriceInquiryFragment);
                }
                transaction.show(mPriceInquiryFragment);
            }
            // Opens the price-inquiry input 300 ms after the tab is shown. This is skipped when
            // the tab was already visible, because of the early return above.
            new Handler().postDelayed(() -> mPriceInquiryFragment.showInput(), 300);
        } else if (2 == index) {
            if (mHelpFragment == null) {
                mHelpFragment = new HelpFragment();
                transaction.add(R.id.fl_content, mHelpFragment).show(mHelpFragment);
            } else {
                if (mHelpFragment.isVisible()) {
                    return;
                }
                if (!mHelpFragment.isAdded()) {
                    transaction.add(R.id.fl_content, mHelpFragment);
                }
                transaction.show(mHelpFragment);
            }
        } else if (3 == index) {
            if (mMineFragment == null) {
                mMineFragment = new MineFragment();
                transaction.add(R.id.fl_content, mMineFragment).show(mMineFragment);
            } else {
                if (mMineFragment.isVisible()) {
                    return;
                }
                if (!mMineFragment.isAdded()) {
                    transaction.add(R.id.fl_content, mMineFragment);
                }
                transaction.show(mMineFragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
        if (1 == index && !TextUtils.isEmpty(searchKey)) {
            mPriceInquiryFragment.setSearchInfo(searchKey);
            searchKey = null;
        }
    }

    /**
     * Hides every tab fragment except the one at index. The price-inquiry fragment also has its
     * input closed first, but only while it is visible.
     */
    private void hideFragment(FragmentTransaction transaction, int index) {
        if (index == 0) {
            if (mPriceInquiryFragment != null && mPriceInquiryFragment.isVisible()) {
                mPriceInquiryFragment.closeInput();
                transaction.hide(mPriceInquiryFragment);
            }
            if (mHelpFragment != null) {
                transaction.hide(mHelpFragment);
            }
            if (mMineFragment != null) {
                transaction.hide(mMineFragment);
            }
        } else if (index == 1) {
            if (mV4IndexFragment != null) {
                transaction.hide(mV4IndexFragment);
            }
            if (mHelpFragment != null) {
                transaction.hide(mHelpFragment);
            }
            if (mMineFragment != null) {
                transaction.hide(mMineFragment);
            }
        } else if (index == 2) {
            if (mV4IndexFragment != null) {
                transaction.hide(mV4IndexFragment);
            }
            if (mPriceInquiryFragment != null && mPriceInquiryFragment.isVisible()) {
                mPriceInquiryFragment.closeInput();
                transaction.hide(mPriceInquiryFragment);
            }
            if (mMineFragment != null) {
                transaction.hide(mMineFragment);
            }
        } else if (index == 3) {
            if (mV4IndexFragment != null) {
                transaction.hide(mV4IndexFragment);
            }
            if (mPriceInquiryFragment != null && mPriceInquiryFragment.isVisible()) {
                mPriceInquiryFragment.closeInput();
                transaction.hide(mPriceInquiryFragment);
            }
            if (mHelpFragment != null) {
                transaction.hide(mHelpFragment);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, the keyboard is hidden when the focused view is an EditText and the
        // touch falls outside it. The event is always passed on to super, so the touch itself is
        // still delivered.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyBoard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Tests the touch point against the EditText's bounds in the window, with the edges counting
     * as outside. An EditText at (10, 100) that is 200×40 covers x 10–210 and y 100–140, so a
     * touch at (50, 160) returns true.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void hideKeyBoard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Read back in onCreate so a recreated activity reopens the same tab.
        outState.putInt("index", currentIndex);
        super.onSaveInstanceState(outState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PersonalCenterEvent event) {
        String flag = event.getFlag();
        if ("首页".equals(flag) || "live".equals(flag)) {
            currentIndex = 0;
        } else if ("个人中心".equals(flag)) {
            currentIndex = 3;
        } else if ("帮助中心".equals(flag)) {
            currentIndex = 2;
        } else if ("成交历史".equals(flag)) {
            currentIndex = 1;
        }
        mBinding.commonTabLayout.setCurrentTab(currentIndex);
        reviseFragment(currentIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeClickEvent event) {
        String flag = event.getFlag();
        if ("首页".equals(flag) || "live".equals(flag)) {
            currentIndex = 0;
        } else if ("个人中心".equals(flag)) {
            currentIndex = 3;
        } else if ("帮助中心".equals(flag)) {
            currentIndex = 2;
        } else if ("成交历史".equals(flag)) {
            currentIndex = 1;
        }
        mBinding.commonTabLayout.setCurrentTab(currentIndex);
        reviseFragment(currentIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        // After logout, the screen returns to the home tab and a new token is requested.
        // onTokenSuccess then stores the token and asks for a cid.
        currentIndex = 0;
        mBinding.commonTabLayout.setCurrentTab(currentIndex);
        reviseFragment(currentIndex);
        presenter.getToken();
    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            // Cancelling stops the pending update check from running against a destroyed activity.
            mTimer.cancel();
            mTimer = null;
        }
        if (mBsciCompanyBeanDao != null) {
            mBsciCompanyBeanDao = null;
        }
        if (mBsciCompanyBean != null) {
            mBsciCompanyBean = null;
        }
        super.onDestroy();
    }
}
