// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector), which isn't served: Android version checks.
package com.luck.picture.lib.utils;

import android.os.Build;

public final class SdkVersionUtils {

    private SdkVersionUtils() {
    }

    /** Android 10 及以上 */
    public static boolean isQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
