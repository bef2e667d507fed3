/*
 * A centered popup that collects an activation code. It saves the trimmed text under the
 * "activation" key through SharedPreferencesUtil, then notifies the UploadOssInfoListener and
 * dismisses itself. setCodeFlag switches between an edit mode, which outside taps or the back key
 * can close, and an entry mode, which only its own buttons can close. The back button closes the
 * popup only when a BackListener is set.
 */
package com.aldenex.app.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aldenex.app.R;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.aldenex.app.util.ToastUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * 激活码
 */
public class ActivationCodePopup extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    private EditText mEditText;
    private TextView mTvTitle;
    private BackListener mBackListener;
    private UploadOssInfoListener mUploadOssInfoListener;
    private String flag;//为"修改"时可关闭弹窗

    public void setUploadOssInfoListener(UploadOssInfoListener uploadOssInfoListener) {
        mUploadOssInfoListener = uploadOssInfoListener;
    }

    public void setBackListener(BackListener backListener) {
        mBackListener = backListener;
    }

    public ActivationCodePopup(Context context) {
        super(context);
        mContext = context;
        setPopupGravity(Gravity.CENTER);
        // These IDs, and the ones given click handlers below, must exist in popup_activation_code.
        mEditText = findViewById(R.id.editText);
        mTvTitle = findViewById(R.id.tv_title);

        findViewById(R.id.tv_sure).setOnClickListener(this);
        findViewById(R.id.tv_back).setOnClickListener(this);

        setAdjustInputMode(R.id.editText, 131072);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_activation_code);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                // With no BackListener the back button does nothing, not even dismiss. With one,
                // the popup is dismissed before onBack runs.
                if (mBackListener != null) {
                    dismiss();
                    mBackListener.onBack();
                }
                break;
            case R.id.tv_sure:
                // The text is trimmed, so input of only spaces counts as empty; it is rejected
                // with a toast and the popup stays open.
                String activation = mEditText.getText().toString().trim();
                if (TextUtils.isEmpty(activation)) {
                    ToastUtils.s(mContext, "请填写激活码");
                    return;
                } else {
                    // The code is handed to SharedPreferencesUtil before the listener is notified,
                    // and the field is cleared so a reused popup starts blank.
                    SharedPreferencesUtil.putData("activation", activation);
                    mEditText.setText("");
                    if (mUploadOssInfoListener != null) {
                        mUploadOssInfoListener.onUploadOssInfo();
                    }
                    dismiss();
                    return;
                }
            default:
                break;
        }
    }

    /**
     * 设置弹窗模式："修改"时可点击外部或返回键关闭，否则不可关闭
     */
    public void setCodeFlag(String flag) {
        this.flag = flag;
        // "修改" is matched exactly; any other value, null included, gives the entry mode that
        // cannot be closed from outside.
        if ("修改".equals(flag)) {
            setOutSideDismiss(true);
            setBackPressEnable(true);
            mTvTitle.setText("修改激活码");
        } else {
            setOutSideDismiss(false);
            setBackPressEnable(false);
            mTvTitle.setText("填写激活码");
        }
    }

    //激活码保存后回调
    public interface UploadOssInfoListener {
        void onUploadOssInfo();
    }

    //点击返回时回调
    public interface BackListener {
        void onBack();
    }

}
