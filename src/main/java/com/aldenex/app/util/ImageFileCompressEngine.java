/*
 * Compresses a picked image and returns the new file's path, or null on any failure. It first
 * reads only the image size, picks a power-of-two sample size and decodes once with it. It then
 * rotates the bitmap by the degree that BitmapUtils.readDegree reports and writes a JPEG into the
 * compress folder of the app cache. Sources may be content uris or plain file paths, and open
 * handles both.
 */
package com.aldenex.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Log;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.utils.BitmapUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 相册图片压缩引擎：长边缩到 1280 以内（按 2 的倍数采样），按 EXIF 方向摆正，再以 JPEG 80% 质量写入缓存目录
 */
public class ImageFileCompressEngine implements CompressFileEngine {

    private static final String TAG = "ImageFileCompressEngine";
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    @Override
    public String onStartCompress(Context context, String srcPath) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = open(context, srcPath)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // A bounds-only decode leaves width and height non-positive when the stream is not a
            // decodable image, so the source is rejected before any pixels are allocated.
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            int sampleSize = 1;
            // Doubles until the long side fits: for 4000 by 3000, 4000/1 and 4000/2 still exceed
            // 1280, while 4000/4 is 1000, so sampleSize is 4 and the bitmap is about 1000 by 750.
            while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
                sampleSize *= 2;
            }
            // A fresh Options drops inJustDecodeBounds so this pass decodes pixels; the stream is
            // reopened because the first one was read through.
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            Bitmap bitmap;
            try (InputStream in = open(context, srcPath)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            int degree = BitmapUtils.readDegree(context, srcPath);
            if (degree != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // createBitmap may return the same object, and recycling it then would destroy the
                // result, hence the identity check.
                if (rotated != bitmap) {
                    bitmap.recycle();
                    bitmap = rotated;
                }
            }
            File dir = new File(context.getCacheDir(), "compress");
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            File target = new File(dir, "CMP_" + System.currentTimeMillis() + "_" + Math.abs(srcPath.hashCode()) + ".jpg");
            try (OutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            } finally {
                // Recycled in finally so the pixels are freed even when writing fails.
                bitmap.recycle();
            }
            return target.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "compress " + srcPath + ": " + e);
            return null;
        }
    }

    private static InputStream open(Context context, String path) throws IOException {
        if (PictureMimeType.isContent(path)) {
            InputStream in = context.getContentResolver().openInputStream(Uri.parse(path));
            if (in == null) {
                throw new IOException("cannot open " + path);
            }
            return in;
        }
        return new FileInputStream(path);
    }
}
