// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector), which isn't served: dp to px.
package com.luck.picture.lib.utils;

import android.content.Context;

public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
