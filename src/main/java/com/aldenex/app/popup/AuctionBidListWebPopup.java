/*
 * Shows a centered popup that hosts a WebView on the bid page at ApiConstant.API_H5_BID and gives
 * that page a native bridge under the JavaScript name "aldenex". Through the bridge the page reads
 * the auction detail JSON, the bid type and the stored user name. It also reports a successful
 * bid, asks the host to refresh, opens native screens, and saves or clears login values in
 * SharedPreferencesUtil. Bridge methods that touch views, listeners or activities mostly go
 * through the activity's runOnUiThread. A successful bid notifies the registered listener and then
 * closes the popup.
 */
package com.aldenex.app.popup;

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
import com.hjq.permissions.Permission;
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

public class AuctionBidListWebPopup extends BasePopupWindow implements View.OnClickListener{
    private final String TAG = "AuctionBidWebPopup";
    private Activity mActivity;
    private ImageView mIvClose;
    private TextView mTvTitle;
    private ProgressBar mProgressBar;
    private WebView mWebView;
    private WebSettings mWebSettings;
    private String userAgent;
    /**
     * Optional; auctionBidSuccess checks it for null, so a bid still closes the popup when no
     * listener is set.
     */
    private AuctionBidSuccessListener mAuctionBidSuccessListener;
    /**
     * Optional; refreshData checks it for null, so a refresh request from the page is dropped when
     * no listener is set.
     */
    private AuctionBidWebRefreshListener mAuctionBidWebRefreshListener;
    /**
     * Auction detail JSON handed to the page unparsed by getAuctionDetail; the constructor sets it
     * and setDataJson replaces it.
     */
    private String dataJson;
    /**
     * Returned as-is to the page by getBidType; only the constructor sets it.
     */
    private String bidType;

    public void setAuctionBidSuccessListener(AuctionBidSuccessListener listener){
        mAuctionBidSuccessListener = listener;
    }
    public void setAuctionBidWebRefreshListener(AuctionBidWebRefreshListener listener){
        mAuctionBidWebRefreshListener = listener;
    }

    /**
     * Reuses an open popup for another item. It stores the new JSON before reloading, so the
     * page's next getAuctionDetail call sees the new data rather than the old.
     */
    public void setDataJson(String dataJson,String _title){
        this.dataJson = dataJson;
        mTvTitle.setText(_title);
        mWebView.loadUrl(ApiConstant.API_H5_BID);
    }
    /**
     * dataJson and bidType are assigned before initWeb, whose loadUrl starts the page that reads
     * them back through the bridge.
     */
    public AuctionBidListWebPopup(Activity context, String dataJson, String _title,String bidType) {
        super(context);
        setPopupGravity(Gravity.CENTER);

        mActivity = context;
        this.dataJson = dataJson;
        this.bidType = bidType;
        mIvClose = findViewById(R.id.iv_close);
        mWebView = findViewById(R.id.X5WebView);
        mTvTitle = findViewById(R.id.tv_title);
        mProgressBar = findViewById(R.id.progressBar);

        mTvTitle.setText(_title);

        initListener();
        initWeb();
    }

    private void initListener(){
        mIvClose.setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_auction_bid_list);
    }

    /**
     * The default user agent is read before WebSettingUtils applies its settings, and it is passed
     * in for that call.
     */
    private void initWeb(){
        mWebSettings = mWebView.getSettings();
        userAgent = mWebSettings.getUserAgentString();
        WebSettingUtils.setWebSetting(TAG, mWebView, mProgressBar,userAgent, new WebPageLoadFinishListener() {
            @Override
            public void onStart() {

            }
            @Override
            public void onFinish() {
            }
        });

        // The bridge is registered before loadUrl, so the page this load produces can already call
        // aldenex.* methods.
        mWebView.addJavascriptInterface(new JavaScriptInterfaceImpl(), "aldenex");

        mWebView.loadUrl(ApiConstant.API_H5_BID);
    }

    @Override
    public void onClick(View view) {
        // Only the close icon is wired to this listener in initListener, so this switch handles
        // just that one id.
        switch (view.getId()){
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    private class JavaScriptInterfaceImpl{

        /**
         * 检测新版本
         */
        @JavascriptInterface
        public void checkNewVersion(){
            //更新 参数：请求地址、本地版本号、是否显示升级类型
            UpdateAppUtils.updateApp(mActivity, ApiConstant.API_UPDATE,Utils.getAppVersionName(mActivity),true);
        }

        /**
         * 竞拍出价成功
         * @param bidPrice 竞拍价格
         */
        @JavascriptInterface
        public void bidSuccess(final String bidPrice){
            // Moved to the UI thread because auctionBidSuccess calls dismiss, which changes views.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    auctionBidSuccess(bidPrice);
                }
            });
        }

        /**
         * 通知刷新数据
         */
        @JavascriptInterface
        public void refreshData(){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The host decides how to refresh; nothing in the popup itself reloads here.
                    if(mAuctionBidWebRefreshListener != null){
                        mAuctionBidWebRefreshListener.onRefresh();
                    }
                }
            });
        }

        /**
         * 获取竞拍商品详情数据
         */
        @JavascriptInterface
        public String getAuctionDetail(){
            // Returns whatever the constructor or setDataJson last stored, without parsing it.
            return dataJson;
        }

        @JavascriptInterface
        public String getMyName(){
            // Returns an empty string when no user name has been saved.
            return (String) SharedPreferencesUtil.getData("username","");
        }
        /**
         * 获取竞拍商品类型
         */
        @JavascriptInterface
        public String getBidType(){
            return bidType;
        }

        /**
         * 调用APP原生首页、我的
         */
        @JavascriptInterface
        public void goAppHome(final String flag) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The match is a substring test, so a flag such as "pages/mine.html#top" still
                    // opens tab index 3. Index.html is tested first, so a flag containing both
                    // names opens index 0. A flag matching neither does nothing.
                    if(flag.indexOf("index.html")!=-1){
                        //表示首页
                        Intent intent =new Intent(mActivity, IndexAppActivity.class);
                        intent.putExtra("index",0);
                        mActivity.startActivity(intent);
                    }else if(flag.indexOf("mine.html")!=-1){
                        //我的页面
                        Intent intent=new Intent(mActivity, IndexAppActivity.class);
                        intent.putExtra("index",3);
                        mActivity.startActivity(intent);
                    }
                }
            });
        }

        /**
         * 跳转至指定页面
         */
        @JavascriptInterface
        public void toAppResponse(final int code,final String param){
            // Code 2 treats param as a URL and code 3 as an item code. Codes 1 and 4 ignore param,
            // and any other code does nothing.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //1：登录  2：网页  3：商品详情  4：商品列表
                    if (1 == code){
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        mActivity.startActivity(intent);
                    }else  if (2 == code){
                        Intent intent = new Intent(mActivity, V4WebActivity.class);
                        intent.putExtra("webUrl", param);
                        mActivity.startActivity(intent);
                    }else if (3 == code){
                        Intent intent = new Intent(mActivity, AuctionDetailsNewActivity.class);
                        intent.putExtra("itemCode",param);
                        mActivity.startActivity(intent);
                    }else if (4 == code){
                        Intent intent = new Intent(mActivity, V4WebActivity.class);
                        intent.putExtra("webUrl", ApiConstant.API_H5_GOODS);
                        mActivity.startActivity(intent);
                    }
                }
            });
        }

        //CID
        @JavascriptInterface
        public void AppLoginedSave(String cid,String ms){
            // Stores cid and ms as the logged-in pair, the same two values getUserLoginInfo later
            // returns to the page.
            saveLoginedTokey(cid,ms);
        }

        @JavascriptInterface
        public void AppLoginedSave2(String cid,String ms,String data){
            saveLoginedTokey(cid,ms);
        }

        @JavascriptInterface
        public void AppLogout(){
            // Clears the same keys and fires the same LogoutEvent as loginFailure.
            clearLoginedTokey();
        }

        @JavascriptInterface
        public String getUserLoginInfo(){
            // Builds the JSON text by hand. For example, stored cid 42 and ms ab give
            // {"cid":"42","code":"ab"}, so the ms value reaches the page under the key code.
            // Missing values become empty strings.
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("\"cid\":");
            sb.append("\"");
            sb.append((String) SharedPreferencesUtil.getData("cid",""));
            sb.append("\"");
            sb.append(",");
            sb.append("\"code\":");
            sb.append("\"");
            sb.append((String) SharedPreferencesUtil.getData("ms",""));
            sb.append("\"");
            sb.append("}");
            return sb.toString();
        }

        @JavascriptInterface
        public String getAppInfo(){
            // For a version name V the result is {"app":"android","v":"V"}. The platform field is
            // fixed to android.
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("\"app\":");
            sb.append("\"");
            sb.append("android");
            sb.append("\"");
            sb.append(",");
            sb.append("\"v\":");
            sb.append("\"");
            sb.append(Utils.getAppVersionName(mActivity));
            sb.append("\"");
            sb.append("}");
            return sb.toString();
        }

        /**
         * 调用微信登录
         */
        @JavascriptInterface
        public void LoginWx(String state){
            new WechatShare(mActivity).LoginWx(state);
        }

        /**
         * 调用微信支付
         */
        @JavascriptInterface
        public void payWx(String partnerId,String prepayId,String nonceStr,String timeStamp,String sign){
            new WechatShare(mActivity).PayByWx(partnerId,prepayId,nonceStr,timeStamp,sign);
        }
        /**
         * 占位，无作用
         */
        @JavascriptInterface
        public void payAli(String data){
        }

        /**
         * 占位，无作用
         */
        @JavascriptInterface
        public void hxPayUnion(String orderNo, String paySn) {
        }

        /**
         * 占位，无作用
         */
        @JavascriptInterface
        public void appGo(String msg) {
            if ("LOGINED".equals(msg) || "BACKANDRELOAD".equals(msg)) {
            } else if ("RELOAD".equals(msg)) {
            }
        }

        @JavascriptInterface
        public void logoutApp(){
        }


        /**
         * 开启微信小程序跳转
         */
        @JavascriptInterface
        public void WeixinMiniGo(String data){
            // Null or empty data is ignored. A missing ghid or gpath becomes an empty string
            // through optString, and malformed JSON is only printed to the log.
            if(!TextUtils.isEmpty(data)){
                try {
                    JSONObject root = new JSONObject(data);
                    String ghid = root.optString("ghid");
                    String gpath = root.optString("gpath");
                    new WechatShare(mActivity).launchWXMini(ghid, gpath);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @JavascriptInterface
        public void shareWx(String clientId,String type,String title,String desc){

        }

        /**
         * 占位，无作用
         */
        @JavascriptInterface
        public void shareWxOpen(String img,String url,String wxid,String title){
        }

        @JavascriptInterface
        public void shareWxImg(String data){

        }

        @JavascriptInterface
        public void Logging(String msg){
        }

        @JavascriptInterface
        public void msgPushSet(String type){

        }

        /**
         * 占位，无作用
         */
        @JavascriptInterface
        public void msgPushStatus(){

        }


        /**
         * 占位，无作用
         */
        @JavascriptInterface
        public void AppToken(){

        }

        /**
         * 占位，无作用
         */
        @JavascriptInterface
        public void setAppforbiddenBack(String[] status){

        }

        @JavascriptInterface
        public void loaded(){
        }

        /**
         * 占位，无作用
         */
        @JavascriptInterface
        public void liveauction(String aid,String lotid,String type,String item){

        }

        /**
         * 占位，无作用
         */
        @JavascriptInterface
        public void auctionBid(String data){

        }

        /**
         * 解析预览图片列表，不打开预览
         */
        @JavascriptInterface
        public void ImagePreview(String json){
            if(!TextUtils.isEmpty(json)){
                List<Uri> uris = new ArrayList<Uri>();
                List<String> urls = new ArrayList<>();
                List<MyData> previewData = new ArrayList<MyData>();
                try {
                    JSONObject root = new JSONObject(json);
                    int current = root.optInt("current");
                    JSONArray array = root.optJSONArray("urls");
                    if(array != null){
                        for(int i=0;i<array.length();i++){
                            uris.add(Uri.parse(array.optString(i)));
                            urls.add(array.optString(i));
                            previewData.add(new MyData(i,array.optString(i),((i+1)+"/"+array.length()),false));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * 解析预览图片列表，不打开预览
         */
        @JavascriptInterface
        public void ImagePreview2(String json){
            if(!TextUtils.isEmpty(json)){
                List<MyData> previewData = new ArrayList<MyData>();
                try {
                    JSONObject root = new JSONObject(json);
                    int current = root.optInt("current");
                    JSONArray array = root.optJSONArray("urls");
                    if(array != null){
                        for(int i=0;i<array.length();i++){
                            previewData.add(new MyData(i,array.optString(i),((i+1)+"/"+array.length()),false));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        @JavascriptInterface
        public int memberConfirm(){
            // Converts the stored privacy-policy flag to 1 or 0, giving 0 when the flag was never
            // saved.
            boolean isPrivacyPolicy = (boolean) SharedPreferencesUtil.getData("isPrivacyPolicy",false);
            return isPrivacyPolicy ? 1 : 0;
        }

        /**
         * 标记上传视频
         */
        @JavascriptInterface
        public void ToolsUploadVideo(){
            // Only sets isUploadVideo to true; nothing in this class sets it back.
            SharedPreferencesUtil.putData("isUploadVideo",true);
        }

        /**
         * 跳转至系统浏览器
         */
        @JavascriptInterface
        public void toolsSysBrowser(String url){
            // A null or empty url is ignored. Otherwise the URL is handed to any app that handles
            // ACTION_VIEW for it.
            if(!TextUtils.isEmpty(url)){
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                mActivity.startActivity(intent);
            }
        }

        @JavascriptInterface
        public void toolsUploadFile(final String cid){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // isDelay is sent as true here and in toolsUploadFile2 alike.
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

        @JavascriptInterface
        public void toolsUploadFile2(final String cid, final String business){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(mActivity, ChooseResActivity.class);
                    intent.putExtra("cid",cid);
                    intent.putExtra("yewu",business);
                    intent.putExtra("isDelay",true);
                    // Unlike toolsUploadFile, this starts the chooser for a result with request
                    // code 10011. The result therefore arrives in the host activity's
                    // onActivityResult, not in this popup.
                    mActivity.startActivityForResult(intent,10011);
                }
            });
        }

        @JavascriptInterface
        public void toolsScanCode(){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Runs on the UI thread because goQRCode may start a permission request.
                    goQRCode();
                }
            });
        }

        @JavascriptInterface
        public void AppCopy(String data){
            // Text of 129 or more characters is refused with a toast, while exactly 128 is still
            // copied.
            if(data.length() > 128){
                Toast.makeText(mActivity, "字符数量超过128位，请重新选择", Toast.LENGTH_SHORT).show();
            }else {
                //获取剪贴板管理器
                ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", data);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);

                Toast.makeText(mActivity, "内容已复制到剪切板", Toast.LENGTH_SHORT).show();
            }
        }

        @JavascriptInterface
        public void shareWxImgOpen(final String json){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(mActivity, ShareQrActivity.class);
                    intent.putExtra("data",json);
                    mActivity.startActivity(intent);
                    // Zero animation ids turn off the enter and exit transition for the share
                    // screen.
                    mActivity.overridePendingTransition(0,0);
                }
            });
        }

    }

    /**
     * The listener receives the price string before dismiss runs. The popup closes even when no
     * listener is registered.
     */
    private void auctionBidSuccess(String bidPrice){
        if(mAuctionBidSuccessListener != null){
            mAuctionBidSuccessListener.onAuctionBidSuccess(bidPrice);
        }
        dismiss();
    }

    private void goQRCode(){
        // With the camera permission already held, the scanner opens at once; otherwise it opens
        // only from onGranted after the user allows it. If the user refuses, nothing happens.
        if(XXPermissions.isGranted(mActivity,Permission.CAMERA)){
            Intent intent = new Intent(mActivity, QRCodeActivity.class);
            mActivity.startActivity(intent);
        }else {
            XXPermissions.with(mActivity)
                    .permission(Permission.CAMERA)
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
     * 存储用户登录信息
     */
    private void saveLoginedTokey(String cid, String ms) {
        // isLogin is set together with cid and ms. The event is posted sticky, so EventBus still
        // delivers it to PersonalCenterEvent subscribers that register later.
        SharedPreferencesUtil.putData("cid", cid);
        SharedPreferencesUtil.putData("ms", ms);
        SharedPreferencesUtil.putData("isLogin", true);
        EventBus.getDefault().postSticky(new PersonalCenterEvent(""));
    }

    /**
     * 清空用户id 与token
     */
    private void clearLoginedTokey() {
        loginFailure();
    }

    /**
     * Public, unlike the other helpers, so the host can force a logout directly. It clears more
     * keys than saveLoginedTokey writes, namely mid, code and token as well. The LogoutEvent is a
     * plain post, so only subscribers registered at that moment receive it.
     */
    public void loginFailure() {
        SharedPreferencesUtil.putData("isLogin", false);
        SharedPreferencesUtil.putData("mid", "");
        SharedPreferencesUtil.putData("ms", "");
        SharedPreferencesUtil.putData("cid", "");
        SharedPreferencesUtil.putData("code", "");
        SharedPreferencesUtil.putData("token", "");

        EventBus.getDefault().post(new LogoutEvent());
    }
}
