/*
 * Receives the payment SDK's response in the entry activity it inherits. Only a pay response is
 * broadcast: its errCode goes as the string extra code under action hx-weiqianbi.cb_wx_payed.
 * Every response then finishes the activity.
 */
package com.aldenex.app.wxapi;

import android.content.Intent;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信支付回调：errCode 0 成功，-1 失败，-2 取消，广播给页面 Hx_WX_Payed(code)
 */
public class WXPayEntryActivity extends WXEntryActivity {

    private static final String TAG = "WXPayEntryActivity";

    @Override
    public void onResp(BaseResp resp) {
        Log.v(TAG, "onResp type=" + resp.getType() + ", errCode=" + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent("hx-weiqianbi.cb_wx_payed");
            // Limiting the broadcast to this package means only this app's receivers get the
            // payment result.
            intent.setPackage(getPackageName());
            intent.putExtra("code", String.valueOf(resp.errCode));
            sendBroadcast(intent);
        }
        finish();
    }
}
