/*
 * Runs a price search screen that hosts a web page with a JavaScript bridge and a native search
 * box. initView builds the binding, sets up the web view and loads the history search page, then
 * wires the search button and the keyboard action. Typed or tapped terms all go through
 * toSearchResult, which opens a web activity on the price-history address. The page calls back
 * through the JsCallBack methods, and most of those that start a screen post the work to the UI
 * thread first. The presenter delivers keyword rankings to onKeywordRankingSuccess, which builds
 * the two-column list the first time data arrives.
 */
package com.aldenex.app.fragment.priceinquiry;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.aldenex.app.R;
import com.aldenex.app.activity.chooseres.ChooseResActivity;
import com.aldenex.app.activity.index.IndexAppActivity;
import com.aldenex.app.activity.qrcode.QRCodeActivity;
import com.aldenex.app.activity.shareqr.ShareQrActivity;
import com.aldenex.app.activity.v4.auctiondetails.AuctionDetailsNewActivity;
import com.aldenex.app.activity.v4.login.LoginActivity;
import com.aldenex.app.activity.v4.web.V4WebActivity;
import com.aldenex.app.adapter.SearchFindAdapter;
import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.base.BaseMvpFragment;
import com.aldenex.app.databinding.FragmentPriceInquiryBinding;
import com.aldenex.app.db.LabelEntityDao;
import com.aldenex.app.entity.KeywordRankingEntity;
import com.aldenex.app.entity.LabelEntity;
import com.aldenex.app.event.AddLabelEvent;
import com.aldenex.app.event.DeleteLabelEvent;
import com.aldenex.app.event.PersonalCenterEvent;
import com.aldenex.app.listener.JavaScriptInterfaceImpl;
import com.aldenex.app.listener.WebPageLoadFinishListener;
import com.aldenex.app.share.WechatShare;
import com.aldenex.app.util.DarkModeUtils;
import com.aldenex.app.util.EscapeUtils;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.aldenex.app.util.ToastUtils;
import com.aldenex.app.util.UpdateAppUtils;
import com.aldenex.app.util.Utils;
import com.aldenex.app.util.WebSettingUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own presenter view, click listener and bridge callback, so all three kinds
 * of events land in this one object.
 */
public class PriceInquiryFragment extends BaseMvpFragment<PriceInquiryPresenterImpl> implements PriceInquiryContract.PriceInquiryView, View.OnClickListener, JavaScriptInterfaceImpl.JsCallBack {

    private static final String TAG = "PriceInquiryFragment";
    /**
     * Assigned in initView, and initLayoutResID returns its root, so that call relies on initView
     * having run first.
     */
    private FragmentPriceInquiryBinding mBinding;
    private LabelEntityDao mLabelEntityDao;
    private List<LabelEntity> historyList;
    private SearchFindAdapter mSearchFindAdapter;
    private List<String> searchFindArray;
    //webview
    private WebSettings mWebSettings ;
    /**
     * The web view's default user agent, read before it is handed to WebSettingUtils together with
     * the load listener.
     */
    private String userAgent;
    //WebView 页面加载完成
    private boolean isInit;

    @Override
    protected View initLayoutResID() {
        return mBinding.getRoot();
    }

    @Override
    protected boolean isNeedEvent() {
        return true;
    }

    /**
     * The page reloads on resume only once a first load has finished, because isInit is set in
     * onFinish. A resume that comes before that does not interrupt the initial load.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isInit){
            mBinding.webView.reload();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(LayoutInflater inflater) {
        // The binding has to exist before initWeb and initListener, since both reach its views.
        mBinding = FragmentPriceInquiryBinding.inflate(getLayoutInflater());
        initWeb();
        initListener();
    }

    /**
     * Puts the cursor at the trimmed length. For "ab  " (length 4, trimmed 2) the cursor lands at
     * 2, before the trailing spaces.
     */
    public void setSearchInfo(String searchInfo) {
        mBinding.editText.setText(searchInfo);
        mBinding.editText.setSelection(mBinding.editText.getText().toString().trim().length());
    }

    /**
     * Settings are read and applied first. The bridge is registered under "aldenex" before
     * loadUrl, so page scripts can reach it on the first load.
     */
    private void initWeb(){
        mWebSettings = mBinding.webView.getSettings();
        userAgent = mWebSettings.getUserAgentString();
        WebSettingUtils.setWebSetting(TAG, mBinding.webView, null,userAgent, new WebPageLoadFinishListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                isInit = true;
            }
        });
        // The bridge forwards page calls to the JsCallBack methods of this fragment.
        JavaScriptInterfaceImpl webAppInterface = new JavaScriptInterfaceImpl(context);
        webAppInterface.setJsCallBack(this);
        mBinding.webView.addJavascriptInterface(webAppInterface, "aldenex");
        mBinding.webView.loadUrl(ApiConstant.API_H5_HISTORY_SEARCH);
    }

    /**
     * Replaces the contents of historyList with every stored label. A null or empty DAO result
     * counts as no history, which hides the row. At least one label shows the row and rebuilds the
     * tags.
     */
    private void initHistory() {
        List<LabelEntity> list = mLabelEntityDao.loadAll();
        historyList.clear();
        if (list != null && !list.isEmpty()) {
            historyList.addAll(list);
        }
        if (historyList.size() > 0) {
            mBinding.rlHistory.setVisibility(View.VISIBLE);
            updateHistory();
        } else {
            mBinding.rlHistory.setVisibility(View.GONE);
        }
    }

    private void updateHistory() {
        // A new adapter is built on each call over the shared historyList. Each tag inflates
        // layout_tag_no_background and shows the label name.
        TagAdapter tagAdapter = new TagAdapter<LabelEntity>(historyList) {

            @Override
            public View getView(FlowLayout parent, int position, LabelEntity t) {
                View tv = LayoutInflater.from(context).inflate(R.layout.layout_tag_no_background,
                        parent, false);
                TextView tvName = tv.findViewById(R.id.tv_name);
                tvName.setText(t.getName());
                return tv;
            }
        };
        mBinding.tagFlowLayout.setAdapter(tagAdapter);
        mBinding.tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tap position indexes historyList directly, so the list has to match the
                // adapter that was built from it.
                String searchContent = historyList.get(position).getName();
                toSearchResult(searchContent);
                return false;
            }
        });
    }

    private void initListener() {
        mBinding.tvSearch.setOnClickListener(this);

        // Whitespace-only input shows a toast and returns true, which consumes the action whatever
        // its id. A non-empty search action replays the search button click, so both paths share
        // the checks, keyboard closing and navigation in onClick.
        mBinding.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (TextUtils.isEmpty(mBinding.editText.getText().toString().trim())) {
                    ToastUtils.s(context, "请输入搜索内容");
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mBinding.tvSearch.performClick();
                }
                return false;
            }
        });
    }

    private void initRv(){
        // Two columns with vertical scrolling turned off, so the list never scrolls on its own.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mBinding.recyclerView.setLayoutManager(layoutManager);
        // Created only once, from onKeywordRankingSuccess, when the first non-empty ranking
        // arrives.
        mSearchFindAdapter = new SearchFindAdapter(R.layout.item_search_find);
        mBinding.recyclerView.setAdapter(mSearchFindAdapter);
        mSearchFindAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position maps into searchFindArray, the same list instance given to the
                // adapter.
                String searchContent = searchFindArray.get(position);
                toSearchResult(searchContent);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected PriceInquiryPresenterImpl initPresenter() {
        return new PriceInquiryPresenterImpl(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void initImmersionBar() {
        // Status bar and navigation icons are dark in light mode and light in dark mode, following
        // DarkModeUtils.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(!DarkModeUtils.isDarkMode(context))
                .statusBarColor(R.color.colorSearchTop)
                .navigationBarColor(R.color.app_search_price_bg)
                .navigationBarDarkIcon(!DarkModeUtils.isDarkMode(context))
                .init();
    }

    /**
     * Hides the keyboard using the window token of the host's focused view. Nothing happens when
     * no view has focus.
     */
    public void closeInput() {
        if (context.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void showInput(){
        // Focus is requested first so that the keyboard attaches to the search box.
        mBinding.editText.requestFocus();
        InputMethodManager imm = (InputMethodManager)  context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mBinding.editText, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_delete) {
            clearHistory();
        } else if (id == R.id.tv_search) {
            // The text is trimmed before the check, so input of only spaces counts as empty. The
            // keyboard is closed before leaving the screen.
            String searchContent = mBinding.editText.getText().toString().trim();
            if (TextUtils.isEmpty(searchContent)) {
                ToastUtils.s(context, "请输入搜索关键词");
                return;
            }
            closeInput();
            toSearchResult(searchContent);
        }
    }

    /**
     * The term is escaped with EscapeUtils and appended as-is to API_H5_PRICE_HISTORY. The result
     * is passed to V4WebActivity as the "webUrl" extra.
     */
    private void toSearchResult(String searchContent) {
        String url = EscapeUtils.escape(searchContent);
        Intent intent = new Intent(context, V4WebActivity.class);
        intent.putExtra("webUrl", ApiConstant.API_H5_PRICE_HISTORY + url);
        startActivity(intent);
    }

    /**
     * Clears the in-memory list and every stored label, then hides the row. The tag adapter is not
     * rebuilt, because the row is no longer visible.
     */
    private void clearHistory() {
        historyList.clear();
        mLabelEntityDao.deleteAll();
        mBinding.rlHistory.setVisibility(View.GONE);
    }

    /**
     * Only code 200 with a non-empty list is used. Each later success appends to searchFindArray
     * instead of replacing it. For example, two responses of 4 terms each leave 8 items.
     */
    @Override
    public void onKeywordRankingSuccess(KeywordRankingEntity entity) {
        if (entity.getCode() == 200) {
            List<String> list = entity.getData();
            if (!list.isEmpty()) {
                if (searchFindArray == null) {
                    searchFindArray = new ArrayList<>();
                }
                if (mSearchFindAdapter == null) {
                    initRv();
                }
                searchFindArray.addAll(list);
                mSearchFindAdapter.setList(searchFindArray);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddLabelEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteLabelEvent event) {
    }

    //webview相关方法
    private void saveLoginedTokey(String cid, String ms) {
        // Saves the page's cid and ms with a login flag. It then posts a sticky
        // PersonalCenterEvent, so subscribers that register later still receive it.
        SharedPreferencesUtil.putData("cid", cid);
        SharedPreferencesUtil.putData("ms", ms);
        SharedPreferencesUtil.putData("isLogin",true);
        EventBus.getDefault().postSticky(new PersonalCenterEvent(""));
    }

    private void clearLoginedTokey() {
        // Logout handling goes to loginFailure, which this class does not define itself.
        loginFailure();
    }


    @Override
    public void jsImagePreview2(String src) {

    }

    @Override
    public void jsLiveauction(String id, String cid, String obj, String url) {

    }

    @Override
    public void jsHxPayUnion(String access, String url) {

    }

    @Override
    public void jsAppCopy(String text) {

    }

    @Override
    public void jsAppGo(String url) {

    }

    /**
     * App接收H5请求然后跳转
     */
    @Override
    public void jsGoAppHome(String url) {
        // The launch is posted to the UI thread, since bridge methods may be called on another
        // thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // "index.html" is tested first, so a URL that contains both names opens tab 0. A
                // URL with neither does nothing. Tab 0 or 3 is passed as the "index" extra.
                if (url.indexOf("index.html") != -1) {
                    Intent intent = new Intent(context, IndexAppActivity.class);
                    intent.putExtra("index",0);
                    startActivity(intent);
                } else if (url.indexOf("mine.html") != -1) {
                    Intent intent = new Intent(context, IndexAppActivity.class);
                    intent.putExtra("index",3);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * @param type 1登录界面，2网页，3拍品详情，4商品页
     * @param info 网页地址或拍品编号
     */
    @Override
    public void jsToAppResponse(int type, String info) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Types 1 to 3 form one chain, and type 4 is tested on its own. Type 4 ignores
                // info and opens the fixed goods address. For example, type 3 with an item code
                // opens AuctionDetailsNewActivity with that code as "itemCode". Any other type
                // does nothing.
                if (1 == type) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                } else if (2 == type) {
                    Intent intent = new Intent(context, V4WebActivity.class);
                    intent.putExtra("webUrl", info);
                    startActivity(intent);
                } else if (3 == type) {
                    Intent intent = new Intent(context, AuctionDetailsNewActivity.class);
                    intent.putExtra("itemCode", info);
                    startActivity(intent);
                }

                if (4 ==type){
                    Intent intent = new Intent(context, V4WebActivity.class);
                    intent.putExtra("webUrl", ApiConstant.API_H5_GOODS);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void jsWeixinMiniGo(String data) {
        //jsonObj = { ghid: ghid, gpath: path }
        if (!TextUtils.isEmpty(data)) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(data);
                // Missing keys come back from optString as empty strings instead of throwing. Only
                // text that fails to parse reaches the catch.
                String ghid = jsonObject.optString("ghid");
                String gpath = jsonObject.optString("gpath");
                new WechatShare(context).launchWXMini(ghid,gpath);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns 1 when the isPrivacyPolicy preference is true and 0 otherwise. A preference that was
     * never saved defaults to false, giving 0.
     */
    @Override
    public int jsMemberConfirm() {
        // App 1 同意了隐私协议
        return (boolean) SharedPreferencesUtil.getData("isPrivacyPolicy", false) ? 1 : 0;
    }

    @Override
    public void jsVideostop() {

    }

    @Override
    public void jsLogging(String json) {

    }

    @Override
    public void jsLogoutApp() {
        // Finishes the whole host activity, not just this fragment.
        context.finish();
    }

    @Override
    public void jsToolsUploadDetail() {

    }

    @Override
    public void jsToolsUploadVideo() {
        // Only records a preference flag and opens no screen.
        SharedPreferencesUtil.putData("isUploadVideo", true);
    }

    @Override
    public void jsCheckNewVersion() {
        // Passes the update endpoint and the current version name so UpdateAppUtils can compare
        // them.
        UpdateAppUtils.updateApp(context, ApiConstant.API_UPDATE, Utils.getAppVersionName(context), true);
    }

    @Override
    public void jsShareWx(String imgUrl, String desc, String link, String title) {

    }

    @Override
    public void jsAppLoginedSave2(String cid, String ms, String vipInfo) {
        // Uses the same save path as jsAppLoginedSave; vipInfo is not stored.
        saveLoginedTokey(cid, ms);
    }

    @Override
    public void jsSetAppforbiddenBack(String[] urls) {

    }

    @Override
    public void jsShareWxImg(String dataUrl) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, ShareQrActivity.class);
                intent.putExtra("data", dataUrl);
                startActivity(intent);
                // Called right after starting ShareQrActivity, so the switch happens without a
                // transition animation.
                context.overridePendingTransition(0, 0);
            }
        });
    }

    @Override
    public void jsShareWxImgOpen(String src) {

    }

    @Override
    public void jsToolsSysBrowser(String url) {
        // A null or empty URL is ignored. Otherwise the URL goes to whichever app handles
        // ACTION_VIEW. This launch runs on the calling thread, without runOnUiThread.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        }

    }

    // 通过cid上传资源
    @Override
    public void jsToolsUploadFile(String cid) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Opens the resource picker for the given cid with isDelay set. No result is
                // requested.
                Intent intent = new Intent(context, ChooseResActivity.class);
                intent.putExtra("cid", cid);
                intent.putExtra("isDelay", true);
                startActivity(intent);
            }
        });
    }

    @Override
    public void jsToolsUploadFile2(String cid,String business) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unlike jsToolsUploadFile, this also passes the business value as "yewu" and
                // starts with request code 10011, so a result can come back to the fragment.
                Intent intent = new Intent(context, ChooseResActivity.class);
                intent.putExtra("cid", cid);
                intent.putExtra("yewu", business);
                intent.putExtra("isDelay", true);
                startActivityForResult(intent,10011);
            }
        });
    }

    @Override
    public void jsToolsScanCode() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Camera access is checked inside goQRCode, which runs on the UI thread here.
                goQRCode();
            }
        });
    }

    @Override
    public void jsVideoplay(String json) {

    }

    @Override
    public String jsGetUserLoginInfo() {
        return null;
    }

    @Override
    public String jsGetAppInfo() {
        return null;
    }

    @Override
    public void jsAppLoginedSave(String cid, String ms) {
        // Same storage path as jsAppLoginedSave2, which also reaches saveLoginedTokey.
        saveLoginedTokey(cid,ms);
    }

    @Override
    public void jsPayWx(String appid,String partnerid,String prepayid,String packageStr,String sign) {

    }



    @Override
    public void jsAuctionBid(String data) {

    }

    @Override
    public void jsAppToken() {

    }

    @Override
    public void jsPayAli(String data) {

    }


    @Override
    public void jsImagePreview(String src) {

    }

    @Override
    public void jsShareWxOpen(String imgUrl, String desc, String link, String title) {

    }


    @Override
    public void jsLoginWx(String code) {

    }

    @Override
    public void jsAppLogout() {
        // Page-side logout runs through clearLoginedTokey into loginFailure.
        clearLoginedTokey();
    }

    @Override
    public void jsLoaded() {

    }

    /**
     * Opens the scanner right away when camera access is already granted. Otherwise it asks for
     * access and opens the scanner only in onGranted. No denial handler is overridden, so a
     * refusal leaves the screen as it is.
     */
    private void goQRCode(){
        //有权限
        if (XXPermissions.isGranted(context, Manifest.permission.CAMERA)) {
            Intent intent = new Intent(context, QRCodeActivity.class);
            startActivity(intent);
        }else {
            XXPermissions.with(this)
                    .permission(Manifest.permission.CAMERA)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            Intent intent = new Intent(context, QRCodeActivity.class);
                            startActivity(intent);
                        }
                    });
        }
    }
}
