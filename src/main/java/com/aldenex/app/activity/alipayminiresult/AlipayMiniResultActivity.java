/*
 * Receives a payment result delivered as the data URI of the launching intent, maps its errCode to
 * a status text, and re-broadcasts a simplified status code inside the app before closing.
 * initView drives the whole flow: it fills the code table first, then showMsg reads the URI, looks
 * the code up, logs it, sends the broadcast and calls finish. finish is reached whether or not
 * reading the URI fails. The presenter and view contract attached to this screen declare no
 * methods of their own.
 */
package com.aldenex.app.activity.alipayminiresult;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.aldenex.app.base.BaseMvpActivity;
import com.aldenex.app.base.HxApplication;
import com.aldenex.app.databinding.ActivityAlipayResultBinding;
import com.aldenex.app.db.AliPayBeanDao;

import java.util.HashMap;

public class AlipayMiniResultActivity extends BaseMvpActivity<AlipayMiniResultPresenterImpl> implements AlipayMiniResultView.View {

    private static final String TAG = "AlipayMiniResultActivity";

    private ActivityAlipayResultBinding mBinding;

    /**
     * Maps a payment result code string to its display text. initPayResultCode fills it, and it is
     * read only through getResultMsg.
     */
    private HashMap<String, String> payResultCode = new HashMap<>();

    private AliPayBeanDao mAliPayBeanDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inflated before super.onCreate so that mBinding is already set whenever initLayoutResID
        // dereferences it.
        mBinding = ActivityAlipayResultBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected AlipayMiniResultPresenterImpl initPresenter() {
        return new AlipayMiniResultPresenterImpl(this);
    }

    @Override
    protected View initLayoutResID() {
        return mBinding.getRoot();
    }

    @Override
    protected void initView() {
        mAliPayBeanDao = HxApplication.getDaoSession().getAliPayBeanDao();

        // The table must be filled before showMsg runs. Otherwise every lookup misses and falls
        // back to the unknown-status text.
        initPayResultCode();
        showMsg();
    }

    private void initPayResultCode() {
        payResultCode.put("0000", "支付成功");
        payResultCode.put("1000", "用户取消支付");
        payResultCode.put("1001", "参数错误");
        payResultCode.put("1002", "网络连接错误");
        payResultCode.put("1003", "支付客户端未安装");
        payResultCode.put("2001", "订单处理中");
        payResultCode.put("2002", "订单号重复");
        payResultCode.put("2003", "订单支付失败");
        payResultCode.put("9999", "其他支付错误");
    }

    private String getResultMsg(String code) {
        // Surrounding whitespace is trimmed, so " 0000" still matches. A null or empty code passes
        // through unchanged, finds no entry (HashMap accepts a null key), and yields the fallback
        // text 状态不存在.
        String key = !TextUtils.isEmpty(code) ? code.trim() : code;
        String orderStatus = payResultCode.get(key);
        return TextUtils.isEmpty(orderStatus) ? "状态不存在" : orderStatus;
    }

    private void showMsg() {
        if (getIntent() != null) {
            String errorCode;
            String errorMsg;
            try {
                Uri uri = getIntent().getData();
                uri.toString();

                // An absent parameter comes back null. A null errCode resolves to the fallback
                // status text and ends up as statusCode -1.
                errorCode = uri.getQueryParameter("errCode");
                errorMsg = uri.getQueryParameter("errStr");

                String msg = getResultMsg(errorCode);
                StringBuilder mPayResultMsg = new StringBuilder();
                mPayResultMsg.append("支付结果 ===》")
                        .append(" errCode = ")
                        .append(errorCode)
                        .append(" ------ ")
                        .append("errStr = ")
                        .append(errorMsg)
                        .append("\n")
                        .append(" 支付状态 ---> ")
                        .append(msg);
                Log.e(TAG, "showMsg: " + mPayResultMsg);

                String statusCode;
                // The status is chosen by comparing the looked-up text, not the raw code. For
                // example, errCode 1000 gives 用户取消支付 and sends -2, and 0000 gives 支付成功 and sends
                // 0. Any other code, listed or not (such as 2001), sends -1.
                if (msg.equals("用户取消支付")) {
                    statusCode = "-2";
                } else if (msg.equals("支付成功")) {
                    statusCode = "0";
                } else {
                    statusCode = "-1";
                }
                Intent intent = new Intent();
                // Receivers get the simplified code in the extra code and the raw errStr, which
                // may be null, in the extra msg.
                intent.putExtra("code", statusCode);
                intent.putExtra("msg", errorMsg);
                intent.setAction("hx-weiqianbi.alipay");
                // Setting the package restricts delivery of the broadcast to receivers in this
                // same app.
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        finish();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected String loadingMsg() {
        return "加载中...";
    }
}
