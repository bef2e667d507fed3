/*
 * Shows one web page in a WebView and lets that page drive the app through a JavaScript object
 * named "aldenex". The page loads once, the first time the fragment is both created and visible,
 * which isInit tracks. Bridge methods open app screens, save or clear login data in
 * SharedPreferencesUtil, copy text, scan codes and start uploads, and most that touch the UI post
 * their work with context.runOnUiThread. Results go back to the page through evaluateJavascript:
 * upload results from onActivityResult for request 10011, and pay results from an EventBus
 * AlipayResultEvent.
 */
package com.aldenex.app.fragment.label;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.github.iielse.imageviewer.core.Photo;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.aldenex.app.activity.chooseres.ChooseResActivity;
import com.aldenex.app.activity.imagepre.MyData;
import com.aldenex.app.activity.index.IndexAppActivity;
import com.aldenex.app.activity.qrcode.QRCodeActivity;
import com.aldenex.app.activity.shareqr.ShareQrActivity;
import com.aldenex.app.activity.v4.auctiondetails.AuctionDetailsNewActivity;
import com.aldenex.app.activity.v4.login.LoginActivity;
import com.aldenex.app.activity.v4.web.V4WebActivity;
import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.base.BaseMvpFragment;
import com.aldenex.app.databinding.FragmentLabelBinding;
import com.aldenex.app.entity.AlipayResultEvent;
import com.aldenex.app.event.LogoutEvent;
import com.aldenex.app.event.PersonalCenterEvent;
import com.aldenex.app.listener.WebPageLoadFinishListener;
import com.aldenex.app.share.WechatShare;
import com.aldenex.app.util.FileUtils;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.aldenex.app.util.ToastUtils;
import com.aldenex.app.util.UpdateAppUtils;
import com.aldenex.app.util.Utils;
import com.aldenex.app.util.WebSettingUtils;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LabelFragment extends BaseMvpFragment<LabelPresenterImpl> implements LabelContract.LabelView {

    /**
     * Created in initView, so it is null until then; setUserVisibleHint checks it for that reason.
     */
    private FragmentLabelBinding mBinding;
    private WebSettings mWebSettings;
    /**
     * Read from the WebView's own settings in initWeb and handed to WebSettingUtils along with the
     * view and progress bar.
     */
    private String userAgent;
    private String webUrl;
    /**
     * Set to true the first time initWeb runs, from either initView or setUserVisibleHint, so the
     * page is loaded only once per fragment instance.
     */
    private boolean isInit = false;
    /**
     * Read from the arguments in initView; the value 5 turns on reloading when the fragment is
     * shown again and when login or logout events arrive.
     */
    private int position;
    private final String TAG = "LabelFragment";

    /**
     * Puts the URL and position into the arguments Bundle rather than into fields, so initView can
     * read them back after the framework recreates the fragment.
     */
    public static LabelFragment getInstance(String webUrl, int position) {
        LabelFragment fragment = new LabelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("webUrl", webUrl);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initLayoutResID() {
        // Returns the root of the binding inflated in initView, so it depends on initView having
        // run first.
        return mBinding.getRoot();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(LayoutInflater inflater) {
        mBinding = FragmentLabelBinding.inflate(inflater);
        webUrl = getArguments().getString("webUrl");
        position = getArguments().getInt("position");

        // Loads at once only if the fragment is already visible. If it is not, setUserVisibleHint
        // loads it later; if the hint arrived before the view existed, mBinding was null then and
        // this branch does the loading instead.
        if (!isInit && getUserVisibleHint()) {
            isInit = true;
            initWeb();
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean isNeedEvent() {
        return true;
    }

    @Override
    protected LabelPresenterImpl initPresenter() {
        return new LabelPresenterImpl(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On each later show of an already loaded fragment, only the instance with position 5
        // reloads its page; other instances keep their current state.
        if(getUserVisibleHint() && isInit && mBinding!=null){
            if (position==5){
                mBinding.webView.reload();
            }
        }
        // Handles the case where the view exists but the fragment was not visible during initView;
        // the mBinding check skips calls that come before initView.
        if (getUserVisibleHint() && !isInit && mBinding!=null) {
            isInit = true;
            initWeb();
        }
    }

    private void initWeb() {
        mWebSettings = mBinding.webView.getSettings();
        userAgent = mWebSettings.getUserAgentString();
        WebSettingUtils.setWebSetting(TAG, mBinding.webView, mBinding.progressBar, userAgent, new WebPageLoadFinishListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
        // Registered before loadUrl so that scripts on the first page already find the "aldenex"
        // object; objects added afterwards only show up on the next page load.
        mBinding.webView.addJavascriptInterface(new JavaScriptInterfaceImpl(), "aldenex");
        mBinding.webView.loadUrl(webUrl);
    }


    public class JavaScriptInterfaceImpl {

        @JavascriptInterface
        public void goAppHome(final String wwwpath) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Matches by substring, so "mine.html?tab=1" also opens tab 3. The index.html
                    // test comes first, so a path containing both names opens tab 0, and a path
                    // containing neither does nothing.
                    if (wwwpath.indexOf("index.html") != -1) {
                        Intent intent = new Intent(context, IndexAppActivity.class);
                        intent.putExtra("index", 0);
                        startActivity(intent);
                    } else if (wwwpath.indexOf("mine.html") != -1) {
                        Intent intent = new Intent(context, IndexAppActivity.class);
                        intent.putExtra("index", 3);
                        startActivity(intent);
                    }
                }
            });

        }

        @JavascriptInterface
        public void toAppResponse(final int code, final String data) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Code 1 opens login, 2 opens a web page at data, 3 opens auction details with
                    // data as itemCode, and 4 opens a web page at the fixed goods URL. Any other
                    // code does nothing. Because the codes are distinct values, at most one screen
                    // opens.
                    if (1 == code) {
                        //登陆页面
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                    } else if (2 == code) {
                        //到webView页面加载的路径
                        Intent intent = new Intent(context, V4WebActivity.class);
                        intent.putExtra("webUrl", data);
                        startActivity(intent);
                    } else if (3 == code) {
                        //进入APP竞买详情页
                        Intent intent = new Intent(context, AuctionDetailsNewActivity.class);
                        intent.putExtra("itemCode", data);
                        startActivity(intent);
                    }
                    if (4 == code) {
                        //进入上拍清单
                        Intent intent1 = new Intent(context, V4WebActivity.class);
                        intent1.putExtra("webUrl", ApiConstant.API_H5_GOODS);
                        startActivity(intent1);
                    }
                }
            });

        }

        @JavascriptInterface
        public void WeixinMiniGo(String json) {
            // Empty or null input is ignored, and malformed JSON only prints a stack trace.
            // optString gives an empty string for a missing "ghid" or "gpath", and that is still
            // passed to launchWXMini.
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String ghid = jsonObject.optString("ghid");
                    String gpath = jsonObject.optString("gpath");
                    WechatShare share = new WechatShare(context);
                    share.launchWXMini(ghid, gpath);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @JavascriptInterface
        public int memberConfirm() {
            // Returns 1 only when the stored flag is true; an unset flag reads as the false
            // default and gives 0.
            boolean isPrivacyPolicy = (boolean) SharedPreferencesUtil.getData("isPrivacyPolicy", false);
            return isPrivacyPolicy ? 1 : 0;

        }

        @JavascriptInterface
        public void msgPushSet(String status) {

        }

        @JavascriptInterface
        public void msgPushStatus() {

        }

        @JavascriptInterface
        public void logoutApp() {
            context.finish();

        }

        @JavascriptInterface
        public void ToolsUploadVideo() {
            // Only records the flag in preferences; nothing else happens in this call.
            SharedPreferencesUtil.putData("isUploadVideo", true);
        }

        @JavascriptInterface
        public void checkNewVersion() {
            UpdateAppUtils.updateApp(context, ApiConstant.API_UPDATE, Utils.getAppVersionName(context), true);
        }

        @JavascriptInterface
        public void liveauction(String job, String code, String jobid, String port) {

        }

        @JavascriptInterface
        public void AppLoginedSave2(String cid, String ms, String localip) {
            // The localip argument is dropped; the call stores exactly what AppLoginedSave stores.
            saveLoginedTokey(cid, ms);
        }


        @JavascriptInterface
        public void shareWxImgOpen(final String json) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(context, ShareQrActivity.class);
                    intent.putExtra("data", json);
                    startActivity(intent);
                    // Passing 0 and 0 turns off the enter and exit animations, so ShareQrActivity
                    // appears without a transition.
                    context.overridePendingTransition(0, 0);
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
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void toolsUploadFile(final String cid) {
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
        public void toolsUploadFile2(final String cid, final String yewu) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(context, ChooseResActivity.class);
                    intent.putExtra("cid", cid);
                    intent.putExtra("yewu", yewu);
                    intent.putExtra("isDelay", true);
                    // Request code 10011 must match the check in onActivityResult, which forwards
                    // the chosen files to the page's Hx_Uploaded function.
                    startActivityForResult(intent, 10011);
                }
            });

        }

        @JavascriptInterface
        public void toolsScanCode() {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // goQRCode requests the camera permission through this fragment before it
                    // opens the scanner.
                    goQRCode();
                }
            });

        }

        @JavascriptInterface
        public void AppCopy(String data) {
            // Text longer than 128 characters is refused with a toast. Exactly 128 characters is
            // still copied.
            if (data.length() > 128) {
                Toast.makeText(context, "字符数量超过128位，请重新选择", Toast.LENGTH_SHORT).show();
                return;
            }
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", data);
            cm.setPrimaryClip(mClipData);
            Toast.makeText(context, "内容已复制到剪切板", Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void videoplay(String videourl) {

        }

        @JavascriptInterface
        public void videostop() {

        }

        @JavascriptInterface
        public void auctionBid(String code) {

        }

        @JavascriptInterface
        public void payAli(String json) {

        }

        @JavascriptInterface
        public void shareWxOpen(String title, String desc, String url, String imageurl) {

        }

        @JavascriptInterface
        public void LoginWx(String json) {
            WechatShare wx = new WechatShare(context);
            wx.LoginWx(json);
        }

        @JavascriptInterface
        public void appGo(String go) {
            if ("LOGINED".equals(go)) {

            } else if ("BACKANDRELOAD".equals(go)) {

            } else if ("RELOAD".equals(go)) {

            }
        }

        @JavascriptInterface
        public void setAppforbiddenBack(String[] json) {
        }

        @JavascriptInterface
        public void AppToken() {
        }

        @JavascriptInterface
        public String getUserLoginInfo() {
            // Both values default to an empty string, so a signed-out user gives
            // {"cid":"","code":""}. The stored ms value is returned under the key "code".
            String cid = (String) SharedPreferencesUtil.getData("cid", "");
            String ms = (String) SharedPreferencesUtil.getData("ms", "");
            return "{\"cid\":\"" + cid + "\",\"code\":\"" + ms + "\"}";
        }

        @JavascriptInterface
        public String getAppInfo() {
            String appVersionName = Utils.getAppVersionName(context);
            // For a version name of 1.4.0 this returns {"app":"android","v":"1.4.0"}.
            return "{\"app\":\"android\",\"v\":\"" + appVersionName + "\"}";
        }

        @JavascriptInterface
        public void AppLoginedSave(String cid, String ms) {
            saveLoginedTokey(cid, ms);
        }

        @JavascriptInterface
        public void AppLogout() {
            // Delegates to clearLoginedTokey, which calls loginFailure.
            clearLoginedTokey();
        }

        @JavascriptInterface
        public void payWx(String partnerId, String prepayId, String nonceStr, String timeStamp, String sign) {
            WechatShare wx = new WechatShare(context);
            wx.PayByWx(partnerId, prepayId, nonceStr, timeStamp, sign);
        }

        @JavascriptInterface
        public void ImagePreview(String json) {
            if (!TextUtils.isEmpty(json)) {
                int current = 0;
                List<Uri> uris = new ArrayList<>();
                List<String> mList = new ArrayList<>();
                List<Photo> photos = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // current falls back to 0 when the key is missing. If parsing fails partway,
                    // the photos added before the failure are kept; if the JSON is invalid from
                    // the start, an empty list is shown at index 0.
                    current = jsonObject.optInt("current");
                    JSONArray jsonArray = jsonObject.optJSONArray("urls");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            uris.add(Uri.parse(jsonArray.optString(i)));
                            mList.add(jsonArray.optString(i));
                            // The caption counts from 1, so three URLs give "1/3", "2/3" and "3/3"
                            // while the ids stay 0, 1 and 2.
                            photos.add(new MyData(i, jsonArray.optString(i), (i + 1) + "/" + jsonArray.length(),false));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // current is reassigned inside the try block, so it is copied to a final local
                // before the Runnable can capture it.
                int finalCurrent = current;
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showImageOrVideo(photos, finalCurrent);
                    }
                });
            }
        }

        @JavascriptInterface
        public void ImagePreview2(String json) {
            // Builds the same photo list as ImagePreview, with the same defaults and captions, but
            // does not also collect URIs or raw strings.
            if (!TextUtils.isEmpty(json)) {
                int current = 0;
                List<Photo> photos = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    current = jsonObject.optInt("current");
                    JSONArray jsonArray = jsonObject.optJSONArray("urls");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            photos.add(new MyData(i, jsonArray.optString(i), (i + 1) + "/" + jsonArray.length(),false));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                int finalCurrent = current;
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showImageOrVideo(photos, finalCurrent);
                    }
                });
            }
        }

        @JavascriptInterface
        public void loaded() {

        }

        @JavascriptInterface
        public void Logging(String str) {

        }

        @JavascriptInterface
        public void shareWxImg(String json) {

        }

        @JavascriptInterface
        public void shareWx(String url, String imgurl, String title, String description) {

        }

        @JavascriptInterface
        public void hxPayUnion(String payNo, String env) {

        }
    }

    private void goQRCode() {
        // With the camera permission already granted, the scanner opens straight away. Otherwise
        // it opens only from onGranted after the user grants the request; if the user declines,
        // this code opens nothing.
        if (XXPermissions.isGranted(context, Manifest.permission.CAMERA)) {
            Intent intent = new Intent(context, QRCodeActivity.class);
            startActivity(intent);
        } else {
            XXPermissions.with(this)
                    .permission(Manifest.permission.CAMERA)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            Intent intent = new Intent(context, QRCodeActivity.class);
                            startActivity(intent);
                        }
                    });
        }
    }

    /**
     * 保存登陆成功得到的cid和ms
     *
     * @param cid
     * @param ms
     */
    private void saveLoginedTokey(String cid, String ms) {
        // Stores cid, ms and isLogin=true, then posts a sticky PersonalCenterEvent. Because the
        // event is sticky, subscribers that register later also receive it, and this fragment's
        // own handler reloads the page when position is 5.
        SharedPreferencesUtil.putData("cid", cid);
        SharedPreferencesUtil.putData("ms", ms);
        SharedPreferencesUtil.putData("isLogin", true);
        EventBus.getDefault().postSticky(new PersonalCenterEvent(""));
    }

    /**
     * 退出登陆
     */
    private void clearLoginedTokey() {
        loginFailure();
    }

    /**
     * 下载所选文件
     */
    private void downloadFile(MyData myData) {
        // The download runs only when a non-empty resUrl exists. Without the storage permission it
        // asks first, downloads only if every requested permission was granted, and otherwise
        // shows a toast.
        if (XXPermissions.isGranted(context, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            String resUrl = myData.getResUrl();
            if (!TextUtils.isEmpty(resUrl)) {
                FileUtils.downloadFile(context, resUrl);
            }
        } else {
            XXPermissions.with(this)
                    .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                String resUrl = myData.getResUrl();
                                if (!TextUtils.isEmpty(resUrl)) {
                                    FileUtils.downloadFile(context, resUrl);
                                }
                            } else {
                                ToastUtils.s(context, "存储权限未获取，无法下载");
                            }
                        }
                    });
        }
    }

    /**
     * 微信支付
     *
     * @param json
     */
    private void payWX(String json) {
        // Sends the caller's JSON unchanged as payData, with channel "01", through the
        // UnifyPayPlugin instance for this context. If Utils.isWeixinAvilible says the app is
        // missing, a toast is shown instead.
        if (Utils.isWeixinAvilible(context)) {
            UnifyPayRequest payRequest = new UnifyPayRequest();
            payRequest.payChannel = "01";
            payRequest.payData = json;
            Log.d("ddebug", "payWX ===> " + payRequest.payData);
            UnifyPayPlugin.getInstance(context).sendPayRequest(payRequest);
        } else {
            ToastUtils.s(context, "请先安装微信");
        }

    }

    /**
     * 微信测试版小程序支付
     *
     * @param json
     */
    private void payWxMiniTest(String json) {
        // Runs the same install check as payWX, then hands the JSON to
        // WechatShare.payByWxMiniTest.
        if (Utils.isWeixinAvilible(context)) {
            WechatShare wxShare = new WechatShare(context);
            wxShare.payByWxMiniTest(json);
        } else {
            ToastUtils.s(context, "请先安装微信");
        }
    }

    /**
     * 微信小程序支付
     *
     * @param json
     */
    private void payWxMini(String json) {
        // Runs the same install check, then hands the JSON to WechatShare.payByWxMini.
        if (Utils.isWeixinAvilible(context)) {
            WechatShare wxShare = new WechatShare(context);
            wxShare.payByWxMini(json);
        } else {
            ToastUtils.s(context, "请先安装微信");
        }
    }

    /**
     * 支付宝支付
     *
     * @param json
     */
    private void payAliPay(String json) {
        // Follows the same steps as payWX but checks Utils.isAliPayInstalled and uses channel
        // "02".
        if (Utils.isAliPayInstalled(context)) {
            UnifyPayRequest payRequest = new UnifyPayRequest();
            payRequest.payChannel = "02";
            payRequest.payData = json;
            UnifyPayPlugin.getInstance(context).sendPayRequest(payRequest);
        } else {
            ToastUtils.s(context, "请先安装支付宝");
        }

    }

    /**
     * 支付宝小程序
     *
     * @param json
     */
    private void payAliPayMiniPro(String json) {
    }

    /**
     * 云闪付支付
     *
     * @param json
     */
    private void payCloudQuickPay(String json) {
        if (!Utils.isUniopayInstalled(context)) {
            ToastUtils.s(context, "请先安装云闪付");
            return;
        }
        // If the JSON is invalid or has no "tn" key, getString throws, tn keeps this initial text,
        // and startPay is still called with it.
        String tn = "空";
        try {
            JSONObject jsonObject = new JSONObject(json);
            tn = jsonObject.getString("tn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        UPPayAssistEx.startPay(context, null, null, tn, "00");// 00： 表示线上环境
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAliPayResultEvent(AlipayResultEvent event) {
        // Only the code is passed on to the page. MAIN thread mode delivers the event on the UI
        // thread, as evaluateJavascript requires.
        String code = event.getCode();
        String msg = event.getMsg();
        webJsPayResult(code);
    }

    /**
     * 调用JS方法Hx_Union_Payed传回支付结果
     *
     * @param code
     */
    private void webJsPayResult(String code) {
        StringBuffer sb = new StringBuffer();
        // For code "1" this builds javascript:Hx_Union_Payed('1'); which calls the page function
        // with the code as a string.
        sb.append("javascript:Hx_Union_Payed('").append(code).append("');");
        mBinding.webView.evaluateJavascript(sb.toString(), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PersonalCenterEvent event) {
        // Only the position 5 instance reloads its original URL after a login posts this event;
        // other instances ignore it.
        if (position==5){
            mBinding.webView.loadUrl(webUrl);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        // Reloads the original URL of the position 5 instance on logout, in the same way as the
        // login handler.
        if (position==5){
            mBinding.webView.loadUrl(webUrl);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the upload request started by toolsUploadFile2 with a RESULT_OK result is handled;
        // a cancelled chooser sends nothing to the page.
        if (requestCode == 10011 && resultCode == Activity.RESULT_OK) {
            String files = data.getStringExtra("uploadJson");
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The uploadJson string is put inside single quotes as the only argument to
                    // the page's Hx_Uploaded, and the page's return value is only logged.
                    mBinding.webView.evaluateJavascript("Hx_Uploaded('" + files + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            Log.e(TAG, "上传文件结果，upLoadRes: " + value);
                        }
                    });
                }
            });
        }
    }

    @Override
    public void initImmersionBar() {

    }

    /**
     * 付款权限
     */
    private void payPermission() {
    }

    private void showImageOrVideo(List<Photo> photoList, int current) {
    }

}
