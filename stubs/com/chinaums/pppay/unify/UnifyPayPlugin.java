// Stand-in for the ChinaUMS unified pay SDK (com.chinaums.pppay.unify), which isn't served: a payment service, so
// the stand-in never pays. sendPayRequest answers the listener on the main thread with resultCode "1000"
// (用户取消支付, the code the app's AlipayMiniResultActivity reads as cancelled). UnifyPayPlugin.answer(code, info)
// is a hook for tests only: it sets the answer of the following requests (a null code restores the cancelled one).
package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class UnifyPayPlugin {

    private static UnifyPayPlugin instance;
    private static String answerCode;
    private static String answerInfo;

    private UnifyPayListener listener;

    private UnifyPayPlugin() {
    }

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) {
            instance = new UnifyPayPlugin();
        }
        return instance;
    }

    /** 仅供测试：设置支付结果，code 为 null 时恢复为“用户取消支付” */
    public static void answer(String resultCode, String resultInfo) {
        answerCode = resultCode;
        answerInfo = resultInfo;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        final String code = answerCode == null ? "1000" : answerCode;
        final String info = answerCode == null ? "用户取消支付" : answerInfo;
        Log.d("UnifyPayPlugin", "payChannel=" + (request == null ? null : request.payChannel) + " -> " + code);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onResult(code, info);
                }
            }
        });
    }

    /** 释放监听 */
    public void clean() {
        listener = null;
    }
}
