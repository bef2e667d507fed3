package com.aldenex.app.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 密码输入框:输入内容以密码形式显示
 */
public class PassEditText extends AppCompatEditText {

    public PassEditText(Context context) {
        super(context);
        init();
    }

    public PassEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
