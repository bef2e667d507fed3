/*
 * Receives results that WeChat sends back to the app. onCreate and onNewIntent pass the incoming
 * intent to the SDK, which calls onReq or onResp; an intent it cannot handle closes the activity
 * at once. onResp turns login, share and mini program results into broadcasts limited to this
 * package, then always finishes, so the activity never stays on screen. sendMiniPayed maps the
 * mini program's result code to "0", "-2" or "-1".
 */
package com.aldenex.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.aldenex.app.share.WechatShare;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信回调：登录、分享、小程序返回，转成广播交给页面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WechatShare.APP_ID, true);
        // An intent the SDK does not handle leaves nothing to wait for, so the activity closes.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the one being handled.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Incoming requests are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.v(TAG, "onResp type=" + resp.getType() + ", errCode=" + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // 登录授权：页面 HxLogined(code,state)
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                SendAuth.Resp authResp = (SendAuth.Resp) resp;
                Intent intent = new Intent("hx-weiqianbi.jscall");
                // Limiting the broadcast to this package keeps the login code inside the app.
                intent.setPackage(getPackageName());
                intent.putExtra("code", authResp.code);
                intent.putExtra("state", authResp.state);
                sendBroadcast(intent);
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // 分享结果：页面 aldenexShareImgResult(msg)
            Intent intent = new Intent("hx-weiqianbi.share");
            intent.setPackage(getPackageName());
            // Every share result is broadcast, with the error code turned into a message by
            // getShareMsg.
            intent.putExtra("msg", getShareMsg(resp.errCode));
            sendBroadcast(intent);
        } else if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // 小程序支付返回：页面 Hx_Union_Payed(code)
            WXLaunchMiniProgram.Resp miniResp = (WXLaunchMiniProgram.Resp) resp;
            sendMiniPayed(miniResp.extMsg);
        }
        // Reached for every response type, including unhandled ones.
        finish();
    }

    private String getShareMsg(int errCode) {
        switch (errCode) {
            case BaseResp.ErrCode.ERR_OK:
                return "分享成功";
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                return "取消分享";
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                return "分享被拒绝";
            default:
                // Any code other than OK, user cancel and auth denied is reported as a generic
                // failure.
                return "分享失败";
        }
    }

    /**
     * 小程序返回的 extMsg：{"errCode":"0000","errStr":"…"}，0000 成功，1000 取消；
     * 与支付宝小程序的返回一样转成 "0"/"-2"/"-1"
     */
    private void sendMiniPayed(String extMsg) {
        // The raw text is the fallback code when it is not JSON: the plain text "0000" fails to
        // parse and still maps to "0".
        String errCode = extMsg;
        String errStr = "";
        if (!TextUtils.isEmpty(extMsg)) {
            try {
                JSONObject jsonObject = new JSONObject(extMsg);
                // optString gives an empty string for a missing key, so JSON without errCode maps
                // to "-1".
                errCode = jsonObject.optString("errCode");
                errStr = jsonObject.optString("errStr");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String statusCode;
        // Traced cases: "0000" gives "0", "1000" gives "-2", and null, empty or any other code
        // gives "-1".
        if ("0000".equals(errCode)) {
            statusCode = "0";
        } else if ("1000".equals(errCode)) {
            statusCode = "-2";
        } else {
            statusCode = "-1";
        }
        Intent intent = new Intent("hx-weiqianbi.cb_wx_mini_payed");
        intent.setPackage(getPackageName());
        intent.putExtra("code", statusCode);
        // errStr stays empty unless the JSON carried one.
        intent.putExtra("msg", errStr);
        sendBroadcast(intent);
    }
}
