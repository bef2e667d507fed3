/*
 * Wraps the WeChat Open SDK's IWXAPI for login, app payment, launching mini programs (plain or for
 * payment) and sharing images or links. Every request ends in send, which first checks that WeChat
 * is installed and otherwise posts a toast. Sharing needs image bytes from the network, so share
 * and shareLinkToWx download on a new thread, shrink the image into a size-limited JPEG thumbnail,
 * and then post the request back to the main looper through the shared handler. Each instance
 * registers APP_ID with the SDK when it is created.
 */
package com.aldenex.app.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.aldenex.app.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 微信开放平台：登录、支付、小程序、分享
 * 结果由 com.aldenex.app.wxapi.WXEntryActivity / WXPayEntryActivity 以广播返回
 */
public class WechatShare {

    private static final String TAG = "WechatShare";

    /**
     * 微信开放平台的移动应用 AppID。真实的 AppID 无从得知，这里是占位值，
     * 发布前换成在开放平台为本应用包名和签名登记的 AppID。
     */
    public static final String APP_ID = "wx0000000000000000";

    /*分享缩略图边长*/
    private static final int THUMB_SIZE = 150;

    private final Context context;
    private final IWXAPI api;
    /**
     * Bound to the main looper; used for every toast and for sending share requests once a
     * background download finishes.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WechatShare(Context context) {
        // Holding the application context rather than an activity keeps an instance created from a
        // screen from retaining that screen after it closes.
        this.context = context.getApplicationContext();
        api = WXAPIFactory.createWXAPI(this.context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    /**
     * 微信登录授权，state 原样带回给页面
     */
    public void LoginWx(String state) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = state;
        send(req);
    }

    /**
     * 微信 APP 支付
     */
    public void PayByWx(String partnerId, String prepayId, String nonceStr, String timeStamp, String sign) {
        PayReq req = new PayReq();
        // Payment reuses the APP_ID the API was registered with; the other values come from the
        // server's prepay order and must be passed through as received, since the sign covers
        // them.
        req.appId = APP_ID;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        // Fixed package value that WeChat app payment requests expect.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        send(req);
    }

    /**
     * 打开小程序
     *
     * @param ghId 小程序原始id
     * @param path 页面路径
     */
    public void launchWXMini(String ghId, String path) {
        launchMini(ghId, path, WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE);
    }

    /**
     * 银商微信小程序支付（正式版小程序）
     *
     * @param payData 下单返回的支付参数 json：miniuser 小程序原始id，minipath 带支付参数的页面路径
     */
    public void payByWxMini(String payData) {
        payMini(payData, WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE);
    }

    /**
     * 银商微信小程序支付（体验版小程序，测试环境）
     */
    public void payByWxMiniTest(String payData) {
        payMini(payData, WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW);
    }

    /**
     * Missing keys become empty strings through optString, and malformed JSON is only logged, so
     * in that case no mini program is launched.
     */
    private void payMini(String payData, int miniprogramType) {
        try {
            JSONObject jsonObject = new JSONObject(payData);
            launchMini(jsonObject.optString("miniuser"), jsonObject.optString("minipath"), miniprogramType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * userName carries the mini program's original id, path the page to open, and miniprogramType
     * chooses the release or preview build.
     */
    private void launchMini(String userName, String path, int miniprogramType) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = miniprogramType;
        send(req);
    }

    /**
     * 分享图片
     *
     * @param type     "session" 微信好友，"timeline" 朋友圈
     * @param imageUrl 图片地址
     */
    public void share(String type, String imageUrl) {
        // Only the exact string timeline selects moments; anything else, null included, shares to
        // a friend chat.
        final int scene = "timeline".equals(type) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] image;
                try {
                    // Runs on the new thread because download blocks on the network.
                    image = download(imageUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                    image = null;
                }
                final byte[] data = image;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (data == null) {
                            ToastUtils.s(context, "图片下载失败");
                            return;
                        }
                        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(data));
                        // thumb returns null when the bytes cannot be decoded or stay over the
                        // size limit; the full image is still sent, just without a thumbnail.
                        msg.thumbData = thumb(data);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // Prefix plus current milliseconds gives each request a distinct
                        // transaction tag, which the SDK returns with its response.
                        req.transaction = "img" + System.currentTimeMillis();
                        req.message = msg;
                        req.scene = scene;
                        send(req);
                    }
                });
            }
        }).start();
    }

    /**
     * 分享链接
     *
     * @param scene 0 微信好友，1 朋友圈
     */
    public void shareLinkToWx(String url, String title, String desc, String imageUrl, int scene) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] thumbData = null;
                // A null or empty imageUrl skips the download and shares without a thumbnail.
                if (!TextUtils.isEmpty(imageUrl)) {
                    try {
                        // Any exception, a failed download included, leaves thumbData null instead
                        // of aborting the share.
                        thumbData = thumb(download(imageUrl));
                    } catch (Exception e) {
                        // 缩略图取不到时不带缩略图分享
                        e.printStackTrace();
                    }
                }
                final byte[] data = thumbData;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Built on the main looper after the download, so a slow image only delays
                        // the share rather than blocking the caller.
                        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
                        msg.title = title;
                        msg.description = desc;
                        msg.thumbData = data;
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "webpage" + System.currentTimeMillis();
                        req.message = msg;
                        req.scene = scene;
                        send(req);
                    }
                });
            }
        }).start();
    }

    private void send(BaseReq req) {
        if (!api.isWXAppInstalled()) {
            // JS 桥的调用不在主线程
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.s(context, "请先安装微信");
                }
            });
            return;
        }
        // A false result from sendReq is only logged with the request type; the caller gets no
        // signal either way.
        if (!api.sendReq(req)) {
            Log.e(TAG, "sendReq failed, type=" + req.getType());
        }
    }

    /**
     * Blocking GET through OkGo's shared OkHttpClient, so callers must run it off the main thread.
     * A non-2xx response or a missing body throws IOException carrying the HTTP code, and
     * try-with-resources closes the response on every path.
     */
    private static byte[] download(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("download failed: " + response.code());
            }
            return response.body().bytes();
        }
    }

    /**
     * 缩略图：边长不超过 THUMB_SIZE 的 jpg，不超过微信限制的 64KB；图片解不开时返回 null
     */
    private static byte[] thumb(byte[] image) {
        // decodeByteArray returns null for bytes that are not a decodable image, which ends here
        // with null.
        Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        if (bitmap == null) {
            return null;
        }
        // Scales the longer side down to THUMB_SIZE but never enlarges: a 600x400 image gives
        // scale 0.25 and a 150x100 thumbnail, while a 100x50 image keeps scale 1.
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        // Math.max(1, ...) stops a very thin image from rounding one side to 0, which
        // createScaledBitmap would reject.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap,
                Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        int quality = 90;
        byte[] data;
        // Re-encodes at quality 90, 80 and so on down to 10 until the JPEG fits
        // WXMediaMessage.THUMB_LENGTH_LIMIT; after the pass at 10, quality reaches 0 and the loop
        // ends.
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
            data = out.toByteArray();
            quality -= 10;
        } while (data.length > WXMediaMessage.THUMB_LENGTH_LIMIT && quality > 0);
        // If even quality 10 is too large, null is returned, so callers send without a thumbnail
        // rather than an oversized one.
        return data.length > WXMediaMessage.THUMB_LENGTH_LIMIT ? null : data;
    }
}
