/*
 * Hosts one web page in an embedded web view and bridges it to native features. A JavaScript
 * object registered as "aldenex" lets the page read and store login data, open native screens,
 * preview and download images, start payments, scan codes and join a TeamSpeak voice room. Results
 * go back to the page by evaluating global functions such as HxLogined, Hx_WX_Payed,
 * Hx_Union_Payed, Hx_ALI_Payed, Hx_Scaned and Hx_Uploaded. These are fed from broadcasts on the
 * hx-weiqianbi actions, EventBus events, activity results, the unified pay listener and a
 * main-thread handler. Payment state passes through payFlag, payType and payParams, set by the
 * bridge before the native flow starts. Voice-room state lives in mServiceBound,
 * isInitiativeDisconnect and the binder fields, driven by TS3ConnectStatusEvent.
 */
package com.aldenex.app.activity.v4.web;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.alipay.sdk.app.PayTask;
import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.github.iielse.imageviewer.core.Photo;
import com.github.iielse.imageviewer.utils.Config;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.aldenex.app.R;
import com.aldenex.app.activity.chooseres.ChooseResActivity;
import com.aldenex.app.activity.imagepre.CustomTransitionHelper;
import com.aldenex.app.activity.imagepre.MyData;
import com.aldenex.app.activity.index.IndexAppActivity;
import com.aldenex.app.activity.qrcode.QRCodeActivity;
import com.aldenex.app.activity.shareqr.ShareQrActivity;
import com.aldenex.app.activity.v4.auctiondetails.AuctionDetailsNewActivity;
import com.aldenex.app.activity.v4.auctionsearch.AuctionSearchActivity;
import com.aldenex.app.activity.v4.login.LoginActivity;
import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.base.BaseMvpActivity;
import com.aldenex.app.base.HxApplication;
import com.aldenex.app.databinding.ActivityV4WebBinding;
import com.aldenex.app.db.AliPayBeanDao;
import com.aldenex.app.db.BsciCompanyBeanDao;
import com.aldenex.app.db.bean.AliPayBean;
import com.aldenex.app.db.bean.BsciCompanyBean;
import com.aldenex.app.entity.AlipayResultEvent;
import com.aldenex.app.entity.CompanyEntity;
import com.aldenex.app.entity.PayResult;
import com.aldenex.app.entity.TokenEntity;
import com.aldenex.app.event.LiveStatusEvent;
import com.aldenex.app.event.PersonalCenterEvent;
import com.aldenex.app.event.QRResultEvent;
import com.aldenex.app.event.TS3ConnectStatusEvent;
import com.aldenex.app.event.UploadResToWebEvent;
import com.aldenex.app.listener.PreviewDownloadClickListener;
import com.aldenex.app.listener.WebPageLoadFinishListener;
import com.aldenex.app.popup.PermissionPopup;
import com.aldenex.app.share.ShareWithWeChat;
import com.aldenex.app.share.WechatShare;
import com.aldenex.app.util.DarkModeUtils;
import com.aldenex.app.util.FileUtils;
import com.aldenex.app.util.HeadsetUtils;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.aldenex.app.util.ToastUtils;
import com.aldenex.app.util.UpdateAppUtils;
import com.aldenex.app.util.Utils;
import com.aldenex.app.util.WebSettingUtils;
import com.teamspeak.ts3sdkclient.connection.ConnectionHandler;
import com.teamspeak.ts3sdkclient.connection.ConnectionParams;
import com.teamspeak.ts3sdkclient.service.TSConnectionService;
import com.teamspeak.ts3sdkclient.service.TSServiceUtils;
import com.teamspeak.ts3sdkclient.ts3sdk.events.ConnectStatusChange;
import com.teamspeak.ts3sdkclient.ts3sdk.states.PublicError;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V4WebActivity extends BaseMvpActivity<V4WebPresenterImpl> implements V4WebContract.V4WebView, View.OnClickListener, UnifyPayListener {

    private final String TAG = "V4WebActivity";
    /**
     * Starting URL from the "webUrl" extra. Back handling treats a page at exactly this URL as the
     * root, so back there leaves the activity instead of walking the web history.
     */
    private String webUrl;
    /**
     * Written by initWeb and the page-start callback, and read by bridge methods that can run off
     * the UI thread; volatile makes each write visible to those calls.
     */
    private volatile String mCurrentUrl;//当前页面的网址，供JS接口判断页面来源
    /**
     * Only the value "chatRoom" has an effect, in initChatRoom.
     */
    private String flag;
    private boolean isLivePlay;
    /**
     * Besides choosing the initial icon animation, a true value makes liveauction connect to the
     * voice room as soon as the page supplies the server details.
     */
    private boolean isConnect;
    private ActivityV4WebBinding mBinding;
    private WebSettings mWebSettings;
    private String userAgent;
    private String[] backUrl;
    private PageResultReceiver pageResultReceiver;
    /**
     * payParams and payType are written by hxPayUnion on the bridge thread and read by
     * payPermission on the UI thread. payFlag is "Cloud" only between a hxPayUnion call and the
     * next cb_wx_payed broadcast.
     */
    private String payParams;
    private String payType;
    private String payFlag = "";
    private boolean isPageReset = false;

    /**
     * Built in onClickConnect and read in onServiceConnected, so a connect must run before the
     * binding completes; onServiceConnected changes its mSpeakType.
     */
    private ConnectionParams mParams;
    /**
     * These three are set together in onServiceConnected and cleared together in
     * setStatesForUnbound. onClickDisconnect does nothing while mLocalBinder is null.
     */
    private TSConnectionService.LocalBinder mLocalBinder;
    private TSConnectionService mConnectionService;
    private ConnectionHandler mConnectionHandler;
    /**
     * Filled by the liveauction bridge call. validateInset requires server and nickname to be
     * non-empty before any connect is attempted.
     */
    private String server;
    private String portStr;
    private String nickname;

    /**
     * Both popups are created on first need and then reused for later requests.
     */
    private PermissionPopup mStorePopup;
    private PermissionPopup mScanPopup;

    private BsciCompanyBeanDao mBsciCompanyBeanDao;
    /**
     * First stored company row and the groups parsed from it. The list is handed to the image
     * preview helper and stays empty if nothing is stored.
     */
    private BsciCompanyBean mBsciCompanyBean;
    private List<CompanyEntity> entityList = new ArrayList<>();
    private AliPayBeanDao mAliPayBeanDao;

    /**
     * Default share link data. Each shareWxOpen call replaces all four values before the share
     * sheet opens.
     */
    private String url = "https://m.app.example/";
    private String title = "示例应用,示例网站";
    private String desc = "www.app.example";
    private String image = "";

    /**
     * The binding is inflated and the intent extras are read before super.onCreate, so they are
     * ready when initLayoutResID returns mBinding.getRoot() and initView reads flag, isLivePlay
     * and isConnect. The bars get dark font and icons only when the app is not in dark mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(!DarkModeUtils.isDarkMode(this))
                .navigationBarDarkIcon(!DarkModeUtils.isDarkMode(this))
                .statusBarColor(R.color.app_search_price_bg)
                .navigationBarColor(R.color.app_search_price_bg)
                .init();
        mBinding = ActivityV4WebBinding.inflate(getLayoutInflater());
        this.webUrl = getIntent().getStringExtra("webUrl");
        this.flag = getIntent().getStringExtra("flag");
        this.isLivePlay = getIntent().getBooleanExtra("isPlay", false);
        this.isConnect = getIntent().getBooleanExtra("isConnect", false);
        super.onCreate(savedInstanceState);
    }

    /**
     * Goes back inside the web history unless there is none or the current page is exactly webUrl.
     * For example, start at A and open B: the first back returns to A, and the second leaves the
     * activity. doAction applies the same rule to the toolbar back icon.
     */
    @Override
    public void onBackPressed() {
        if (mBinding.webView.canGoBack() && !mBinding.webView.getUrl().equals(webUrl)) {
            mBinding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected View initLayoutResID() {
        return mBinding.getRoot();
    }

    /**
     * The unified pay listener is set first, so onResult receives the outcomes of requests sent
     * through UnifyPayPlugin. initDao fills entityList before any image preview can use it.
     */
    @Override
    protected void initView() {
        UnifyPayPlugin.getInstance(this).setListener(this);
        initWeb();
        initChatRoom();
        initReceiver();
        initDao();
        initDB();
        initListener();
    }

    /**
     * On API 33 and higher the receiver is registered as not exported, so only this app's
     * broadcasts reach it. On older versions, senders must hold the package-scoped permission
     * named here.
     */
    private void initReceiver() {
        pageResultReceiver = new PageResultReceiver();
        IntentFilter filter = new IntentFilter();
        // The five actions registered here are the ones dispatched in
        // PageResultReceiver.onReceive; any other action only reaches its logging branch.
        filter.addAction("hx-weiqianbi.cb_wx_payed");
        filter.addAction("hx-weiqianbi.jscall");
        filter.addAction("hx-weiqianbi.share");
        filter.addAction("hx-weiqianbi.cb_wx_mini_payed");
        filter.addAction("hx-weiqianbi.alipay");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(pageResultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(pageResultReceiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    private void initListener() {
        mBinding.ivBack.setOnClickListener(this);
        mBinding.ivAudio.setOnClickListener(this);
    }

    /**
     * The page-start callback records the new URL before that page can call the bridge and shows a
     * loading title; the finish callback replaces it with the page title. The bridge object is
     * added before loadUrl, so the first page can already call it.
     */
    private void initWeb() {
        mWebSettings = mBinding.webView.getSettings();
        userAgent = mWebSettings.getUserAgentString();
        WebSettingUtils.setWebSetting(TAG, mBinding.webView, mBinding.progressBar, userAgent, new WebPageLoadFinishListener() {
            @Override
            public void onStart() {
                mCurrentUrl = mBinding.webView.getUrl();
                mBinding.tvTitle.setText("加载中...");
            }

            @Override
            public void onFinish() {
                String title = mBinding.webView.getTitle();
                mBinding.tvTitle.setText(title);
            }
        });
        mBinding.webView.addJavascriptInterface(new JavaScriptInterfaceImpl(), "aldenex");
        // Seeds mCurrentUrl because the page-start callback has not fired yet when the first load
        // begins.
        mCurrentUrl = webUrl;
        mBinding.webView.loadUrl(webUrl);
    }

    /**
     * Acts only when flag is "chatRoom". A live room shows the audio button, animated if isConnect
     * is true and stopped otherwise; a non-live room hides it. Other flags leave the layout's
     * default visibility.
     */
    private void initChatRoom() {
        if ("chatRoom".equals(flag)) {
            if (isLivePlay) {
                mBinding.ivAudio.setVisibility(View.VISIBLE);
                if (isConnect) {
                    audioPlayingAnim();
                } else {
                    audioStopAnim();
                }
            } else {
                mBinding.ivAudio.setVisibility(View.GONE);
            }
        }
    }

    private void initDB() {
        mAliPayBeanDao = HxApplication.getDaoSession().getAliPayBeanDao();
    }

    /**
     * Reads only the first stored company row and parses its groups field, a JSON array, into
     * CompanyEntity items with Gson. An empty table or a null parse result leaves entityList
     * empty.
     */
    private void initDao() {
        mBsciCompanyBeanDao = HxApplication.getDaoSession().getBsciCompanyBeanDao();
        List<BsciCompanyBean> companyList = mBsciCompanyBeanDao.loadAll();
        if (companyList != null && !companyList.isEmpty()) {
            mBsciCompanyBean = companyList.get(0);
            String groups = mBsciCompanyBean.getGroups();
            // This local list shadows the field of the same name; the next line copies it into the
            // field through this.entityList.
            List<CompanyEntity> entityList = new Gson().fromJson(groups, new TypeToken<List<CompanyEntity>>(){}.getType());
            if (entityList != null) this.entityList.addAll(entityList);
        }
    }

    @Override
    protected String loadingMsg() {
        return getString(R.string.loading);
    }

    @Override
    protected V4WebPresenterImpl initPresenter() {
        return new V4WebPresenterImpl(this);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Tapping the audio icon hides it at once; the TS3ConnectStatusEvent handlers show it again.
     * When bound, the disconnect is marked as user-initiated so disconnectedChatRoom keeps the
     * icon visible in its stopped state, and a sticky LiveStatusEvent(true) is posted. When not
     * bound, LiveStatusEvent(false) is posted and a connect starts.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_audio:
                    mBinding.ivAudio.setVisibility(View.GONE);
                    if (mServiceBound) {
                        isInitiativeDisconnect = true;
                        EventBus.getDefault().postSticky(new LiveStatusEvent(true));
                        onClickDisconnect();
                    } else {
                        EventBus.getDefault().postSticky(new LiveStatusEvent(false));
                        onClickConnect();
                    }
                break;
            case R.id.iv_back:
                doAction();
                break;
            default:
                break;
        }
    }

    /**
     * Same rule as onBackPressed with the checks swapped: stay in the web history unless the page
     * is webUrl or there is no history, otherwise finish.
     */
    private void doAction() {
        if (!webUrl.equals(mBinding.webView.getUrl()) && mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onTokenSuccess(TokenEntity result) {

    }

    @Override
    public void onError(int errorCode, String msg) {

    }

    public class JavaScriptInterfaceImpl {
        // 加载完成
        @JavascriptInterface
        public void loaded() {

        }

        //app跳转
        @JavascriptInterface
        public void appGo(String action) {
            if ("LOGINED".equals(action)) {

            } else if ("BACKANDRELOAD".equals(action)) {

            } else if ("RELOAD".equals(action)) {

            }
        }

        /**
         * Returns JSON text with the stored "cid" and "ms" preferences as cid and code. When the
         * current page fails WebSettingUtils.isSitePage, both fields come back empty instead.
         */
        @JavascriptInterface
        public String getUserLoginInfo() {
            if (!WebSettingUtils.isSitePage(mCurrentUrl)) {
                return "{\"cid\":\"\",\"code\":\"\"}";
            }
            StringBuilder builder = new StringBuilder();
            builder.append("{");
            builder.append("\"cid\":\"");
            builder.append((String) SharedPreferencesUtil.getData("cid", ""));
            builder.append("\",");
            builder.append("\"code\":\"");
            builder.append((String) SharedPreferencesUtil.getData("ms", ""));
            builder.append("\"");
            builder.append("}");
            return builder.toString();
        }

        /**
         * Returns 1 when the "isPrivacyPolicy" preference is true and 0 otherwise, including when
         * it was never stored.
         */
        @JavascriptInterface
        public int memberConfirm(){
            return (Boolean) SharedPreferencesUtil.getData("isPrivacyPolicy", false) ? 1 : 0;
        }

        /**
         * Produces JSON text of the form {"app":"android","v":versionName}, with the version name
         * read from the installed package.
         */
        @JavascriptInterface
        public String getAppInfo() {
            StringBuilder builder = new StringBuilder();
            builder.append("{");
            builder.append("\"app\":\"android\"");
            builder.append(",");
            builder.append("\"v\":\"");
            builder.append(Utils.getAppVersionName(V4WebActivity.this));
            builder.append("\"}");
            return builder.toString();
        }

        @JavascriptInterface
        public void checkNewVersion(){
            UpdateAppUtils.updateApp(V4WebActivity.this, ApiConstant.API_UPDATE, Utils.getAppVersionName(V4WebActivity.this), true);
        }

        /**
         * Stores the pair only while the current page passes WebSettingUtils.isSitePage.
         * saveLoginedTokey also sets isLogin and posts a sticky PersonalCenterEvent.
         */
        @JavascriptInterface
        public void AppLoginedSave(String cid, String ms) {
            if (!WebSettingUtils.isSitePage(mCurrentUrl)) {
                return;
            }
            saveLoginedTokey(cid, ms);
        }

        @JavascriptInterface
        public void ToolsUploadVideo(){
            SharedPreferencesUtil.putData("isUploadVideo", true);
        }

        /**
         * Ignored unless the current page passes WebSettingUtils.isSitePage; otherwise it
         * delegates to loginFailure through clearLoginedTokey.
         */
        @JavascriptInterface
        public void AppLogout() {
            if (!WebSettingUtils.isSitePage(mCurrentUrl)) {
                return;
            }
            clearLoginedTokey();
        }

        @JavascriptInterface
        public void Logging(String message) {

        }

        /**
         * Applies the same page check and storage as AppLoginedSave, with id stored as cid and
         * code stored as ms.
         */
        @JavascriptInterface
        public void AppLoginedSave2(String id, String code, String url){
            if (!WebSettingUtils.isSitePage(mCurrentUrl)) {
                return;
            }
            saveLoginedTokey(id, code);
        }

        @JavascriptInterface
        public void toolsUploadDetail() {

        }

        /**
         * Only finishes this activity; the stored login preferences are left as they are.
         */
        @JavascriptInterface
        public void logoutApp() {
            finish();
        }

        @JavascriptInterface
        public void shareWx(String url, String title, String desc, String image) {

        }

        /**
         * The arguments are copied into the activity's share fields, and the posted runnable reads
         * those fields on the UI thread to fill and show the ShareWithWeChat dialog.
         */
        @JavascriptInterface
        public void shareWxOpen(String url, String title, String desc, String image) {
            V4WebActivity.this.url = url;
            V4WebActivity.this.title = title;
            V4WebActivity.this.desc = desc;
            V4WebActivity.this.image = image;
            V4WebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ShareWithWeChat shareWithWeChat = new ShareWithWeChat();
                    shareWithWeChat.setLinkInfo(V4WebActivity.this.url, V4WebActivity.this.title, V4WebActivity.this.desc, V4WebActivity.this.image);
                    shareWithWeChat.show(getSupportFragmentManager(), "ShareWithWeChat");
                }
            });
        }

        /**
         * Calls the presenter directly on the calling thread, without posting to the UI thread.
         */
        @JavascriptInterface
        public void AppToken() {
            presenter.getToken();
        }

        /**
         * Text longer than 128 characters is refused with a toast; text of exactly 128 characters
         * is copied under the label "Label".
         */
        @JavascriptInterface
        public void AppCopy(String result){
            if(result.length()>128){
                Toast.makeText(V4WebActivity.this,"字符数量超过128位，请重新选择",Toast.LENGTH_SHORT).show();
                return;
            }
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", result);
            cmb.setPrimaryClip(clipData);
            Toast.makeText(V4WebActivity.this, "内容已复制到剪切板", Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void setAppforbiddenBack(String[] url){
            backUrl = url;
        }


        /**
         * Expects JSON such as {"current":1,"urls":["a","b","c"]}. Each URL becomes a MyData with
         * index i and label (i+1)/size, so three URLs give "1/3", "2/3" and "3/3", and current 1
         * opens the second. Unparsable JSON is logged and leaves the list empty, which
         * showImageOrVideo then ignores. Empty input does nothing.
         */
        @JavascriptInterface
        public void ImagePreview(String images) {
            int current = 0;
            List<Uri> mUrls = new ArrayList<>();
            List<String> mUrlSs = new ArrayList<>();
            List<Photo> photoList = new ArrayList<>();
            if (!TextUtils.isEmpty(images)) {
                try {
                    JSONObject jsonObject = new JSONObject(images);
                    current = jsonObject.optInt("current");
                    JSONArray jsonArray = jsonObject.optJSONArray("urls");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            mUrls.add(Uri.parse(jsonArray.optString(i)));
                            mUrlSs.add(jsonArray.optString(i));
                            MyData item = new MyData(i, jsonArray.optString(i), (i + 1) + "/" + jsonArray.length(), false);
                            photoList.add(item);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                int finalCurrent = current;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showImageOrVideo(photoList, finalCurrent);
                    }
                });
            }
        }

        /**
         * Parses the same JSON shape and shows it the same way as ImagePreview, building only the
         * photo list.
         */
        @JavascriptInterface
        public void ImagePreview2(String images) {
            int current = 0;
            List<Photo> photoList = new ArrayList<>();
            if (!TextUtils.isEmpty(images)) {
                try {
                    JSONObject jsonObject = new JSONObject(images);
                    current = jsonObject.optInt("current");
                    JSONArray jsonArray = jsonObject.optJSONArray("urls");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            MyData item = new MyData(i, jsonArray.optString(i), (i + 1) + "/" + jsonArray.length(), false);
                            photoList.add(item);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                int finalCurrent = current;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showImageOrVideo(photoList, finalCurrent);
                    }
                });
            }
        }

        /**
         * 打开App首页
         */
        @JavascriptInterface
        public void goAppHome(String action) {
            // "index.html" is tested first, so an action containing both names opens tab 0. For
            // example ".../mine.html" opens IndexAppActivity with index 3 and finishes this page.
            // Any action matching neither name does nothing, and this page stays open.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (action.indexOf("index.html") != -1) {
                        Intent intent = new Intent(V4WebActivity.this.context, IndexAppActivity.class);
                        intent.putExtra("index", 0);
                        V4WebActivity.this.startActivity(intent);
                        V4WebActivity.this.finish();
                    } else if (action.indexOf("mine.html") != -1) {
                        Intent intent = new Intent(V4WebActivity.this.context, IndexAppActivity.class);
                        intent.putExtra("index", 3);
                        V4WebActivity.this.startActivity(intent);
                        V4WebActivity.this.finish();
                    }
                }
            });
        }

        /**
         * 打开App里的拍卖搜索页
         */
        @JavascriptInterface
        public void goAppAuctionSearch(String keyWords) {
            // Opens the native auction search with keyWords as "searchKey"; this page stays on the
            // back stack.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(V4WebActivity.this, AuctionSearchActivity.class);
                    intent.putExtra("searchKey", keyWords);
                    startActivity(intent);
                }
            });
        }

        /**
         * Opens IndexAppActivity at index 1 with the search key. Unlike goAppHome, it does not
         * finish this page.
         */
        @JavascriptInterface
        public void goAppHistorySearch(String keyWords) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(V4WebActivity.this, IndexAppActivity.class);
                    intent.putExtra("index", 1);
                    intent.putExtra("searchKey", keyWords);
                    startActivity(intent);
                }
            });
        }

        /**
         * 将不能做的项目交由客户端跳转来实现
         *
         * @param type 1登录 2H5跳转 3拍品详情 4商品H5页
         */
        @JavascriptInterface
        public void toAppResponse(int type, String action) {
            // Type 2 opens a new instance of this activity at the given URL. Type 3 passes action
            // as "itemCode". Type 4 opens the fixed ApiConstant.API_H5_GOODS page and ignores
            // action. Type 1 also ignores action, and any type outside 1 to 4 does nothing.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (1 == type) {
                        Intent intent = new Intent(V4WebActivity.this.context, LoginActivity.class);
                        V4WebActivity.this.startActivity(intent);
                    } else if (2 == type) {
                        Intent intent = new Intent(V4WebActivity.this.context, V4WebActivity.class);
                        intent.putExtra("webUrl", action);
                        V4WebActivity.this.startActivity(intent);
                    } else if (3 == type) {
                        Intent intent = new Intent(V4WebActivity.this.context, AuctionDetailsNewActivity.class);
                        intent.putExtra("itemCode", action);
                        V4WebActivity.this.startActivity(intent);
                    } else if (4 == type) {
                        Intent intent = new Intent(V4WebActivity.this.context, V4WebActivity.class);
                        intent.putExtra("webUrl", ApiConstant.API_H5_GOODS);
                        V4WebActivity.this.startActivity(intent);
                    }
                }
            });
        }

        /**
         * Reads the "isLogin" preference, which defaults to false and is set to true by
         * saveLoginedTokey.
         */
        @JavascriptInterface
        public boolean getUserIsLogin() {
            return (boolean) SharedPreferencesUtil.getData("isLogin", false);
        }

        /**
         * Takes "ghid" and "gpath" from the JSON; missing keys become empty strings through
         * optString. Unparsable JSON is logged, nothing is launched, and empty params are ignored.
         */
        @JavascriptInterface
        public void WeixinMiniGo(String params) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(params)) {
                        try {
                            JSONObject jsonObject = new JSONObject(params);
                            String ghId = jsonObject.optString("ghid");
                            String path = jsonObject.optString("gpath");
                            new WechatShare(V4WebActivity.this).launchWXMini(ghId, path);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

        /**
         * Forwards the five values unchanged to WechatShare.PayByWx on the UI thread.
         */
        @JavascriptInterface
        public void payWx(String partnerId, String prepayId, String nonceStr, String timeStamp, String sign) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new WechatShare(V4WebActivity.this).PayByWx(partnerId, prepayId, nonceStr, timeStamp, sign);
                }
            });
        }

        /**
         * Runs on the calling bridge thread, without runOnUiThread, unlike payWx.
         */
        @JavascriptInterface
        public void LoginWx(String state) {
            new WechatShare(V4WebActivity.this).LoginWx(state);
        }

        @JavascriptInterface
        public void shareWxImg(String images) {

        }

        /**
         * Hands the raw images string to ShareQrActivity as the "data" extra.
         * overridePendingTransition(0, 0) opens it without a transition animation.
         */
        @JavascriptInterface
        public void shareWxImgOpen(final String images) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(V4WebActivity.this.context, ShareQrActivity.class);
                    intent.putExtra("data",images);
                    V4WebActivity.this.startActivity(intent);
                    V4WebActivity.this.overridePendingTransition(0,0);
                }
            });
        }

        /**
         * The page check runs on the bridge thread before anything is posted. An empty URL is
         * ignored; any other is opened with ACTION_VIEW, and startActivity throws
         * ActivityNotFoundException if no app handles it.
         */
        @JavascriptInterface
        public void toolsSysBrowser(final String url){
            if (!WebSettingUtils.isSitePage(mCurrentUrl)) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(url)) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                        startActivity(intent);
                    }
                }
            });
        }

        /**
         * Request code 10011 links to onActivityResult, which passes the "uploadJson" extra to
         * upLoadRes so the page receives Hx_Uploaded.
         */
        @JavascriptInterface
        public void toolsUploadFile(final String cid){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(V4WebActivity.this, ChooseResActivity.class);
                    intent.putExtra("cid", cid);
                    intent.putExtra("isDelay",true);
                    V4WebActivity.this.startActivityForResult(intent, 10011);
                }
            });
        }

        /**
         * Same flow as toolsUploadFile, with business also passed as the "yewu" extra.
         */
        @JavascriptInterface
        public void toolsUploadFile2(final String cid, final String business) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(V4WebActivity.this, ChooseResActivity.class);
                    intent.putExtra("cid", cid);
                    intent.putExtra("yewu", business);
                    intent.putExtra("isDelay",true);
                    V4WebActivity.this.startActivityForResult(intent, 10011);
                }
            });
        }

        /**
         * goQRCode opens the scanner or first asks for camera permission. onQRCodeEvent is where a
         * QRResultEvent becomes a Hx_Scaned call.
         */
        @JavascriptInterface
        public void toolsScanCode() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    goQRCode();
                }
            });
        }

        /**
         * PayTask.payV2 must not run on the main thread, so it runs on a new thread. Its result
         * map is sent to doActionHandler tagged SDK_PAY_FLAG, which reports it to the page on the
         * main thread. Without the Alipay app, only a toast is shown.
         */
        @JavascriptInterface
        public void payAli(final String orderstr){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (Utils.isAliPayInstalled(V4WebActivity.this)) {
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(V4WebActivity.this);
                                Map<String, String> result = alipay.payV2(orderstr, true);
                                Log.i("msp", result.toString());

                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                doActionHandler.sendMessage(msg);
                            }
                        };

                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }else {
                        ToastUtils.s(V4WebActivity.this,"请安装支付宝客户端App");
                    }
                }
            });
        }

        /**
         * Setting payFlag to "Cloud" makes the next cb_wx_payed broadcast report through
         * Hx_Union_Payed instead of Hx_WX_Payed. The type chooses the channel in payPermission.
         */
        @JavascriptInterface
        public void hxPayUnion(final String type, final String params) {
            payFlag ="Cloud";
            payType = type;
            payParams = params;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    payPermission();
                }
            });
        }

        /**
         * The server details are stored first. An immediate connect happens only if the isConnect
         * extra was true; otherwise the stored details wait for a tap on the audio icon.
         */
        @JavascriptInterface
        public void liveauction(String server,String port,String portStr,String nickname){
            V4WebActivity.this.server = server;
            V4WebActivity.this.portStr = portStr;
            V4WebActivity.this.nickname = nickname;
            V4WebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isConnect) {
                        onClickConnect();
                    }
                }
            });
        }
    }

    @Override
    public String getVersionName() {
        return Utils.getAppVersionName(this);
    }

    @Override
    public String getCid() {
        return (String) SharedPreferencesUtil.getData("cid", "");
    }

    /**
     * Hashes ms with cid spliced in after its first eight characters. For cid "1234567890123" and
     * ms "ab", the input to Utils.md5 is "ab12345678ab90123". A cid shorter than 13 characters
     * yields an empty string.
     */
    @Override
    public String getCode() {
        String cid = (String) SharedPreferencesUtil.getData("cid", "");
        String code = (String) SharedPreferencesUtil.getData("ms", "");
        String md5Code = "";
        if (cid != null && cid.length() >= 13) {
            md5Code = Utils.md5(code + cid.substring(0, 8) + code + cid.substring(8));
        }
        return md5Code;
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread and may touch the web
     * view. jscall goes to HxLogined, share goes to aldenexShareImgResult, and the mini-program
     * and alipay actions go to Hx_Union_Payed.
     */
    public class PageResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            if (intentAction.equals("hx-weiqianbi.jscall")) {
                Log.v(TAG, "code:" + intent.getStringExtra("code") + ",state:" + intent.getStringExtra("state"));
                // 登录状态
                webJsLogined(intent.getStringExtra("code"), intent.getStringExtra("state"));
            } else if (intentAction.equals("hx-weiqianbi.cb_wx_payed")) {
                Log.v(TAG, "hx-weiqianbi.cb_wx_payed:" + intent.getStringExtra("code"));
                // Only a payment started through hxPayUnion sets "Cloud"; any other cb_wx_payed
                // result goes to Hx_WX_Payed.
                if (payFlag.equals("Cloud")){
                    webJsPayResult(intent.getStringExtra("code"));
                }else {
                    webJsPayed(intent.getStringExtra("code"));
                }
                // The flag is cleared after either branch, so a "Cloud" payment affects only the
                // one broadcast that follows it.
                payFlag = "";
            } else if (intentAction.equals("hx-weiqianbi.share")) {
                Log.e(TAG,"分享成功！");
                String msg = intent.getStringExtra("msg");
                // JSONObject.quote turns msg into a double-quoted, escaped script string literal
                // before it is placed in the call.
                mBinding.webView.evaluateJavascript("aldenexShareImgResult(" + JSONObject.quote(msg) + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            } else if (intentAction.equals("hx-weiqianbi.cb_wx_mini_payed")) {
                webJsPayResult(intent.getStringExtra("code"));
            } else if (intentAction.equals("hx-weiqianbi.alipay")) {
                String code = intent.getStringExtra("code");
                webJsPayResult(code);
            } else {
                Log.v(TAG, "intentAction unknown:" + intentAction);
            }

        }
    }

    /**
     * Calls HxLogined with code and state each passed through JSONObject.quote, so both arrive as
     * string literals.
     */
    public void webJsLogined(String code, String state) {
        StringBuffer js = new StringBuffer();
        js.append("javascript:HxLogined(");
        js.append(JSONObject.quote(code));
        js.append(",");
        js.append(JSONObject.quote(state));
        js.append(");");
        mBinding.webView.evaluateJavascript(js.toString(), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });
    }

    /**
     * Wraps code in single quotes: code "0" gives javascript:Hx_WX_Payed('0');. It is used by
     * cb_wx_payed broadcasts outside "Cloud" mode and by onResult.
     */
    public void webJsPayed(String code) {
        StringBuffer js = new StringBuffer();
        js.append("javascript:Hx_WX_Payed(");
        js.append("'").append(code).append("'");
        js.append(");");
        mBinding.webView.evaluateJavascript(js.toString(), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });
    }

    /**
     * 改变TS用户连接状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TS3ConnectStatusEvent event) {
        // 判断如果为断开连接设置断开一键操作按钮做的逻辑
        if (((ConnectStatusChange) event.getEvent()).getNewStatus() == 0) {
            // A new status of 0 takes the disconnect path; every other status goes to muteOrPlay,
            // which also connects when the service is not bound.
            disconnectedChatRoom();
        } else {
            muteOrPlay();
        }
    }

    /**
     * 是否主动切断连接，主动为true；被动为false
     */
    private boolean isInitiativeDisconnect = false;
    /**
     * 聊天室服务是否绑定
     */
    private boolean mServiceBound = false;

    /**
     * Speak type follows the headset status: 1 maps to 0, 2 maps to 2, and any other value maps to
     * 1. Any start code other than 0 is treated as a failure: the service is stopped and unbound
     * and mServiceBound is cleared.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Log.e(TAG, "onServiceConnected");
            mLocalBinder = (TSConnectionService.LocalBinder) binder;
            mConnectionService = mLocalBinder.getService();
            mConnectionHandler = mConnectionService.getConnectionHandler();

            int headsetStatus = HeadsetUtils.getHeadsetStatus(context);
            if (headsetStatus == 1) {
                mParams.mSpeakType = 0;
            } else if (headsetStatus == 2) {
                mParams.mSpeakType = 2;
            } else {
                mParams.mSpeakType = 1;
            }

            // mParams must already hold the values built in onClickConnect, because startConnect
            // is given that object.
            int startConnectCode = mLocalBinder.startConnect(mParams);
            String publicErrorString = PublicError.getPublicErrorString(startConnectCode);
            Log.e(TAG, "聊天室语音服务连接状态：" + startConnectCode + ",提示：" + publicErrorString);
            if (startConnectCode != 0) {
                Log.e(TAG, "连接出错: " + publicErrorString);
                mServiceBound = false;
                TSServiceUtils.stopService(context);
                TSServiceUtils.unBindService(context, mServiceConnection);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            setStatesForUnbound();
        }
    };

    /**
     * Also clears isInitiativeDisconnect, so a user-initiated mark applies to only one disconnect.
     */
    private void setStatesForUnbound() {
        Log.e("断开聊天室服务------", "聊天室服务断开成功！！！！！");
        mServiceBound = false;
        mLocalBinder = null;
        mConnectionService = null;
        mConnectionHandler = null;
        isInitiativeDisconnect = false;
    }

    /**
     * 点击【连接】按钮执行连接聊天室逻辑
     */
    public void onClickConnect() {
        // A fresh identity is created on every connect. The port is parsed from portStr: "" gives
        // 0 and "1234" gives 1234, while a non-numeric value makes Integer.parseInt throw
        // NumberFormatException. The service is started and then bound, and the bind result
        // becomes mServiceBound.
        if (validateInset()) {
            String identity = HxApplication.getApp().getNativeInstance().ts3client_createIdentity();
            int port = 0;
            if (portStr.length() > 0) {
                port = Integer.parseInt(portStr);
            }
            mParams = new ConnectionParams(server, port, nickname, identity);
            TSServiceUtils.startService(context);
            //绑定Service
            mServiceBound = TSServiceUtils.bindService(context, mServiceConnection);
        }
        // Runs even when validation fails, so the previous user-initiated mark never carries over
        // into a new connect attempt.
        isInitiativeDisconnect = false;
    }

    /**
     * 点击【断开】按钮执行断开聊天室逻辑
     */
    public void onClickDisconnect() {
        // Only asks the connection to drop. Stopping and unbinding the service happen later, in
        // disconnectedChatRoom, when a status event with new status 0 arrives.
        if (mLocalBinder != null) {
            mLocalBinder.disconnect();
        }
    }

    /**
     * 验证设置的服务和昵称是否有值
     */
    private boolean validateInset() {
        boolean isValidServer = (server != null && server.length() != 0);
        boolean isValidUsername = (nickname != null && nickname.length() != 0);
        return isValidServer && isValidUsername;
    }

    /**
     * Any non-zero status shows the icon with its playing animation; if the service is not bound
     * yet, a connect is started with the stored details.
     */
    private void muteOrPlay() {
        mBinding.ivAudio.setVisibility(View.VISIBLE);
        audioPlayingAnim();
        if (!mServiceBound) {
            onClickConnect();
            return;
        }
    }

    /**
     * After a user-initiated disconnect, the icon stays visible in its stopped image so the user
     * can reconnect; otherwise it is hidden. The service is stopped and unbound only when bound
     * and still running, but the state fields are reset in every case.
     */
    private void disconnectedChatRoom() {
        if (isInitiativeDisconnect) {
            mBinding.ivAudio.setVisibility(View.VISIBLE);
            audioStopAnim();
        } else {
            mBinding.ivAudio.setVisibility(View.GONE);
        }
        if (mServiceBound && TSServiceUtils.isServiceRunning(context)) {
            TSServiceUtils.stopService(context);
            TSServiceUtils.unBindService(context, mServiceConnection);
            mServiceBound = false;
        }
        setStatesForUnbound();
    }

    public void audioPlayingAnim() {
        // The cast on the next line requires play_audio to be an animation drawable; its animation
        // is started after it is set as the background.
        mBinding.ivAudio.setBackground(getResources().getDrawable(R.drawable.play_audio));
        AnimationDrawable background = (AnimationDrawable) mBinding.ivAudio.getBackground();
        if (background != null)
            background.start();
    }


    public void audioStopAnim() {
        // Stops the animation only when the current background is an AnimationDrawable, then
        // replaces it with the static music_no image.
        if (mBinding.ivAudio.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable background = (AnimationDrawable) mBinding.ivAudio.getBackground();
            if (background != null)
                background.stop();
        }
        mBinding.ivAudio.setBackground(getResources().getDrawable(R.drawable.music_no));
    }

    /**
     * With camera permission already granted, the scanner opens directly. Otherwise the "scan"
     * popup explains the need, and confirming it leads to the permission request in popupImpl.
     */
    private void goQRCode() {
        if (XXPermissions.isGranted(this, Permission.CAMERA)) {
            startActivity(new Intent(this, QRCodeActivity.class));
        } else {
            showScanPopup("scan", getString(R.string.perm_camera_title), getString(R.string.perm_camera));
        }
    }

    /**
     * 二维码扫描返回结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQRCodeEvent(QRResultEvent event) {
        String json = event.getResult();
        // The subscriber already runs on the main thread, so runOnUiThread runs this block
        // immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 扫描内容作为转义后的字符串字面量传入
                mBinding.webView.evaluateJavascript("Hx_Scaned(" + JSONObject.quote(json) + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.e(TAG, "二维码扫描结果，onReceiveValue: " + value);
                    }
                });
            }
        });
    }

    /**
     * 文件上传后
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upLoadRes(UploadResToWebEvent event){
        // Called both as an EventBus subscriber and directly from onActivityResult for request
        // 10011. The files string is placed between single quotes in the Hx_Uploaded call.
        String files = event.getFiles();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBinding.webView.evaluateJavascript("Hx_Uploaded('" + files + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.e(TAG, "上传文件结果，upLoadRes: " + value);
                    }
                });
            }
        });
    }

    private void showImageOrVideo(List<Photo> photoList, int current) {
        // Rejects an index outside the list, which also covers an empty list: with three photos,
        // current 3 or -1 shows nothing.
        if (current < 0 || current >= photoList.size()) {
            return;
        }
        // The transition's vertical offset is set to the status bar height before the viewer opens
        // from tvPre. A download tap maps the viewer position back to its MyData.
        Config.INSTANCE.setTRANSITION_OFFSET_Y(Utils.getStatusBarHeight(this));
        new CustomTransitionHelper().show(mBinding.tvPre, (MyData) photoList.get(current), photoList, current, this, new PreviewDownloadClickListener() {
            @Override
            public void onPreviewDownloadClick(Fragment fragment, int position) {
                MyData myData = (MyData) photoList.get(position);
                downloadFile(fragment, myData);
            }
        }, entityList);
    }

    private void downloadFile(Fragment fragment, MyData myData) {
        // Downloads only when all three storage and media permissions are granted; an empty
        // resource URL is skipped. Otherwise the "store" popup explains the request.
        if (XXPermissions.isGranted(this, Permission.READ_MEDIA_IMAGES, Permission.READ_MEDIA_VIDEO, Permission.WRITE_EXTERNAL_STORAGE)) {
            String resUrl = myData.getResUrl();
            if (!TextUtils.isEmpty(resUrl)) FileUtils.downloadFile(this, resUrl);
        } else {
            showStorePopup(fragment, "store", getString(R.string.perm_external_storage_title), getString(R.string.perm_external_storage), myData);
        }
    }

    /**
     * The popup is created once, with the first fragment that needs it. The listener is replaced
     * on every call so that confirming acts on the latest myData.
     */
    private void showStorePopup(Fragment fragment, String perId, String title, String info, MyData myData) {
        if (mStorePopup == null) {
            mStorePopup = new PermissionPopup(fragment);
        }
        mStorePopup.setPermissionOkListener(new PermissionPopup.PermissionOkListener() {
            @Override
            public void onPermissionOk(String perId, String des) {
                popupImpl(perId, myData);
            }
        });
        mStorePopup.setType(perId, "");
        mStorePopup.setInfo(title, info);
        mStorePopup.showPopupWindow();
    }

    /**
     * The listener is set only once because, unlike the store popup, it carries no per-call data.
     */
    private void showScanPopup(String perId, String title, String info) {
        if (mScanPopup == null) {
            mScanPopup = new PermissionPopup(this);
            mScanPopup.setPermissionOkListener(new PermissionPopup.PermissionOkListener() {
                @Override
                public void onPermissionOk(String perId, String des) {
                    popupImpl(perId, null);
                }
            });
        }
        mScanPopup.setType(perId, "");
        mScanPopup.setInfo(title, info);
        mScanPopup.showPopupWindow();
    }

    /**
     * For "store", all three permissions are requested and the download runs only when all are
     * granted; a partial grant shows a toast. A permanent denial offers the system settings page.
     * For "scan", the settings dialog appears on every denial, not only a permanent one.
     */
    private void popupImpl(String perId, MyData myData) {
        if ("camera".equals(perId)) {

        } else if ("store".equals(perId)) {
            XXPermissions.with(V4WebActivity.this)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .permission(Permission.READ_MEDIA_IMAGES)
                    .permission(Permission.READ_MEDIA_VIDEO)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            if (allGranted) {
                                String resUrl = myData.getResUrl();
                                if (!TextUtils.isEmpty(resUrl))
                                    FileUtils.downloadFile(V4WebActivity.this, resUrl);
                            } else {
                                ToastUtils.s(V4WebActivity.this, "存储权限未获取，无法下载");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean neverAskAgain) {
                            if (neverAskAgain) {
                                new AlertDialog.Builder(context)
                                        .setTitle(R.string.common_permission_description_title)
                                        .setMessage(getString(R.string.common_permission_store_fail_hint))
                                        .setCancelable(false)
                                        .setPositiveButton(R.string.common_permission_granted, (dialog, which) -> {
                                            dialog.dismiss();
                                            XXPermissions.startPermissionActivity((Context) context, permissions);
                                        })
                                        .setNegativeButton(R.string.common_permission_denied, (dialog, which) -> dialog.dismiss())
                                        .show();
                            }
                        }
                    });
        } else if ("scan".equals(perId)) {
            XXPermissions.with(this)
                    .permission(Permission.CAMERA)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            if (allGranted) {
                                Intent intent = new Intent(V4WebActivity.this, QRCodeActivity.class);
                                startActivity(intent);
                            } else {
                                ToastUtils.s(V4WebActivity.this, "相机权限未获取，无法下载");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean neverAskAgain) {
                            new AlertDialog.Builder(context)
                                    .setTitle(R.string.common_permission_description_title)
                                    .setMessage(getString(R.string.common_permission_scan_fail_hint))
                                    .setCancelable(false)
                                    .setPositiveButton(R.string.common_permission_granted, (dialog, which) -> {
                                        dialog.dismiss();
                                        XXPermissions.startPermissionActivity((Context) context, permissions);
                                    })
                                    .setNegativeButton(R.string.common_permission_denied, (dialog, which) -> dialog.dismiss())
                                    .show();
                        }
                    });
        }
    }

    //登录存储
    private void saveLoginedTokey(String cid, String ms) {
        // cid and ms are read back by getUserLoginInfo, getCid and getCode. The event is posted
        // sticky so subscribers that register later still receive it.
        SharedPreferencesUtil.putData("cid", cid);
        SharedPreferencesUtil.putData("ms", ms);
        SharedPreferencesUtil.putData("isLogin", true);
        EventBus.getDefault().postSticky(new PersonalCenterEvent(""));
    }

    // 登出
    private void clearLoginedTokey() {
        loginFailure();
    }

    /**
     * Routes by type code: "01" to payWX, "02" to payAliPay, "03" to payCloudQuickPay, "04" to
     * payAliPayMiniPro, "05" to payWxMini and "21" to payWxMiniTest. Any other code does nothing.
     */
    private void payPermission() {
        if (payType.equals("01")) {
            payWX(payParams);
        } else if (payType.equals("02")) {
            payAliPay(payParams);
        } else if (payType.equals("03")){
            payCloudQuickPay(payParams);
        } else if (payType.equals("04")) {
            payAliPayMiniPro(payParams);
        } else if (payType.equals("05")) {
            payWxMini(payParams);
        } else if (payType.equals("21")){
            payWxMiniTest(payParams);
        }
    }

    //微信支付
    private void payWX(String payData) {
        // Sends channel "01" with the raw pay data through UnifyPayPlugin. Since initView set this
        // activity as the plugin's listener, outcomes are handled in onResult.
        if (Utils.isWeixinAvilible(this)) {
            UnifyPayRequest payRequest = new UnifyPayRequest();
            payRequest.payChannel = "01";
            payRequest.payData = payData;
            Log.d("ddebug", "payWX ===> "+payRequest.payData);
            UnifyPayPlugin.getInstance(this).sendPayRequest(payRequest);
        } else {
            ToastUtils.s(this, "请先安装微信");
        }
    }

    //微信小程序支付
    private void payWxMiniTest(String payData) {
        if (Utils.isWeixinAvilible(this)) {
            WechatShare wechatShare = new WechatShare(this);
            wechatShare.payByWxMiniTest(payData);
        } else {
            ToastUtils.s(this, "请先安装微信");
        }
    }

    private void payWxMini(String payData) {
        if (Utils.isWeixinAvilible(this)) {
            WechatShare wechatShare = new WechatShare(this);
            wechatShare.payByWxMini(payData);
        } else {
            ToastUtils.s(this, "请先安装微信");
        }
    }

    //支付宝常规支付
    private void payAliPay(String payData) {
        // Sends channel "02" through the same plugin path as payWX when the Alipay app is
        // installed.
        if (Utils.isAliPayInstalled(this)) {
            UnifyPayRequest payRequest = new UnifyPayRequest();
            payRequest.payChannel = "02";
            payRequest.payData = payData;
            UnifyPayPlugin.getInstance(this).sendPayRequest(payRequest);
        } else {
            ToastUtils.s(this, "请先安装支付宝");
        }
    }

    /**
     * Message tag that lets doActionHandler recognise results posted by payAli's worker thread.
     */
    private static final int SDK_PAY_FLAG = 10009;

    //支付宝小程序支付
    private void payAliPayMiniPro(final String orderstr) {
        // After the request is sent, the order string is recorded. The first existing row object
        // is reused and filled, the table is emptied, and the object is inserted again, so exactly
        // one row remains. webJsPayResult empties the table once a result reaches the page.
        if (Utils.isAliPayInstalled(this)) {

            UnifyPayRequest payRequest = new UnifyPayRequest();
            payRequest.payChannel = "04";
            payRequest.payData = orderstr;
            UnifyPayPlugin.getInstance(this).sendPayRequest(payRequest);

            List<AliPayBean> aliPayBeans = this.mAliPayBeanDao.loadAll();
            AliPayBean aliPayBean;
            if (aliPayBeans != null && (!aliPayBeans.isEmpty())) {
                aliPayBean = aliPayBeans.get(0);
            } else {
                aliPayBean = new AliPayBean();
            }
            aliPayBean.setAppPayRequest(orderstr);
            aliPayBean.setTime(System.currentTimeMillis());
            aliPayBean.setPayCode("1000");
            mAliPayBeanDao.deleteAll();
            mAliPayBeanDao.insert(aliPayBean);
        } else {
            ToastUtils.s(this, "请先安装支付宝");
        }
    }

    /**
     * Created with no Looper while the activity is being built on the main thread, so
     * handleMessage runs there. A status "X" becomes {"resultStatus":"X"} and is passed as
     * Hx_ALI_Payed('{"resultStatus":"X"}').
     */
    private Handler doActionHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    PayResult payResult = new PayResult(map);
                    String resultStatus = payResult.getResultStatus();
                    resultStatus = "{\"resultStatus\":\"" + resultStatus + "\"}";
                    mBinding.webView.evaluateJavascript("Hx_ALI_Payed('" + resultStatus + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {

                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Reads "tn" from the JSON pay data; unparsable data or a missing key replaces it with a fixed
     * placeholder. Nothing is sent unless the app checked by isUniopayInstalled is present.
     */
    private void payCloudQuickPay(String payData) {
        if (Utils.isUniopayInstalled(this)) {
            String tn = "";
            try {
                JSONObject jsonObject = new JSONObject(payData);
                tn = jsonObject.getString("tn");
            } catch (JSONException e) {
                e.printStackTrace();
                tn = "空";
            }
            UPPayAssistEx.startPay(V4WebActivity.this, null, null, tn, "00");
            Log.d("test","云闪付支付 tn = "+tn);
        } else {
            ToastUtils.s(this, "请先安装云闪付");
        }
    }

    /**
     * Forwards only the event's code to the page through Hx_Union_Payed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAliPayResultEvent(AlipayResultEvent event) {
        String payCode = event.getCode();
        String msg = event.getMsg();
        webJsPayResult(payCode);
    }

    /**
     * Code "0" gives javascript:Hx_Union_Payed('0');. The callback runs after evaluation returns
     * and empties the AliPayBean table, so a stored order record is removed once any such result
     * reaches the page.
     */
    private void webJsPayResult(String payCode) {
        StringBuffer js = new StringBuffer();
        js.append("javascript:Hx_Union_Payed(");
        js.append("'").append(payCode).append("'");
        js.append(");");
        mBinding.webView.evaluateJavascript(js.toString(), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                mAliPayBeanDao.deleteAll();
            }
        });
    }

    /**
     * Shows resultInfo as a toast and reports resultCode through Hx_WX_Payed, the same function
     * used for cb_wx_payed results outside "Cloud" mode.
     */
    @Override
    public void onResult(String resultCode, String resultInfo) {
        Log.d(TAG, "onResult resultCode=" + resultCode + ", resultInfo=" + resultInfo);
        ToastUtils.s(this,resultInfo);
        webJsPayed(resultCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 10, the "pay_result" extra is compared case-insensitively: "success"
        // becomes "0", "fail" becomes "-1", "cancel" becomes "-2", and any other value becomes an
        // empty code. A null data intent reports nothing.
        if (requestCode == 10) {
            if (data == null) {
                return;
            }
            String resultCode1 = "";
            String str = data.getExtras().getString("pay_result");
            if (str.equalsIgnoreCase("success")) {
                resultCode1 = "0";
            } else if (str.equalsIgnoreCase("fail")) {
                resultCode1 = "-1";
            } else if (str.equalsIgnoreCase("cancel")) {
                resultCode1 = "-2";
            }
            webJsPayResult(resultCode1);
        } else if (requestCode == 10011 && resultCode == RESULT_OK) {
            upLoadRes(new UploadResToWebEvent(data.getStringExtra("uploadJson")));
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown reverses the setup: the pay plugin is cleaned, the receiver from initReceiver
        // is unregistered, and the voice service is stopped if it is still bound. The web view is
        // then detached from its parent before it is stopped and destroyed. Any Throwable from
        // that work is only logged, so super.onDestroy still runs.
        UnifyPayPlugin.getInstance(this).clean();
        unregisterReceiver(pageResultReceiver);

        if (mServiceBound && TSServiceUtils.isServiceRunning(context)) {
            TSServiceUtils.stopService(context);
            TSServiceUtils.unBindService(context, mServiceConnection);
            mServiceBound = false;
        }

        try {
            if (mBinding.webView!=null){
                ViewParent parent = mBinding.webView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(mBinding.webView);
                }

                mBinding.webView.stopLoading();
                mBinding.webView.getSettings().setJavaScriptEnabled(false);
                mBinding.webView.clearHistory();
                mBinding.webView.setWebViewClient(null);
                mBinding.webView.removeAllViewsInLayout();
                mBinding.webView.removeAllViews();
                mBinding.webView.destroy();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
    }
}
