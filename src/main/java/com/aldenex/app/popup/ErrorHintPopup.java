/*
 * A centered popup that shows an error message and closes when its confirm button is tapped. The
 * text views are looked up in the constructor, so setErrorInfo works any time after construction,
 * whether before or after the popup is shown.
 */
package com.aldenex.app.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.aldenex.app.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 错误提示
 */
public class ErrorHintPopup extends BasePopupWindow implements View.OnClickListener {
    private final TextView mTvHint;
    private final TextView mTvSure;

    public ErrorHintPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        mTvHint = findViewById(R.id.tv_error);
        mTvSure = findViewById(R.id.tv_sure);
        mTvSure.setOnClickListener(this);
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_error);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_sure) {
            dismiss();
        }
    }

    /**
     * 设置错误信息
     *
     * @param content 错误信息
     */
    public void setErrorInfo(String content) {
        mTvHint.setText(content);
    }
}
