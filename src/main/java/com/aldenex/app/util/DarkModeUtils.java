/*
 * Reports whether the current resource configuration is in night mode.
 */
package com.aldenex.app.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 深色模式工具类
 */
public class DarkModeUtils {

    /**
     * 当前是否为深色（夜间）模式
     */
    public static boolean isDarkMode(Context context) {
        // uiMode packs the device type and night bits together; the mask keeps only the night
        // bits, so UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both count as light.
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return uiMode == Configuration.UI_MODE_NIGHT_YES;
    }
}
