/*
 * Exposes Android methods to JavaScript running in a WebView through @JavascriptInterface, and
 * relays most of them to a single JsCallBack supplied by the host. Each relaying method first
 * checks that a callback is registered and otherwise does nothing, so calls made before
 * setJsCallBack are lost; memberConfirm instead answers -1. A few methods act on their own using
 * the stored Activity: AppCopy writes to the clipboard, LoginWx and payWx hand off to a new
 * WechatShare, and getUserLoginInfo and getAppInfo return JSON text built from saved preferences
 * and the app version. WebView invokes these methods on its own bridge thread, not the UI thread.
 */
package com.aldenex.app.listener;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.aldenex.app.share.WechatShare;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.aldenex.app.util.Utils;

public class JavaScriptInterfaceImpl {
    /**
     * Activity used for toasts, the clipboard service, WechatShare and the version lookup; it is
     * fixed at construction.
     */
    private Activity context;
    /**
     * Receiver for relayed calls; it stays null until setJsCallBack runs, and every relaying
     * method tests it before use.
     */
    private JsCallBack mJsCallBack;

    public JavaScriptInterfaceImpl(Activity context) {
        this.context = context;
    }

    /**
     * Can be called again to swap receivers, or with null so that relayed calls are dropped.
     */
    public void setJsCallBack(JsCallBack mJsCallBack) {
        this.mJsCallBack = mJsCallBack;
    }

    @JavascriptInterface
    public void auctionBid(String params) {
        // Relay pattern shared by the methods below: arguments go unchanged to the matching
        // js-prefixed callback, and without a callback the call silently does nothing.
        if (mJsCallBack != null) {
            mJsCallBack.jsAuctionBid(params);
        }
    }

    @JavascriptInterface
    public void goAppHome(String params) {
        if (mJsCallBack != null) {
            mJsCallBack.jsGoAppHome(params);
        }
    }

    @JavascriptInterface
    public void toAppResponse(int code, String msg) {
        if (mJsCallBack != null) {
            mJsCallBack.jsToAppResponse(code, msg);
        }
    }

    @JavascriptInterface
    public void WeixinMiniGo(String params) {
        if (mJsCallBack != null) {
            mJsCallBack.jsWeixinMiniGo(params);
        }
    }

    @JavascriptInterface
    public int memberConfirm() {
        // The callback's int goes straight back to the page as the JavaScript result of this call.
        if (mJsCallBack != null) {
            return mJsCallBack.jsMemberConfirm();
        }
        // Sentinel that tells the page no callback was registered to answer.
        return -1;
    }

    @JavascriptInterface
    public void logoutApp() {
        if (mJsCallBack != null) {
            mJsCallBack.jsLogoutApp();
        }
    }

    @JavascriptInterface
    public void ToolsUploadVideo() {
        if (mJsCallBack != null) {
            mJsCallBack.jsToolsUploadVideo();
        }
    }

    @JavascriptInterface
    public void checkNewVersion() {
        if (mJsCallBack != null) {
            mJsCallBack.jsCheckNewVersion();
        }
    }

    @JavascriptInterface
    public void videoplay(String url) {
        if (mJsCallBack != null) {
            mJsCallBack.jsVideoplay(url);
        }
    }

    @JavascriptInterface
    public void videostop() {
        if (mJsCallBack != null) {
            mJsCallBack.jsVideostop();
        }
    }

    @JavascriptInterface
    public void hxPayUnion(String params1, String params2) {
        if (mJsCallBack != null) {
            mJsCallBack.jsHxPayUnion(params1, params2);
        }
    }

    @JavascriptInterface
    public void AppLoginedSave2(String params1, String params2, String params3) {
        if (mJsCallBack != null) {
            mJsCallBack.jsAppLoginedSave2(params1, params2, params3);
        }
    }

    @JavascriptInterface
    public void shareWxImgOpen(String params) {
        if (mJsCallBack != null) {
            mJsCallBack.jsShareWxImgOpen(params);
        }
    }

    @JavascriptInterface
    public void shareWxImg(String params) {
        if (mJsCallBack != null) {
            mJsCallBack.jsShareWxImg(params);
        }
    }

    @JavascriptInterface
    public void toolsUploadDetail() {
        if (mJsCallBack != null) {
            mJsCallBack.jsToolsUploadDetail();
        }
    }

    @JavascriptInterface
    public void toolsSysBrowser(String params) {
        if (mJsCallBack != null) {
            mJsCallBack.jsToolsSysBrowser(params);
        }
    }

    @JavascriptInterface
    public void toolsUploadFile(String params) {
        if (mJsCallBack != null) {
            mJsCallBack.jsToolsUploadFile(params);
        }
    }

    @JavascriptInterface
    public void toolsUploadFile2(String params1, String params2) {
        if (mJsCallBack != null) {
            mJsCallBack.jsToolsUploadFile2(params1, params2);
        }
    }

    @JavascriptInterface
    public void toolsScanCode() {
        if (mJsCallBack != null) {
            mJsCallBack.jsToolsScanCode();
        }
    }

    @JavascriptInterface
    public void payAli(String params) {
        if (mJsCallBack != null) {
            mJsCallBack.jsPayAli(params);
        }
    }

    @JavascriptInterface
    public void setAppforbiddenBack(String[] params) {
        if (mJsCallBack != null) {
            mJsCallBack.jsSetAppforbiddenBack(params);
        }
    }

    @JavascriptInterface
    public void AppToken() {
        if (mJsCallBack != null) {
            mJsCallBack.jsAppToken();
        }
    }

    @JavascriptInterface
    public void AppCopy(String text) {
        // Texts longer than 128 UTF-16 chars are refused with a toast and nothing is copied; a
        // text of exactly 128 passes. Unlike most bridge methods, this one works without the
        // callback.
        if (text.length() > 128) {
            Toast.makeText(context, "字符数量超过128位，请重新选择", Toast.LENGTH_SHORT).show();
            return;
        }
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", text);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        // The confirmation toast appears only after the clip has been set.
        Toast.makeText(context, "内容已复制到剪切板", Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void liveauction(String params1, String params2, String params3, String params4) {
        if (mJsCallBack != null) {
            mJsCallBack.jsLiveauction(params1, params2, params3, params4);
        }
    }

    @JavascriptInterface
    public void LoginWx(String params) {
        // A fresh WechatShare is built on each call, and the raw params string goes to its LoginWx
        // without passing through the JsCallBack.
        WechatShare wechatShare = new WechatShare(context);
        wechatShare.LoginWx(params);
    }

    @JavascriptInterface
    public void appGo(String params) {
        if (mJsCallBack != null) {
            mJsCallBack.jsAppGo(params);
        }
    }

    @JavascriptInterface
    public void loaded() {
        if (mJsCallBack != null) {
            mJsCallBack.jsLoaded();
        }
    }

    @JavascriptInterface
    public String getUserLoginInfo() {
        // Both values default to empty when nothing is saved; the casts assume the stored entries
        // are Strings.
        String cid = (String) SharedPreferencesUtil.getData("cid", "");
        String ms = (String) SharedPreferencesUtil.getData("ms", "");
        // Worked example: cid 42 and ms x7 give {"cid":"42","code":"x7"}. The ms value is returned
        // under the key code, and both values are inserted verbatim.
        return "{\"cid\":\"" + cid + "\",\"code\":\"" + ms + "\"}";
    }

    @JavascriptInterface
    public String getAppInfo() {
        String appVersion = Utils.getAppVersionName(context);
        // A version name V yields {"app":"android","v":"V"}; the platform key is always the
        // literal android.
        return "{\"app\":\"android\",\"v\":\"" + appVersion + "\"}";
    }

    @JavascriptInterface
    public void AppLoginedSave(String params1, String params2) {
        if (mJsCallBack != null) {
            mJsCallBack.jsAppLoginedSave(params1, params2);
        }
    }

    @JavascriptInterface
    public void AppLogout() {
        if (mJsCallBack != null) {
            mJsCallBack.jsAppLogout();
        }
    }

    @JavascriptInterface
    public void shareWx(String params1, String params2, String params3, String params4) {
        // The four arguments keep their order; shareWxOpen below forwards the same shape to a
        // separate callback method.
        if (mJsCallBack != null) {
            mJsCallBack.jsShareWx(params1, params2, params3, params4);
        }
    }

    @JavascriptInterface
    public void Logging(String params) {
        if (mJsCallBack != null) {
            mJsCallBack.jsLogging(params);
        }
    }

    @JavascriptInterface
    public void shareWxOpen(String params1, String params2, String params3, String params4) {
        if (mJsCallBack != null) {
            mJsCallBack.jsShareWxOpen(params1, params2, params3, params4);
        }
    }

    @JavascriptInterface
    public void payWx(String partnerId, String prepayId, String nonceStr, String timeStamp, String sign) {
        // 微信支付
        WechatShare wechatShare = new WechatShare(context);
        // Handled directly, like LoginWx: the five payment fields go in the given order to a new
        // WechatShare's PayByWx, and the callback is never consulted.
        wechatShare.PayByWx(partnerId, prepayId, nonceStr, timeStamp, sign);
    }

    @JavascriptInterface
    public void ImagePreview(String url) {
        if (mJsCallBack != null) {
            mJsCallBack.jsImagePreview(url);
        }
    }

    /**
     * Takes the same argument as ImagePreview but routes it to jsImagePreview2, so the host can
     * treat the two previews differently.
     */
    @JavascriptInterface
    public void ImagePreview2(String url) {
        if (mJsCallBack != null) {
            mJsCallBack.jsImagePreview2(url);
        }
    }

    /**
     * Contract the host implements; each relaying bridge method calls the member named after it
     * with a js prefix and passes its arguments unchanged.
     */
    public interface JsCallBack {
        void jsGoAppHome(String params);

        void jsToAppResponse(int code, String msg);

        /**
         * Its result becomes the return value of memberConfirm seen by the page, so returning -1
         * here looks to the page the same as having no callback.
         */
        int jsMemberConfirm();

        void jsPayWx(String params1, String params2, String params3, String params4, String params5);

        void jsAuctionBid(String params);

        void jsWeixinMiniGo(String params);

        void jsLogoutApp();

        void jsToolsUploadVideo();

        void jsCheckNewVersion();

        void jsVideoplay(String url);

        void jsVideostop();

        void jsHxPayUnion(String params1, String params2);

        void jsAppLoginedSave2(String params1, String params2, String params3);

        void jsShareWxImgOpen(String params);

        void jsShareWxImg(String params);

        void jsToolsUploadDetail();

        void jsToolsSysBrowser(String params);

        void jsToolsUploadFile(String params);

        void jsToolsUploadFile2(String params1, String params2);

        void jsToolsScanCode();

        void jsPayAli(String params);

        /**
         * Receives the array exactly as the page passed it to setAppforbiddenBack; the bridge does
         * not check or inspect it.
         */
        void jsSetAppforbiddenBack(String[] params);

        void jsAppToken();

        void jsAppCopy(String text);

        void jsLiveauction(String params1, String params2, String params3, String params4);

        void jsLoginWx(String params);

        void jsAppGo(String params);

        void jsLoaded();

        String jsGetUserLoginInfo();

        String jsGetAppInfo();

        void jsAppLoginedSave(String params1, String params2);

        void jsAppLogout();

        void jsShareWx(String params1, String params2, String params3, String params4);

        void jsLogging(String params);

        void jsShareWxOpen(String params1, String params2, String params3, String params4);

        void jsImagePreview(String url);

        void jsImagePreview2(String url);
    }
}
