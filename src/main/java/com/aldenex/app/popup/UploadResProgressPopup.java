/*
 * Shows a centered progress popup for uploads that cannot be dismissed with the back key or by
 * tapping outside it. Its cancel text forwards the tap to a CancelListener set by the caller. The
 * caller updates the counter text, the percentage and the bar through setContent.
 */
package com.aldenex.app.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aldenex.app.R;

import razerdp.basepopup.BasePopupWindow;

public class UploadResProgressPopup extends BasePopupWindow implements View.OnClickListener {

    private TextView mTvText;
    private TextView mTvProgress;
    private CancelListener mCancelListener;
    private TextView mTvCancel;

    public void setCancelListener(CancelListener cancelListener) {
        mCancelListener = cancelListener;
    }

    private ProgressBar mProgressBar;

    public UploadResProgressPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        // With back press and outside taps both disabled, the popup stays until code dismisses it.
        setBackPressEnable(false);
        setOutSideDismiss(false);
        mTvText = findViewById(R.id.tv_text);
        mTvProgress = findViewById(R.id.tv_progress);
        mProgressBar = findViewById(R.id.progressBar);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(this);

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_upload_progress);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // If no listener has been set, tapping cancel does nothing.
                if (mCancelListener != null) {
                    mCancelListener.onCancel();
                }
                break;
        }
    }

    /**
     * For example, index 2, count 5 and progress 40 give the text "当前上传：2/5", the label "40%", and
     * a bar progress of 40.
     */
    public void setContent(int index, int count, int progress) {
        mTvText.setText("当前上传：" + index + "/" + count);
        mTvProgress.setText(progress + "%");
        mProgressBar.setProgress(progress);
    }

    public interface CancelListener {
        void onCancel();
    }
}
