/*
 * Shows a centered popup that hosts the bid web page and gives that page a JavaScript bridge named
 * "aldenex". Through the bridge the page reads the auction data, bid type, login and app info, and
 * asks the app to open screens, save or clear login state, copy text or report a finished bid. The
 * constructor finds the views and loads the bid page once, and setDataJson swaps in new data and
 * reloads. Several bridge methods pass their work to the activity's UI thread with runOnUiThread.
 * A successful bid goes to the success listener before the popup closes, and refresh requests go
 * to the refresh listener.
 */
package com.aldenex.app.popup;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.aldenex.app.R;
import com.aldenex.app.activity.chooseres.ChooseResActivity;
import com.aldenex.app.activity.imagepre.MyData;
import com.aldenex.app.activity.index.IndexAppActivity;
import com.aldenex.app.activity.qrcode.QRCodeActivity;
import com.aldenex.app.activity.shareqr.ShareQrActivity;
import com.aldenex.app.activity.v4.auctiondetails.AuctionDetailsNewActivity;
import com.aldenex.app.activity.v4.login.LoginActivity;
import com.aldenex.app.activity.v4.web.V4WebActivity;
import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.event.LogoutEvent;
import com.aldenex.app.event.PersonalCenterEvent;
import com.aldenex.app.listener.AuctionBidSuccessListener;
import com.aldenex.app.listener.AuctionBidWebRefreshListener;
import com.aldenex.app.listener.WebPageLoadFinishListener;
import com.aldenex.app.share.WechatShare;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.aldenex.app.util.UpdateAppUtils;
import com.aldenex.app.util.Utils;
import com.aldenex.app.util.WebSettingUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

public class AuctionBidWebPopup extends BasePopupWindow implements View.OnClickListener {

    private Activity mActivity;
    /**
     * JSON text handed back to the page unchanged by getAuctionDetail; set by the constructor and
     * replaced by setDataJson.
     */
    private String dataJson;
    /**
     * Set only in the constructor and returned as is to the page by getBidType.
     */
    private String bidType;

    private ImageView mIvClose;
    private WebView mWebView;
    private WebSettings mWebSettings;
    /**
     * Default user agent, read before WebSettingUtils configures the view and then passed to it.
     */
    private String userAgent;
    private ProgressBar mProgressBar;

    private AuctionBidSuccessListener mAuctionBidSuccessListener;
    private final String TAG = "AuctionBidWebPopup";
    private AuctionBidWebRefreshListener mAuctionBidWebRefreshListener;
    private TextView mTvTitle;

    public void setAuctionBidSuccessListener(AuctionBidSuccessListener auctionBidSuccessListener){
        mAuctionBidSuccessListener = auctionBidSuccessListener;
    }

    public void setAuctionBidWebRefreshListener(AuctionBidWebRefreshListener auctionBidWebRefreshListener){
        mAuctionBidWebRefreshListener = auctionBidWebRefreshListener;
    }

    /**
     * Needs the views the constructor looks up, so call it only on a constructed popup. Reloading
     * the bid page lets a fresh load read the new value through getAuctionDetail.
     */
    public void setDataJson(String dataJson,String title){
        this.dataJson = dataJson;
        mTvTitle.setText(title);
        mWebView.loadUrl(ApiConstant.API_H5_BID);
    }

    /**
     * The views must be looked up before initWeb runs, because initWeb uses mWebView and
     * mProgressBar.
     */
    public AuctionBidWebPopup(Activity activity,String dataJson,String title,String bidType) {
        super(activity);
        setPopupGravity(Gravity.CENTER);
        mActivity = activity;
        this.dataJson = dataJson;
        this.bidType = bidType;
        mIvClose = (ImageView) findViewById(R.id.iv_close);
        mWebView = (WebView) findViewById(R.id.webView);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        mTvTitle.setText(title);
        initListener();

        initWeb();
    }

    private void initListener(){
        mIvClose.setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {

        // The layout must contain iv_close, webView, tv_title and progressBar, which the
        // constructor looks up by id.
        return createPopupById(R.layout.popup_auction_bid_web);
    }

    private void initWeb(){
        mWebSettings = mWebView.getSettings();
        userAgent = mWebSettings.getUserAgentString();

        // The start and finish callbacks are left empty, so page load events cause no extra work
        // here beyond what WebSettingUtils does with the progress bar.
        WebSettingUtils.setWebSetting(TAG, mWebView, mProgressBar, userAgent, new WebPageLoadFinishListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });

        // The bridge is registered before the first loadUrl so the page can call "aldenex" from
        // its first load.
        mWebView.addJavascriptInterface(new JavaScriptInterfaceImpl(), "aldenex");
        mWebView.loadUrl(ApiConstant.API_H5_BID);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close){
            dismiss();
        }
    }

    /**
     * Hands the bid value to the listener if one is set, then dismisses. The popup closes even
     * when no listener was set.
     */
    private void auctionBidSuccess(String bid){
        if (mAuctionBidSuccessListener != null) {
            mAuctionBidSuccessListener.onAuctionBidSuccess(bid);
        }
        dismiss();
    }

    /**
     * With camera permission already granted the scanner opens directly. Otherwise XXPermissions
     * asks first, and only the onGranted callback opens it. Nothing here opens the scanner when
     * the request is refused.
     */
    private void goQRCode(){
        if (XXPermissions.isGranted(mActivity, Manifest.permission.CAMERA)) {
            Intent intent = new Intent(mActivity, QRCodeActivity.class);
            mActivity.startActivity(intent);
        } else {
            XXPermissions.with(mActivity)
                    .permission(Manifest.permission.CAMERA)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            Intent intent = new Intent(mActivity, QRCodeActivity.class);
                            mActivity.startActivity(intent);

                        }
                    });
        }
    }

    /**
     * 保存登录的Token
     * */
    private void saveLoginedTokey(String cid,String ms){
        SharedPreferencesUtil.putData("cid",cid);
        SharedPreferencesUtil.putData("ms", ms);
        SharedPreferencesUtil.putData("isLogin",true);

        EventBus.getDefault().postSticky(new PersonalCenterEvent(""));
    }

    /**
     * 清除登录的Token
     * */
    private void clearLoginedTokey(){
        loginFailure();
    }

    /**
     * Resets six login keys to false or the empty string. Then it posts a plain, non-sticky
     * LogoutEvent, which only subscribers registered at that moment receive.
     */
    public void loginFailure(){
        SharedPreferencesUtil.putData("isLogin", false);
        SharedPreferencesUtil.putData("mid", "");
        SharedPreferencesUtil.putData("ms", "");
        SharedPreferencesUtil.putData("cid", "");
        SharedPreferencesUtil.putData("code", "");
        SharedPreferencesUtil.putData("token", "");

        EventBus.getDefault().post(new LogoutEvent());
    }

    /**
     * android与h5交互类
     * */
    private class JavaScriptInterfaceImpl {
        /**
         * param is a URL for code 2 and an item code for code 3. Codes 1 and 4 ignore it, and any
         * other code does nothing.
         */
        @JavascriptInterface
        public void toAppResponse(final int code,final String param){
            //code=1代表登录(跳转登录界面)  code=2代表跳转页面  code=3跳转至应用内拍品详情  code=4应用内拍品列表
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (1==code){
                        //登录
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        mActivity.startActivity(intent);
                    } else if (2==code){
                        //跳转页面
                        Intent intent = new Intent(mActivity, V4WebActivity.class);
                        intent.putExtra("webUrl",param);
                        mActivity.startActivity(intent);
                    } else if (3==code){
                        //应用内拍品详情
                        Intent intent = new Intent(mActivity, AuctionDetailsNewActivity.class);
                        intent.putExtra("itemCode",param);
                        mActivity.startActivity(intent);
                    } else if (4==code){
                        //应用内拍品列表
                        Intent intent = new Intent(mActivity, V4WebActivity.class);
                        intent.putExtra("webUrl",ApiConstant.API_H5_GOODS);
                        mActivity.startActivity(intent);
                    }
                }
            });
        }

        /**
         * 应用内home跳转
         * */
        @JavascriptInterface
        public void goAppHome(final String url){
            //a标签href里面的html地址
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //跳转至拍卖首页
                    if (url.indexOf("index.html") != -1){
                        Intent intent = new Intent(mActivity, IndexAppActivity.class);
                        intent.putExtra("index",0);
                        mActivity.startActivity(intent);

                    }
                    //跳转至我的页面
                    else if (url.indexOf("mine.html") != -1){
                        Intent intent = new Intent(mActivity, IndexAppActivity.class);
                        intent.putExtra("index",3);
                        mActivity.startActivity(intent);
                    }
                }
            });
        }

        /**
         * 获取我的昵称
         * */
        @JavascriptInterface
        public String getMyName(){
            // Returns the empty string when no nickname has been stored.
            return (String) SharedPreferencesUtil.getData("username", "");//获取用户昵称
        }

        /**
         * 获取竞拍方式
         * */
        @JavascriptInterface
        public String getBidType(){
            return bidType;
        }

        /**
         * 获取登录的cid和ms
         * */
        @JavascriptInterface
        public String getUserLoginInfo(){
            String cid = (String) SharedPreferencesUtil.getData("cid", "");
            String code = (String)SharedPreferencesUtil.getData("ms", "");
            // Builds the JSON by concatenation, and the stored ms value goes out under the key
            // "code". For example, cid "a1" and ms "x" give {"cid":"a1","code":"x"}. Missing
            // values come out as empty strings.
            return "{\"cid\":\"" + cid + "\",\"code\":\"" + code + "\"}";
        }

        /**
         * 获取app平台和版本号
         * */
        @JavascriptInterface
        public String getAppInfo(){
            String v = Utils.getAppVersionName(mActivity);
            // Returns the platform name and the app's version name as a two-key JSON object built
            // by concatenation.
            return "{\"app\":\"android\",\"v\":\"" + v + "\"}";
        }

        /**
         * 保存登录后的用户信息
         * */
        @JavascriptInterface
        public void AppLoginedSave(String cid,String code){
            // The page's code argument is what later comes back as "code" from getUserLoginInfo.
            saveLoginedTokey(cid, code);
        }

        /**
         * 保存登录后的用户信息，第二个参数作为ms保存
         * */
        @JavascriptInterface
        public void AppLoginedSave2(String cid,String userName,String passWord){
            saveLoginedTokey(cid, userName);
        }


        /**
         * 登录失效后，前端调用此函数清除登录状态
         * */
        @JavascriptInterface
        public void AppLogout(){
            // Same effect as loginFailure: login keys cleared and LogoutEvent posted.
            clearLoginedTokey();
        }

        @JavascriptInterface
        public void logoutApp(){

        }

        @JavascriptInterface
        public void loaded(){

        }

        @JavascriptInterface
        public void AppToken(){
        }

        @JavascriptInterface
        public void msgPushStatus(){

        }

        @JavascriptInterface
        public void msgPushSet(String test){

        }

        @JavascriptInterface
        public void liveauction(String openurl,String host,String cid,String respondData){

        }

        @JavascriptInterface
        public int memberConfirm(){
            boolean isPrivacyPolicy = (boolean)SharedPreferencesUtil.getData("isPrivacyPolicy", false);
            // Returns 1 only when isPrivacyPolicy is stored as true. A false or missing value
            // gives 0.
            return isPrivacyPolicy ? 1 : 0;
        }

        @JavascriptInterface
        public void ToolsUploadVideo(){
            // Only sets a stored flag. No upload starts here.
            SharedPreferencesUtil.putData("isUploadVideo", true);
        }

        /**
         * 检查新版本
         * */
        @JavascriptInterface
        public void checkNewVersion(){
            // Passes the update endpoint and the current version name to UpdateAppUtils.
            UpdateAppUtils.updateApp(mActivity, ApiConstant.API_UPDATE, Utils.getAppVersionName(mActivity), true);
        }

        /**
         * 微信支付
         * */
        @JavascriptInterface
        public void payWx(String partnerId,String prepayId,String nonceStr,String timeStamp,String sign){
            // Forwards the five payment fields unchanged to WechatShare.
            new WechatShare(mActivity).PayByWx(partnerId, prepayId, nonceStr, timeStamp, sign);
        }

        @JavascriptInterface
        public void payAli(String aliposturl){

        }

        /**
         * 微信一键登录
         * */
        @JavascriptInterface
        public void LoginWx(String param){
            new WechatShare(mActivity).LoginWx(param);
        }

        /**
         * 选择资源上传，携带业务类型，结果回到startActivityForResult
         * */
        @JavascriptInterface
        public void toolsUploadFile2(final String cid, final String businessType){
            // Request code 10011 sends the result to the hosting activity's onActivityResult, not
            // to this popup. The business type travels under the extra key "yewu".
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(mActivity, ChooseResActivity.class);
                    intent.putExtra("cid",cid);
                    intent.putExtra("yewu",businessType);
                    intent.putExtra("isDelay",true);
                    mActivity.startActivityForResult(intent,10011);
                }
            });
        }

        /**
         * 选择资源上传
         * */
        @JavascriptInterface
        public void toolsUploadFile(final String cid){
            // Same picker as toolsUploadFile2, but without a business type and with no result
            // expected.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(mActivity, ChooseResActivity.class);
                    intent.putExtra("cid",cid);
                    intent.putExtra("isDelay",true);
                    mActivity.startActivity(intent);
                }
            });
        }

        @JavascriptInterface
        public void toolsUploadDetail(){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        /**
         * 打开系统浏览器
         * */
        @JavascriptInterface
        public void toolsSysBrowser(String url){
            // A null or empty URL is ignored. Otherwise ACTION_VIEW lets the system pick an app
            // that handles the URI.
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mActivity.startActivity(intent);
            }
        }

        @JavascriptInterface
        public void videoplay(String value)
        {

        }

        @JavascriptInterface
        public void videostop()
        {

        }

        /**
         * 扫码
         */
        @JavascriptInterface
        public void toolsScanCode(){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Posted to the UI thread because goQRCode may start a permission request or
                    // an activity.
                    goQRCode();
                }
            });
        }

        /**
         * 竞拍成功
         *
         * @param bidPrice 竞拍价格
         */
        @JavascriptInterface
        public void bidSuccess(final String bidPrice){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Posted to the UI thread because auctionBidSuccess dismisses the popup and
                    // calls the listener.
                    auctionBidSuccess(bidPrice);
                }
            });
        }

        @JavascriptInterface
        public void auctionBid(String bid){

        }

        /**
         * 通知刷新数据
         * */
        @JavascriptInterface
        public void refreshData(){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Nothing happens when no refresh listener is set.
                    if (mAuctionBidWebRefreshListener != null){
                        mAuctionBidWebRefreshListener.onRefresh();
                    }
                }
            });
        }

        /**
         * 拍卖详情配置信息
         * */
        @JavascriptInterface
        public String getAuctionDetail(){
            // Returns whatever setDataJson last stored, or the constructor's value if it was never
            // called.
            return dataJson;
        }

        @JavascriptInterface
        public void shareWxImg(String info){

        }

        @JavascriptInterface
        public void shareWxImgOpen(final String info){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(mActivity, ShareQrActivity.class);
                    intent.putExtra("data", info);
                    mActivity.startActivity(intent);
                    // Passing 0 for both animations switches off the activity transition.
                    mActivity.overridePendingTransition(0, 0);
                }
            });
        }

        @JavascriptInterface
        public void shareWxOpen(String appkey, String info, String businessId, String shareType){

        }

        @JavascriptInterface
        public void shareWx(String title, String remark, String share_url, String s3){

        }

        /**
         * 打开微信小程序
         * param：{"ghid":小程序原始ID,"gpath":小程序路径}
         * */
        @JavascriptInterface
        public void WeixinMiniGo(String param){
            if (!TextUtils.isEmpty(param)){
                try {
                    // optString gives "" for a missing key. Malformed JSON is caught and printed,
                    // and nothing is launched.
                    JSONObject jsonObject = new JSONObject(param);
                    String ghid = jsonObject.optString("ghid");
                    String gpath = jsonObject.optString("gpath");
                    new WechatShare(mActivity).launchWXMini(ghid,gpath);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * 解析预览图片列表
         * {"current":当前图片,"urls":[所有图片]}
         * */
        @JavascriptInterface
        public void ImagePreview(String previewPics){
            // A null or empty argument does nothing. Each URL gets a label of its index plus one
            // over the count, so three URLs give "1/3", "2/3" and "3/3". A missing "urls" array
            // leaves the lists empty, and malformed JSON is caught and printed.
            if (!TextUtils.isEmpty(previewPics)){
                List<Uri> uriList = new ArrayList<>();
                List<String> stringList = new ArrayList<>();
                List<MyData> dataList = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(previewPics);
                    int current = jsonObject.optInt("current");
                    JSONArray urlsArray = jsonObject.optJSONArray("urls");
                    if (urlsArray != null){
                        for (int i = 0; i < urlsArray.length(); i++) {
                            uriList.add(Uri.parse(urlsArray.optString(i)));
                            stringList.add(urlsArray.optString(i));
                            dataList.add(new MyData(i, urlsArray.optString(i), (i+1) + "/" +urlsArray.length(),false));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        @JavascriptInterface
        public void ImagePreview2(String previewPics){
            // Builds only the MyData list, with the same "n/count" labels as ImagePreview.
            if (!TextUtils.isEmpty(previewPics)){
                List<MyData> dataList = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(previewPics);
                    int current = jsonObject.optInt("current");
                    JSONArray urlsArray = jsonObject.optJSONArray("urls");
                    if (urlsArray != null){
                        for (int i = 0; i < urlsArray.length(); i++) {
                            dataList.add(new MyData(i, urlsArray.optString(i), (i+1) + "/" +urlsArray.length(),false));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        @JavascriptInterface
        public void Logging(String info){

        }

        @JavascriptInterface
        public void appGo(String info){
            // Calling equals on the literal means a null info simply matches no branch.
            if ("LOGINED".equals(info)){

            } else if ("BACKANDRELOAD".equals(info)){
                //返回并刷新

            } else if ("RELOAD".equals(info)){
                //刷新

            }

        }

        @JavascriptInterface
        public void setAppforbiddenBack(String[] params){

        }

        /**
         * h5在需要复制文本时直接调用，执行复制
         * */
        @JavascriptInterface
        public void AppCopy(String content){
            //复制内容长度不能超过128位
            if (content.length() > 128){
                // A string of exactly 128 characters still passes. At 129 or more this toast
                // shows, and the method returns before touching the clipboard.
                Toast.makeText(mActivity,"字符数量超过128位，请重新选择", Toast.LENGTH_SHORT).show();
                return;
            }
            ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            // Replaces the current primary clip with a plain-text clip labelled "Label".
            cmb.setPrimaryClip(ClipData.newPlainText("Label", content));

            Toast.makeText(mActivity, "内容已复制到剪切板", Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void hxPayUnion(String aliposturl,String yzAPPPayurl){

        }
    }
}
