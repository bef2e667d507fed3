// Stand-in for the UnionPay control SDK (com.unionpay), which isn't served. The real startPay opens the UnionPay app,
// which answers the calling activity's onActivityResult(10, ..., data) with the extra "pay_result" =
// success/fail/cancel. The stand-in starts its own PayActivity for result with request code 10 from the calling
// activity; PayActivity answers "cancel" (it never pays). UPPayAssistEx.answer(String) is a hook for tests only: it
// sets the pay_result of the following payments (null restores "cancel").
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {

    /** 支付结果回到调用方 onActivityResult 的请求码 */
    static final int REQUEST_CODE = 10;

    private static String answer;

    /** 仅供测试：设置支付结果 success/fail/cancel，null 恢复为 cancel */
    public static void answer(String payResult) {
        answer = payResult;
    }

    /**
     * @param tn   交易流水号
     * @param mode "00" 正式环境，"01" 测试环境
     */
    public static void startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        if (!(context instanceof Activity)) {
            Log.e("UPPayAssistEx", "startPay needs an Activity");
            return;
        }
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(PayActivity.EXTRA_TN, tn);
        intent.putExtra(PayActivity.EXTRA_MODE, mode);
        intent.putExtra(PayActivity.EXTRA_ANSWER, answer == null ? "cancel" : answer);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
    }
}
