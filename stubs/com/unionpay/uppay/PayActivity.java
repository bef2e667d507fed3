// Stand-in for the UnionPay control SDK (com.unionpay), which isn't served: the screen that stands for the UnionPay
// app. It pays nothing: it answers at once with the extra "pay_result" (cancel, or what a test set through
// UPPayAssistEx.answer) and closes. Declared in the manifest with a translucent theme.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    public static final String EXTRA_TN = "tn";
    public static final String EXTRA_MODE = "mode";
    public static final String EXTRA_ANSWER = "answer";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String payResult = getIntent().getStringExtra(EXTRA_ANSWER);
        if (payResult == null) {
            payResult = "cancel";
        }
        Intent data = new Intent();
        data.putExtra("pay_result", payResult);
        setResult("success".equalsIgnoreCase(payResult) ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }
}
