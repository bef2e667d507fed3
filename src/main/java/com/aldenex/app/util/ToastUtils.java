/*
 * Shows a short toast with the given text.
 */
package com.aldenex.app.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具类
 */
public class ToastUtils {

    /**
     * 短时间显示一条提示
     */
    public static void s(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
