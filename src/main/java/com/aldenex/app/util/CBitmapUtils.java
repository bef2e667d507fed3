/*
 * Resizes a bitmap to an exact width and height with a scaling matrix.
 */
package com.aldenex.app.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 图片处理工具类
 */
public class CBitmapUtils {

    /**
     * 把图片缩放到指定的宽高
     *
     * @param bgimage   源图片
     * @param newWidth  缩放后的宽度
     * @param newHeight 缩放后的高度
     * @return 缩放后的图片
     */
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        Matrix matrix = new Matrix();
        // Independent factors per axis drop the aspect ratio: resizing 200x100 to 100x100 gives
        // 0.5 horizontally and 1.0 vertically. bgimage must be non-null.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height, matrix, true);
    }
}
