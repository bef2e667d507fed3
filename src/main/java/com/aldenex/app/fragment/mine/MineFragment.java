/*
 * Hosts the personal-center web page in an X5 WebView and serves as the native side of its
 * JavaScript bridge. initView inflates the binding, builds the WebView and refresh layout, loads
 * the stored company groups and payment-record DAO, and wires the back arrow. The page then calls
 * methods on the object registered as "aldenex", and the code posts view and activity work to the
 * UI thread with runOnUiThread. Results go back to the page through evaluateJavascript calls to
 * page functions such as HxLoginToken, Hx_ALI_Payed, Hx_Union_Payed, Hx_Uploaded and
 * getDetailData. mCurrentUrl, refreshed on each page start, gates the bridge methods that read or
 * write the stored login values.
 */
package com.aldenex.app.fragment.mine;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.alipay.sdk.app.PayTask;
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
import com.aldenex.app.activity.v4.login.LoginActivity;
import com.aldenex.app.activity.v4.web.V4WebActivity;
import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.base.BaseMvpFragment;
import com.aldenex.app.base.HxApplication;
import com.aldenex.app.databinding.FragmentMineBinding;
import com.aldenex.app.db.AliPayBeanDao;
import com.aldenex.app.db.BsciCompanyBeanDao;
import com.aldenex.app.db.bean.AliPayBean;
import com.aldenex.app.db.bean.BsciCompanyBean;
import com.aldenex.app.entity.AlipayResultEvent;
import com.aldenex.app.entity.AuctionBidEntity;
import com.aldenex.app.entity.AuctionDetailsEntity;
import com.aldenex.app.entity.CidEntity;
import com.aldenex.app.entity.CompanyEntity;
import com.aldenex.app.entity.PayResult;
import com.aldenex.app.entity.TokenEntity;
import com.aldenex.app.event.PersonalCenterEvent;
import com.aldenex.app.listener.AuctionListBidPriceListener;
import com.aldenex.app.listener.MineListener;
import com.aldenex.app.listener.PreviewDownloadClickListener;
import com.aldenex.app.listener.WebPageLoadFinishListener;
import com.aldenex.app.popup.AuctionBidPopup;
import com.aldenex.app.popup.PermissionPopup;
import com.aldenex.app.popup.SpecialListBidPricePopup;
import com.aldenex.app.share.ShareWithWeChat;
import com.aldenex.app.share.WechatShare;
import com.aldenex.app.util.DarkModeUtils;
import com.aldenex.app.util.FileUtils;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.aldenex.app.util.ToastUtils;
import com.aldenex.app.util.UpdateAppUtils;
import com.aldenex.app.util.Utils;
import com.aldenex.app.util.WebSettingUtils;
import com.aldenex.app.web.TWebView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.unionpay.UPPayAssistEx;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的
 */
public class MineFragment extends BaseMvpFragment<MinePresenterImpl> implements MineContract.MineView,
        View.OnClickListener, MineListener, AuctionListBidPriceListener, AuctionBidPopup.AuctionBidListener,
        SpecialListBidPricePopup.RefreshPriceListener {

    /**
     * Log tag, also passed to WebSettingUtils when the WebView is configured.
     */
    private final String TAG = "MineFragment";
    private FragmentMineBinding mBinding;
    private WebSettings mWebSettings;
    private WebView mWebView;
    /**
     * Volatile because it is written on the UI thread (initWeb and the page-start callback) but
     * read inside bridge methods, which run on a different thread from the UI.
     */
    private volatile String mCurrentUrl;//当前页面的网址，供JS接口判断页面来源
    private String userAgent;
    private AuctionBidPopup mAuctionBidPopup;
    private SpecialListBidPricePopup mSpecialListBidPricePopup;
    private String payFlag = "";
    /**
     * Keeps the last token received, so an onTokenSuccess call with a null entity sends the
     * previous value (initially empty) to the page.
     */
    private String token = "";
    private String[] backUrl;
    /**
     * First row of the company table, loaded once in initDao; its groups JSON fills entityList.
     */
    private BsciCompanyBean mBsciCompanyBean;
    private AliPayBeanDao mAliPayBeanDao;
    /**
     * payType and payParams are stored by hxPayUnion so that payPermission, which runs later on
     * the UI thread, can read them; a second hxPayUnion call before that Runnable runs replaces
     * both.
     */
    private String payType;
    private String payParams;
    /**
     * Set when the fragment is recreated from saved state; onTokenSuccess consumes it once to
     * report a pending mini-program payment and then clears it.
     */
    private boolean isPageReset = false;
    /**
     * Default share link data; shareWx and shareWxOpen overwrite these four fields with whatever
     * the page sends.
     */
    private String url = "https://m.demo.example/";
    private String title = "示例应用,示例网站";
    private String desc = "www.demo.example";
    private String image = "";
    private boolean blShareDefault = true;
    private BsciCompanyBeanDao mBsciCompanyBeanDao;
    private boolean isInit = false;
    /**
     * Last bid price chosen in the list popup, returned to the presenter through getPrice; null
     * until onAuctionListBidPrice runs.
     */
    private String bid_price;
    /**
     * Item code of the lot last opened through auctionBid; used for getItemCode and for the
     * getDetailData refresh calls.
     */
    private String itemCode;
    private PermissionPopup mStorePopup;
    private PermissionPopup mScanPopup;
    private static final String LOG_FILE = Environment.getExternalStorageDirectory()
            .getPath() + "/hxgqwlog.txt";
    /**
     * Company groups decoded in initDao and handed to the image preview helper; stays empty when
     * the table has no rows.
     */
    private List<CompanyEntity> entityList = new ArrayList<>();

    /**
     * Message code that tags Alipay results sent from the payAli worker thread to doActionHandler.
     */
    private static final int SDK_PAY_FLAG = 10009;

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment; payAli's worker thread posts the payV2 result map here so the
     * WebView is touched on that thread.
     */
    private Handler doActionHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only SDK_PAY_FLAG messages are handled; any other message is ignored after the
            // superclass call.
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                Map<String, String> resultMap = (Map<String, String>) msg.obj;
                PayResult payResult = new PayResult(resultMap);
                String resultInfo = payResult.getResultStatus();
                // Builds the JSON by concatenation and wraps it in single quotes for the call; for
                // a status S the page receives Hx_ALI_Payed('{"resultStatus":"S"}').
                String result = "{" + "\"resultStatus\":\"" + resultInfo + "\"}";
                mWebView.evaluateJavascript("Hx_ALI_Payed('" + result + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String retValue) {

                    }
                });
            }
        }
    };

    /**
     * Returns the root of the binding that initView inflates, so mBinding must already exist when
     * this is called.
     */
    @Override
    protected View initLayoutResID() {
        return mBinding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the fragment is being recreated rather than created fresh; that
        // is the only place isPageReset becomes true.
        if (savedInstanceState != null) {
            isPageReset = true;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isNeedEvent() {
        return true;
    }

    @Override
    protected void loadData() {

    }

    /**
     * The binding is inflated first because every later step reads it; the WebView is created and
     * starts loading before the DAOs are fetched, and initDao fills entityList used later by the
     * image preview.
     */
    @Override
    protected void initView(LayoutInflater inflater) {
        mBinding = FragmentMineBinding.inflate(inflater);
        initWeb();
        initSmartRefresh();
        initDB();
        initDao();
        initListener();
    }

    /**
     * Only the title-bar back arrow gets a click handler; everything else is driven by the page.
     */
    private void initListener() {
        mBinding.ivBack.setOnClickListener(this);
    }

    /**
     * Reads every company row but uses only the first; its groups string is a JSON array decoded
     * into CompanyEntity objects and appended to entityList. A null result from Gson leaves the
     * list as it was.
     */
    private void initDao() {
        mBsciCompanyBeanDao = HxApplication.getDaoSession().getBsciCompanyBeanDao();
        List<BsciCompanyBean> mBsciCompanyBeans = mBsciCompanyBeanDao.loadAll();
        if (mBsciCompanyBeans != null && !mBsciCompanyBeans.isEmpty()) {
            mBsciCompanyBean = mBsciCompanyBeans.get(0);
            String groups = mBsciCompanyBean.getGroups();
            // The anonymous TypeToken subclass captures the full generic type List<CompanyEntity>,
            // which a plain class literal cannot express because of erasure.
            Type type = new TypeToken<List<CompanyEntity>>() {
            }.getType();
            List<CompanyEntity> companyEntities = new Gson().fromJson(groups, type);
            if (companyEntities != null) {
                entityList.addAll(companyEntities);
            }
        }
    }

    /**
     * Keeps the DAO for the single stored mini-program payment record used by payAliPayMiniPro,
     * onTokenSuccess and webJsPayResult.
     */
    private void initDB() {
        mAliPayBeanDao = HxApplication.getDaoSession().getAliPayBeanDao();
    }

    /**
     * Returns true when the caller should handle the back press itself and false when the WebView
     * consumed it. With history on the help page it still returns true; with history on any other
     * page it goes back and returns false; with no history it returns true.
     */
    public boolean onBackClick() {
        // 按返回键时，先看页面是否可以返回，否则退出页面
        if (mWebView.canGoBack()) {
            if (mWebView.getUrl().equals(ApiConstant.API_H5_HELP)) {
                return true;
            } else {
                mWebView.goBack();
                return false;
            }
        } else {
            return true;
        }

    }

    /**
     * The back arrow only walks the WebView history; a tap with no history does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back && mWebView.canGoBack()) {
            mWebView.goBack();
        }
    }


    /**
     * Pull-to-refresh and load-more are both switched off here; the listener below reloads the
     * page, and the onFinish callback set up in initWeb closes the refresh when loading ends.
     */
    private void initSmartRefresh() {
        mBinding.smartRefreshLayout.setEnableRefresh(false);
        mBinding.smartRefreshLayout.setEnableLoadMore(false);
        mBinding.smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        mBinding.smartRefreshLayout.setEnableOverScrollDrag(false);//是否启用越界拖动（仿苹果效果）
        mBinding.smartRefreshLayout.setEnableHeaderTranslationContent(true);//是否下拉Header的时候向下平移列表或者内容
        mBinding.smartRefreshLayout.setDisableContentWhenRefresh(false);//是否在刷新的时候禁止列表的操作
        mBinding.smartRefreshLayout.setEnableOverScrollBounce(false);//是否启用越界回弹
        // 刷新监听
        mBinding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The null check covers a refresh fired before initWeb has created the WebView.
                if (mWebView != null) {
                    mWebView.reload();
                }
            }
        });
    }

    /**
     * Builds the WebView in code and adds it to rlContent filling the whole area, then hands it to
     * WebSettingUtils with the progress bar and a load listener. The default user agent is read
     * before that helper runs so it receives the original string.
     */
    private void initWeb() {
        mWebView = new TWebView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(params);
        mBinding.rlContent.addView(mWebView);
        mWebSettings = mWebView.getSettings();
        userAgent = mWebSettings.getUserAgentString();
        WebSettingUtils.setWebSetting(TAG, mWebView, mBinding.progressBar, userAgent, new WebPageLoadFinishListener() {
            @Override
            public void onFinish() {
                // 结束刷新
                if (mBinding.smartRefreshLayout.isRefreshing()) {
                    mBinding.smartRefreshLayout.finishRefresh();
                }
                // The back arrow and the page's own title appear only when there is history and
                // the URL does not contain the mine page address; otherwise the arrow is hidden
                // and the fixed mine title is shown.
                if (mWebView.canGoBack() && mWebView.getUrl().indexOf(ApiConstant.API_H5_MINE) == -1) {
                    mBinding.ivBack.setVisibility(View.VISIBLE);
                    String title = mWebView.getTitle().trim();
                    mBinding.tvTitle.setText(title);
                } else {
                    mBinding.ivBack.setVisibility(View.GONE);
                    mBinding.tvTitle.setText(context.getResources().getString(R.string.mine));
                }
                // After each load the X5 extension scrolls back to the top; the null check skips
                // this when no extension object is available.
                IX5WebViewExtension ix5 = mWebView.getX5WebViewExtension();
                if (ix5 != null) {
                    ix5.scrollTo(0, 0);
                }
            }

            @Override
            public void onStart() {
                // Records the URL at each page start so the bridge checks see the page that is now
                // loading.
                mCurrentUrl = mWebView.getUrl();
            }
        });
        // Every @JavascriptInterface method of JavaScriptInterfaceImpl becomes callable from page
        // script as aldenex.<method>.
        mWebView.addJavascriptInterface(new JavaScriptInterfaceImpl(), "aldenex");
        // Set before loadUrl so bridge calls made during the first load are checked against the
        // mine page rather than a null URL.
        mCurrentUrl = ApiConstant.API_H5_MINE;
        mWebView.loadUrl(ApiConstant.API_H5_MINE);
        isInit = true;

    }

    @Override
    protected MinePresenterImpl initPresenter() {
        return new MinePresenterImpl(this);
    }

    @Override
    public void initImmersionBar() {
        // Status bar font and navigation icons are dark only in light mode; both bars use the
        // app_search_price_bg colour.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(DarkModeUtils.isDarkMode(context) ? false : true).statusBarColor(R.color.app_search_price_bg).navigationBarColor(R.color.app_search_price_bg).navigationBarDarkIcon(DarkModeUtils.isDarkMode(context) ? false : true).init();
    }

    /**
     * Reply to presenter.getToken, which the page starts through AppToken. After a recreate it
     * reads prepayid from the stored mini-program request and deletes the stored records, then
     * calls HxLoginToken. With token t, version V and no reset the page gets
     * HxLoginToken('{"app":"android","v":"V","token":"t","aLiMiniPayResult":""}'). Any exception,
     * such as malformed stored JSON, is swallowed and the page then gets no call.
     */
    @Override
    public void onTokenSuccess(TokenEntity tokenEntity) {
        try {
            if (tokenEntity != null) {
                token = tokenEntity.getToken();
            }
            String orderId = "";
            if (isPageReset) {
                List<AliPayBean> mAliPayBeans = mAliPayBeanDao.loadAll();
                if (mAliPayBeans != null && !mAliPayBeans.isEmpty()) {
                    AliPayBean mAliPayBean = mAliPayBeans.get(0);
                    if (mAliPayBean != null) {
                        String appPayRequest = mAliPayBean.getAppPayRequest();
                        JSONObject object = new JSONObject(appPayRequest);
                        orderId = object.optString("prepayid");
                    }
                    // All records are deleted whenever any exist, even if the first one was null,
                    // so a pending order id is reported at most once.
                    mAliPayBeanDao.deleteAll();
                }
                // Cleared even when nothing was stored, so only the first token after a recreate
                // looks for a pending payment.
                isPageReset = false;
            }
            String result = "{" + "\"app\":\"android\"," + "\"v\":\"" + Utils.getAppVersionName(context) + "\"," + "\"token\":\"" + token + "\"," + "\"aLiMiniPayResult\":\"" + orderId + "\"}";
            mWebView.evaluateJavascript("HxLoginToken('" + result + "')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String retValue) {

                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public void onTokenError(int status, String errMsg) {

    }

    @Override
    public void onGetCidSuccess(CidEntity cidEntity) {
        // The cid is stored only when the error field is exactly "0"; other responses leave the
        // saved cid unchanged.
        if ("0".equals(cidEntity.getError())) {
            SharedPreferencesUtil.putData("cid", cidEntity.getCid());
        }
    }

    /**
     * On an error of "0" the page is asked to reload the lot through getDetailData with the
     * current itemCode; the list popup receives the response in every case so it can show the
     * error information.
     */
    @Override
    public void onAuctionBidSuccess(AuctionBidEntity auctionBidEntity) {
        if (auctionBidEntity.getError().equals("0")) {
            mWebView.evaluateJavascript("getDetailData('" + itemCode + "')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String retValue) {
                    Log.e(TAG, "刷新拍项信息: " + retValue);
                }
            });
        }
        if (mSpecialListBidPricePopup != null) {
            mSpecialListBidPricePopup.setErrorInfo(auctionBidEntity);
        }
    }

    /**
     * Non-static inner class so its bridge methods can read and write the fragment's fields and
     * reach its presenter and context.
     */
    public class JavaScriptInterfaceImpl {

        @JavascriptInterface
        public String getAppInfo() {
            // Returns a JSON string such as {"app":"android","v":"V"} for version V.
            return "{" + "\"app\":\"android\"," + "\"v\":\"" + Utils.getAppVersionName(context) + "\"}";
        }

        @JavascriptInterface
        public String getUserLoginInfo() {
            // Pages that do not pass isSitePage get a JSON object with empty cid and code; others
            // get the stored cid and the value stored under "ms", returned as code.
            if (!WebSettingUtils.isSitePage(mCurrentUrl)) {
                return "{\"cid\":\"\",\"code\":\"\"}";
            }
            String cid = (String) SharedPreferencesUtil.getData("cid", "");
            String code = (String) SharedPreferencesUtil.getData("ms", "");
            return "{" + "\"cid\":\"" + cid + "\"," + "\"code\":\"" + code + "\"}";
        }

        @JavascriptInterface
        public void loaded() {

        }

        @JavascriptInterface
        public void appGo(String str) {
            if ("LOGINED".equals(str)) {

            } else if ("BACKANDRELOAD".equals(str)) {

            } else if ("RELOAD".equals(str)) {

            } else {

            }
        }

        @JavascriptInterface
        public void setAppforbiddenBack(String[] strs) {
            backUrl = strs;
        }

        /**
         * Starts the token request; the answer comes back asynchronously in onTokenSuccess, which
         * calls HxLoginToken on the page.
         */
        @JavascriptInterface
        public void AppToken() {
            presenter.getToken();
        }

        @JavascriptInterface
        public void AppCopy(String str) {
            // Strings longer than 128 characters are refused with a toast and the clipboard is
            // left unchanged; a string of exactly 128 characters is copied.
            if (str.length() > 128) {
                Toast toast = Toast.makeText(context, "字符数量超过128位，请重新选择", Toast.LENGTH_SHORT);
                toast.show();
            } else {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", str);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                Toast toast = Toast.makeText(context, "内容已复制到剪切板", Toast.LENGTH_SHORT);
                toast.show();
            }
        }

        /**
         * Writes cid and ms only for pages that pass isSitePage; saveLoginedTokey then posts the
         * event that reloads the mine page.
         */
        @JavascriptInterface
        public void AppLoginedSave(String cid, String ms) {
            if (!WebSettingUtils.isSitePage(mCurrentUrl)) {
                return;
            }
            saveLoginedTokey(cid, ms);
        }

        /**
         * Same as AppLoginedSave; thirdValue is accepted but not used.
         */
        @JavascriptInterface
        public void AppLoginedSave2(String cid, String ms, String thirdValue) {
            if (!WebSettingUtils.isSitePage(mCurrentUrl)) {
                return;
            }
            saveLoginedTokey(cid, ms);
        }

        /**
         * Gated on the current page like the login save; the stored login is handled by
         * loginFailure through clearLoginedTokey.
         */
        @JavascriptInterface
        public void AppLogout() {
            if (!WebSettingUtils.isSitePage(mCurrentUrl)) {
                return;
            }
            clearLoginedTokey();
        }

        /**
         * Passes the page's string unchanged to WechatShare.LoginWx.
         */
        @JavascriptInterface
        public void LoginWx(String str) {
            WechatShare wechatShare = new WechatShare(context);
            wechatShare.LoginWx(str);
        }

        @JavascriptInterface
        public void shareWxImg(String str) {

        }

        /**
         * Only stores the share data for later; no share UI is opened here.
         */
        @JavascriptInterface
        public void shareWx(String url, String title, String desc, String image) {
            MineFragment.this.url = url;
            MineFragment.this.title = title;
            MineFragment.this.desc = desc;
            MineFragment.this.image = image;
            blShareDefault = false;
        }

        /**
         * Stores the share data like shareWx, then opens the ShareWithWeChat dialog on the host
         * activity's fragment manager with those four values.
         */
        @JavascriptInterface
        public void shareWxOpen(String url, String title, String desc, String image) {
            MineFragment.this.url = url;
            MineFragment.this.title = title;
            MineFragment.this.desc = desc;
            MineFragment.this.image = image;
            ShareWithWeChat shareWithWeChat = new ShareWithWeChat();
            shareWithWeChat.setLinkInfo(MineFragment.this.url, MineFragment.this.title, MineFragment.this.desc, MineFragment.this.image);
            shareWithWeChat.show(getLifecycleActivity().getSupportFragmentManager(), "ShareWithWeChat");
        }

        @JavascriptInterface
        public void liveauction(String str1, String str2, String str3, String str4) {

        }

        /**
         * Hops to the UI thread to check that Alipay is installed, then runs PayTask.payV2 on a
         * new thread because that call blocks until the payment finishes. The result map goes
         * through doActionHandler, which calls Hx_ALI_Payed on the page; without the app only a
         * toast is shown.
         */
        @JavascriptInterface
        public void payAli(String orderstr) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 判断手机是否安装支付宝
                    if (Utils.isAliPayInstalled(context)) {
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(context);
                                // The true argument asks the Alipay SDK to show its loading
                                // indicator while paying.
                                Map<String, String> result = alipay.payV2(orderstr, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                doActionHandler.sendMessage(msg);
                            }
                        };

                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        ToastUtils.s(context, "请安装支付宝客户端App");
                    }

                }
            });

        }

        @JavascriptInterface
        public void payWx(String partnerId, String prepayId, String nonceStr, String timeStamp, String sign) {
            WechatShare wechatShare = new WechatShare(context);
            wechatShare.PayByWx(partnerId, prepayId, nonceStr, timeStamp, sign);
        }

        @JavascriptInterface
        public void WeixinMiniGo(String jsonStr) {
            // Reads ghid and gpath from the JSON; missing keys become empty strings through
            // optString, and malformed JSON is logged with nothing launched.
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    String mini_id = jsonObject.optString("ghid");
                    String mini_page = jsonObject.optString("gpath");
                    WechatShare wechatShare = new WechatShare(context);
                    wechatShare.launchWXMini(mini_id, mini_page);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @JavascriptInterface
        public void msgPushSet(String setting) {

        }

        @JavascriptInterface
        public void msgPushStatus() {

        }

        @JavascriptInterface
        public int memberConfirm() {
            // Returns 1 when the stored isPrivacyPolicy flag is true and 0 otherwise, including
            // when the flag has never been stored.
            return ((Boolean) SharedPreferencesUtil.getData("isPrivacyPolicy", false)) ? 1 : 0;
        }

        @JavascriptInterface
        public void ToolsUploadVideo() {
            // Only records a flag in shared preferences; nothing else happens here.
            SharedPreferencesUtil.putData("isUploadVideo", true);
        }

        /**
         * Sets payFlag, stores the channel code and its parameters in fields, then lets
         * payPermission choose the payment path on the UI thread.
         */
        @JavascriptInterface
        public void hxPayUnion(String payType, String payParams) {
            payFlag = "Cloud";
            MineFragment.this.payType = payType;
            MineFragment.this.payParams = payParams;
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    payPermission();
                }
            });
        }

        @JavascriptInterface
        public void checkNewVersion() {
            // Checks for an update against the update endpoint, passing the current version name.
            UpdateAppUtils.updateApp(context, ApiConstant.API_UPDATE, Utils.getAppVersionName(context), true);
        }

        @JavascriptInterface
        public void logoutApp() {
            // Finishes the host activity, which closes this fragment along with it.
            context.finish();
        }

        @JavascriptInterface
        public void toolsScanCode() {
            // Runs on the UI thread because goQRCode may start an activity or show the permission
            // popup.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    goQRCode();
                }
            });
        }

        @JavascriptInterface
        public void toolsUploadDetail() {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

        @JavascriptInterface
        public void toolsSysBrowser(String url) {
            // Only pages that pass isSitePage may open an external URL; an empty or null URL is
            // ignored, otherwise it is opened with ACTION_VIEW in another app.
            if (!WebSettingUtils.isSitePage(mCurrentUrl)) {
                return;
            }
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void toolsUploadFile(String cid) {
            // Opens the resource chooser with the cid and isDelay set; no result is expected back
            // from this variant.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(context, ChooseResActivity.class);
                    intent.putExtra("cid", cid);
                    intent.putExtra("isDelay", true);
                    startActivity(intent);
                }
            });
        }

        @JavascriptInterface
        public void toolsUploadFile2(String cid, String business) {
            // Like toolsUploadFile but adds business as "yewu" and starts for result with request
            // code 10011, which onActivityResult answers by calling Hx_Uploaded.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(context, ChooseResActivity.class);
                    intent.putExtra("cid", cid);
                    intent.putExtra("yewu", business);
                    intent.putExtra("isDelay", true);
                    startActivityForResult(intent, 10011);
                }
            });
        }

        @JavascriptInterface
        public void Logging(String message) {

        }

        @JavascriptInterface
        public void videoplay(String videoUrl) {

        }

        @JavascriptInterface
        public void videostop() {

        }

        @JavascriptInterface
        public void shareWxImgOpen(String str) {
            // Passes the page's string as "data" to ShareQrActivity and turns off the transition
            // animation with zero animation resources.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(context, ShareQrActivity.class);
                    intent.putExtra("data", str);
                    startActivity(intent);
                    context.overridePendingTransition(0, 0);
                }
            });
        }

        @JavascriptInterface
        public void goAppHome(String url) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Uses substring matches and tests "index.html" first, so a URL containing
                    // both opens tab 0; one containing only "mine.html" opens tab 3; any other URL
                    // does nothing.
                    if (url.indexOf("index.html") != -1) {
                        Intent intent = new Intent(context, IndexAppActivity.class);
                        intent.putExtra("index", 0);
                        startActivity(intent);
                    } else if (url.indexOf("mine.html") != -1) {
                        Intent intent = new Intent(context, IndexAppActivity.class);
                        intent.putExtra("index", 3);
                        startActivity(intent);
                    }
                }
            });
        }

        @JavascriptInterface
        public void toAppResponse(int type, String params) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Type 1 opens login, 2 opens the web screen at params, 3 opens lot details
                    // with params as the item code, 4 opens the goods page and ignores params; any
                    // other type does nothing.
                    if (1 == type) {
                        Intent intentV4Search = new Intent(context, LoginActivity.class);
                        startActivity(intentV4Search);
                    } else if (2 == type) {
                        Intent intentV4Web = new Intent(context, V4WebActivity.class);
                        intentV4Web.putExtra("webUrl", params);
                        startActivity(intentV4Web);
                    } else if (3 == type) {
                        Intent intentRemind = new Intent(context, AuctionDetailsNewActivity.class);
                        intentRemind.putExtra("itemCode", params);
                        startActivity(intentRemind);
                    }
                    if (4 == type) {
                        Intent intentV4Web = new Intent(context, V4WebActivity.class);
                        intentV4Web.putExtra("webUrl", ApiConstant.API_H5_GOODS);
                        startActivity(intentV4Web);
                    }
                }
            });

        }

        @JavascriptInterface
        public void auctionBid(String itemJson) {
            // Parses the lot JSON with Gson and keeps its item code for later refreshes and the
            // bid request; a null parse result shows nothing.
            AuctionDetailsEntity auctionDetailsEntity = new Gson().fromJson(itemJson, AuctionDetailsEntity.class);
            if (auctionDetailsEntity != null) {
                itemCode = auctionDetailsEntity.getItemcode();
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list popup is created once and reused, so its listeners are attached
                        // only on first use; initText refreshes its content each time and it is
                        // shown only if not already visible.
                        if (mSpecialListBidPricePopup == null) {
                            mSpecialListBidPricePopup = new SpecialListBidPricePopup(context);
                            mSpecialListBidPricePopup.setAuctionListBidPriceListener(MineFragment.this);
                            mSpecialListBidPricePopup.setRefreshPriceListener(MineFragment.this);
                        }
                        mSpecialListBidPricePopup.initText(auctionDetailsEntity);
                        if (!mSpecialListBidPricePopup.isShowing()) {
                            mSpecialListBidPricePopup.showPopupWindow();
                        }
                    }
                });
            }

        }

        @JavascriptInterface
        public void ImagePreview(String jsonStr) {
            if (!TextUtils.isEmpty(jsonStr)) {
                List<Uri> uriList = new ArrayList<>();
                List<String> urlList = new ArrayList<>();
                List<Photo> photoList = new ArrayList<>();
                int current = 0;
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // current defaults to 0 when absent; each photo gets a label of position over
                    // total, so three URLs give "1/3", "2/3" and "3/3".
                    current = jsonObject.optInt("current");
                    JSONArray urls = jsonObject.optJSONArray("urls");
                    if (urls != null) {
                        for (int i = 0; i < urls.length(); i++) {
                            uriList.add(Uri.parse(urls.optString(i)));
                            urlList.add(urls.optString(i));
                            photoList.add(new MyData(i, urls.optString(i), (i + 1) + "/" + urls.length(), false));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Copied into a final local because the Runnable can only capture effectively
                // final variables and current is reassigned above.
                int finalCurrent = current;
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showImageOrVideo(photoList, finalCurrent);
                    }
                });
            }
        }

        /**
         * Same parsing and display as ImagePreview, building only the photo list.
         */
        @JavascriptInterface
        public void ImagePreview2(String jsonStr) {
            if (!TextUtils.isEmpty(jsonStr)) {
                List<Photo> photoList = new ArrayList<>();
                int current = 0;
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    current = jsonObject.optInt("current");
                    JSONArray urls = jsonObject.optJSONArray("urls");
                    if (urls != null) {
                        for (int i = 0; i < urls.length(); i++) {
                            photoList.add(new MyData(i, urls.optString(i), (i + 1) + "/" + urls.length(), false));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                int finalCurrent = current;
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showImageOrVideo(photoList, finalCurrent);
                    }
                });
            }
        }
    }

    @Override
    public String getVersionName() {
        return Utils.getAppVersionName(context);
    }

    @Override
    public String getCid() {
        return (String) SharedPreferencesUtil.getData("cid", "");
    }

    /**
     * Needs a cid of at least 13 characters; otherwise returns an empty string. For cid
     * ABCDEFGHIJKLM and stored code k it hashes "k" + "ABCDEFGH" + "k" + "IJKLM" with md5. The
     * code here is read from the "code" key, not the "ms" key written by saveLoginedTokey.
     */
    @Override
    public String getCode() {
        String cid = (String) SharedPreferencesUtil.getData("cid", "");
        String code = (String) SharedPreferencesUtil.getData("code", "");
        if (cid != null && cid.length() >= 13) {
            return Utils.md5(code + cid.substring(0, 8) + code + cid.substring(8));
        }
        return "";
    }

    @Override
    public String getToken() {
        return (String) SharedPreferencesUtil.getData("token", "");
    }

    @Override
    public String getRes() {
        return "android";
    }

    @Override
    public String getAppVersion() {
        return Utils.getAppVersionName(context);
    }

    @Override
    public String getPrice() {
        return bid_price;
    }

    @Override
    public String getItemCode() {
        return itemCode;
    }

    /**
     * Loads the mine page only when the current URL is not exactly that address, so staying on it
     * does not reload.
     */
    @Override
    public void updatePage() {
        if (!mWebView.getUrl().equals(ApiConstant.API_H5_MINE)) {
            mWebView.loadUrl(ApiConstant.API_H5_MINE);
        }
    }

    /**
     * Called by the list popup with the chosen price; the price is stored for getPrice and the
     * confirm popup is created once, given this fragment as listener, filled and shown.
     */
    @Override
    public void onAuctionListBidPrice(String bid_price, String bid_type, String is_exists_next_bid) {
        this.bid_price = bid_price;
        if (mAuctionBidPopup == null) {
            mAuctionBidPopup = new AuctionBidPopup(context);
            mAuctionBidPopup.setAuctionBidListener(MineFragment.this);
        }
        mAuctionBidPopup.setContent(MineFragment.this.bid_price, bid_type, is_exists_next_bid);
        mAuctionBidPopup.showPopupWindow();
    }

    /**
     * Confirming in the bid popup starts the presenter's bid request, whose answer arrives in
     * onAuctionBidSuccess; getPrice and getItemCode expose the price and lot for it.
     */
    @Override
    public void onAuctionBid() {
        presenter.auctionBid();
    }

    /**
     * Asks the page to reload the current lot, the same call made after a successful bid.
     */
    @Override
    public void onRefreshPrice() {
        mWebView.evaluateJavascript("getDetailData('" + itemCode + "')", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String retValue) {
                Log.e(TAG, "刷新拍项信息: " + retValue);
            }
        });
    }

    /**
     * With camera permission the scanner opens at once; otherwise an explanation popup of type
     * "scan" is shown, and its confirm button leads to the permission request in popupImpl.
     */
    private void goQRCode() {
        if (XXPermissions.isGranted(context, Permission.CAMERA)) {
            Intent goQRCode = new Intent(context, QRCodeActivity.class);
            startActivity(goQRCode);
        } else {
            showScanPopup("scan", getString(R.string.perm_camera_title), getString(R.string.perm_camera));
        }
    }

    /**
     * Stores cid and ms and marks the user logged in before posting the sticky
     * PersonalCenterEvent; onEvent in this fragment reloads the mine page, and being sticky the
     * event also reaches subscribers that register later.
     */
    private void saveLoginedTokey(String cid, String ms) {
        SharedPreferencesUtil.putData("cid", cid);
        SharedPreferencesUtil.putData("ms", ms);
        SharedPreferencesUtil.putData("isLogin", true);
        EventBus.getDefault().postSticky(new PersonalCenterEvent(""));
    }

    private void clearLoginedTokey() {
        loginFailure();
    }

    private void showImageOrVideo(List<Photo> data, int current) {
        // Rejects any index outside the list, which also covers an empty list where every index
        // fails.
        if (current < 0 || current >= data.size()) {
            return;
        }
        // Sets the viewer's vertical transition offset to the status bar height before opening the
        // preview from tvPre.
        Config.INSTANCE.setTRANSITION_OFFSET_Y(Utils.getStatusBarHeight(context));
        new CustomTransitionHelper().show(mBinding.tvPre, (MyData) data.get(current), data, current, context, new PreviewDownloadClickListener() {
            @Override
            public void onPreviewDownloadClick(Fragment fragment, int position) {
                // The cast holds because the lists built in this file contain only MyData items;
                // downloads the item at the position the viewer reports.
                MyData mMyData = (MyData) data.get(position);
                downloadFile(fragment, mMyData);
            }
        }, entityList);
    }


    private void downloadFile(Fragment fragment, MyData mMyData) {
        // Downloads at once only when MANAGE_EXTERNAL_STORAGE is granted; otherwise the popup path
        // asks for write and media-read permissions and downloads after those are granted.
        if (XXPermissions.isGranted(context, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            // 下载文件
            String resUrl = mMyData.getResUrl();
            if (!TextUtils.isEmpty(resUrl)) {
                FileUtils.downloadFile(context, resUrl);
            }
        } else {
            showStorePopup(fragment, "store", getString(R.string.perm_external_storage_title), getString(R.string.perm_external_storage), mMyData);
        }
    }

    private void showStorePopup(Fragment fragment, String type, String title, String info, MyData data) {
        // The popup is built once with the first fragment passed in; the listener is replaced on
        // every call so the confirm button acts on the latest item.
        if (mStorePopup == null) {
            mStorePopup = new PermissionPopup(fragment);
        }
        mStorePopup.setPermissionOkListener(new PermissionPopup.PermissionOkListener() {
            @Override
            public void onPermissionOk(String type, String info) {
                popupImpl(type, data);
            }
        });
        mStorePopup.setType(type, "");
        mStorePopup.setInfo(title, info);
        mStorePopup.showPopupWindow();
    }

    private void showScanPopup(String type, String title, String info) {
        // Built and given its listener only once, since the listener carries no per-call data and
        // passes a null item to popupImpl.
        if (mScanPopup == null) {
            mScanPopup = new PermissionPopup(MineFragment.this);
            mScanPopup.setPermissionOkListener(new PermissionPopup.PermissionOkListener() {
                @Override
                public void onPermissionOk(String type, String info) {
                    popupImpl(type, null);
                }
            });
        }
        mScanPopup.setType(type, "");
        mScanPopup.setInfo(title, info);
        mScanPopup.showPopupWindow();
    }

    private void popupImpl(String type, MyData data) {
        if ("camera".equals(type)) {

        } else if ("store".equals(type)) {
            // Requests write storage plus image and video read permissions; the file is downloaded
            // only when all of them are granted, otherwise a toast is shown.
            XXPermissions.with(this).permission(Permission.WRITE_EXTERNAL_STORAGE).permission(Permission.READ_MEDIA_IMAGES).permission(Permission.READ_MEDIA_VIDEO).request(new OnPermissionCallback() {

                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (all) {
                        // 下载文件
                        String resUrl = data.getResUrl();
                        if (!TextUtils.isEmpty(resUrl)) {
                            FileUtils.downloadFile(context, resUrl);
                        }
                    } else {
                        ToastUtils.s(context, "存储权限未获取，无法下载");
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    // Only a permanent denial shows the dialog that can open the permission
                    // settings screen; an ordinary denial does nothing.
                    if (never) {
                        new AlertDialog.Builder(context).setTitle(R.string.common_permission_description_title).setMessage(getString(R.string.common_permission_store_fail_hint)).setCancelable(false).setPositiveButton(R.string.common_permission_granted, (dialog, which) -> {
                            dialog.dismiss();
                            XXPermissions.startPermissionActivity(context, permissions);
                        }).setNegativeButton(R.string.common_permission_denied, (dialog, which) -> dialog.dismiss()).show();
                    }
                }
            });

        } else if ("scan".equals(type)) {
            // On grant the scanner opens; the denial handler always shows the settings dialog,
            // whether or not the denial is permanent.
            XXPermissions.with(this).permission(Permission.CAMERA).request(new OnPermissionCallback() {

                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (all) {
                        Intent goQRCode = new Intent(context, QRCodeActivity.class);
                        startActivity(goQRCode);
                    } else {
                        ToastUtils.s(context, "相机权限未获取，无法下载");
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    new AlertDialog.Builder(context).setTitle(R.string.common_permission_description_title).setMessage(getString(R.string.common_permission_scan_fail_hint)).setCancelable(false).setPositiveButton(R.string.common_permission_granted, (dialog, which) -> {
                        dialog.dismiss();
                        XXPermissions.startPermissionActivity(context, permissions);
                    }).setNegativeButton(R.string.common_permission_denied, (dialog, which) -> dialog.dismiss()).show();
                }
            });
        }
    }

    private void payPermission() {
        // Each supported payType code maps to one payment path; a code not listed here does
        // nothing.
        if (payType.equals("01")) { //微信
            payWX(payParams);
        } else if (payType.equals("02")) { //支付宝
            payAliPay(payParams);
        } else if (payType.equals("03")) { //云闪付
            payCloudQuickPay(payParams);
        } else if (payType.equals("04")) { //支付宝小程序
            payAliPayMiniPro(payParams);
        } else if (payType.equals("05")) { //微信小程序
            payWxMini(payParams);
        } else if (payType.equals("21")) {
            payWxMiniTest(payParams);
        }
    }

    private void payWX(String str) {
        // 判断手机是否安装微信
        if (Utils.isWeixinAvilible(context)) {
            // Sends the page's parameters through the unified payment plugin with channel "01".
            final UnifyPayRequest unifyPayRequest = new UnifyPayRequest();
            unifyPayRequest.payChannel = "01";
            unifyPayRequest.payData = str;
            Log.d("ddebug", "payWX ===> " + unifyPayRequest.payData);
            //调用统一支付接口
            UnifyPayPlugin.getInstance(context).sendPayRequest(unifyPayRequest);
        } else {
            // 未安装微信
            ToastUtils.s(context, "请先安装微信");
        }
    }

    /**
     * Delegates the parameters to WechatShare after checking that WeChat is installed.
     */
    private void payWxMiniTest(String str) {
        // 判断手机是否安装微信
        if (Utils.isWeixinAvilible(context)) {
            WechatShare wechatShare = new WechatShare(context);
            wechatShare.payByWxMiniTest(str);
        } else {
            // 未安装微信
            ToastUtils.s(context, "请先安装微信");
        }
    }

    private void payWxMini(String str) {
        // 判断手机是否安装微信
        if (Utils.isWeixinAvilible(context)) {
            WechatShare wechatShare = new WechatShare(context);
            wechatShare.payByWxMini(str);
        } else {
            // 未安装微信
            ToastUtils.s(context, "请先安装微信");
        }
    }

    private void payAliPay(String str) {
        // 判断手机是否安装支付宝
        if (Utils.isAliPayInstalled(context)) {
            // Sends the parameters through the unified payment plugin with channel "02".
            final UnifyPayRequest unifyPayRequest = new UnifyPayRequest();
            unifyPayRequest.payChannel = "02";
            unifyPayRequest.payData = str;
            //调用统一支付接口
            UnifyPayPlugin.getInstance(context).sendPayRequest(unifyPayRequest);
        } else {
            // 未安装支付宝
            ToastUtils.s(context, "请先安装支付宝");
        }
    }

    /**
     * Sends the request on channel "04" and then stores the request string as the only payment
     * record, so that after a recreate onTokenSuccess can return its prepayid to the page.
     */
    private void payAliPayMiniPro(String str) {
        // 判断手机是否安装支付宝
        if (Utils.isAliPayInstalled(context)) {
            final UnifyPayRequest unifyPayRequest = new UnifyPayRequest();
            unifyPayRequest.payChannel = "04";
            unifyPayRequest.payData = str;
            //调用统一支付接口
            UnifyPayPlugin.getInstance(context).sendPayRequest(unifyPayRequest);
            // Reuses the first stored record or creates a new one; deleteAll before insert leaves
            // at most one row in the table.
            List<AliPayBean> mAliPayBeans = mAliPayBeanDao.loadAll();
            AliPayBean mAliPayBean = null;
            if (mAliPayBeans != null && !mAliPayBeans.isEmpty()) {
                mAliPayBean = mAliPayBeans.get(0);
            } else {
                mAliPayBean = new AliPayBean();
            }
            mAliPayBean.setAppPayRequest(str);
            mAliPayBean.setTime(System.currentTimeMillis());
            mAliPayBean.setPayCode("1000");
            mAliPayBeanDao.deleteAll();
            mAliPayBeanDao.insert(mAliPayBean);
        } else {
            // 未安装支付宝
            ToastUtils.s(context, "请先安装支付宝");
        }

    }

    private void payCloudQuickPay(String str) {
        if (!Utils.isUniopayInstalled(context)) {
            ToastUtils.s(context, "请先安装云闪付");
            return;
        }
        // If parsing fails or "tn" is missing, the initial placeholder value is passed on
        // unchanged to startPay.
        String upNumber = "空";
        try {
            JSONObject jsonObject = new JSONObject(str);
            upNumber = jsonObject.getString("tn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Starts the payment with the extracted number and the fixed mode argument; null is passed
        // for the two middle arguments.
        UPPayAssistEx.startPay(context, null, null, upNumber, "00");
    }

    /**
     * Delivered on the main thread, so the WebView can be called directly; only the code is passed
     * on to the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAliPayResultEvent(AlipayResultEvent alipayResultEvent) {
        String code = alipayResultEvent.getCode();
        String msg = alipayResultEvent.getMsg();
        // 处理支付结果
        webJsPayResult(code);
    }

    /**
     * Calls Hx_Union_Payed with the result code and, once the page returns a value, deletes the
     * stored mini-program record so a later onTokenSuccess does not report it again.
     */
    private void webJsPayResult(String code) {
        StringBuffer callAfterPayJs = new StringBuffer();
        //回调到js
        callAfterPayJs.append("javascript:Hx_Union_Payed('").append(code).append("');");
        mWebView.evaluateJavascript(callAfterPayJs.toString(), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String retValue) {
                mAliPayBeanDao.deleteAll();
            }
        });
    }

    /**
     * Every PersonalCenterEvent, including the sticky one posted after a login save, reloads the
     * mine page even if it is already showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PersonalCenterEvent personalCenterEvent) {
        mWebView.loadUrl(ApiConstant.API_H5_MINE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10011 matches toolsUploadFile2; any other request or a non-OK result is
        // ignored.
        if (requestCode == 10011 && resultCode == Activity.RESULT_OK) {
            String files = data.getStringExtra("uploadJson");
            // onActivityResult already runs on the main thread, where runOnUiThread executes the
            // Runnable immediately; the upload JSON is passed to Hx_Uploaded inside single quotes.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.evaluateJavascript("Hx_Uploaded('" + files + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            Log.e(TAG, "上传文件结果，upLoadRes: " + value);
                        }
                    });
                }
            });
        }
    }
}
