// Stand-in for the Alipay SDK (com.alipay.sdk.app), which isn't served: a payment service, so the stand-in never
// pays. payV2 answers what the Alipay app answers when the user backs out: resultStatus 6001 (用户取消).
// PayTask.answer(Map) is a hook for tests only: it sets the answer of the following payV2 calls (null restores the
// cancelled answer).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static Map<String, String> answer;

    public PayTask(Activity activity) {
    }

    /** 仅供测试：设置 payV2 的返回结果，null 恢复为“用户取消” */
    public static void answer(Map<String, String> result) {
        answer = result == null ? null : new HashMap<>(result);
    }

    /**
     * 发起支付（在子线程调用），返回 resultStatus / result / memo
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        Map<String, String> preset = answer;
        if (preset != null) {
            result.putAll(preset);
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户取消");
            result.put("result", "");
        }
        return result;
    }
}
