/*
 * Creates and writes image or video files in the app's own directories. createTempFile picks a
 * name in the cache, and saveImageFile encodes a Bitmap into a given or default folder. Both fall
 * back from external to internal storage. Generated names come from getTimeName and pass through
 * uniqueFile, so a generated name never points at an existing file.
 */
package com.aldenex.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照/压缩图片的文件工具类，文件都放在应用自己的目录下
 */
public class MediaStoreUtils {

    /*选择类型：视频*/
    private static final int TYPE_VIDEO = 2;

    /**
     * 在应用缓存目录创建一个临时文件
     *
     * @param isVideo true 视频(.mp4)，false 图片(.jpg)
     */
    public static File createTempFile(Context context, boolean isVideo) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // The mkdirs result is not checked; it also returns false when the directory already
        // exists.
        dir.mkdirs();
        String prefix = isVideo ? "VID_" : "IMG_";
        String suffix = isVideo ? ".mp4" : ".jpg";
        return uniqueFile(dir, prefix + getTimeName(), suffix);
    }

    /**
     * 把图片保存成文件
     *
     * @param chooseMode         1 图片，2 视频（决定默认目录）
     * @param fileName           文件名，为空时按时间生成
     * @param format             后缀，如 ".jpeg"，为空时用 ".jpg"
     * @param outCameraDirectory 保存目录，为空时用应用的图片（视频）目录
     * @param bitmap             要保存的图片
     * @return 保存的文件，失败时返回null
     */
    public static File saveImageFile(Context context, int chooseMode, String fileName, String format,
                                     String outCameraDirectory, Bitmap bitmap) {
        File dir;
        if (!TextUtils.isEmpty(outCameraDirectory)) {
            dir = new File(outCameraDirectory);
        } else {
            // Only mode 2 selects the Movies folder; any other value, including 1, uses Pictures.
            dir = context.getExternalFilesDir(chooseMode == TYPE_VIDEO ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = context.getFilesDir();
            }
        }
        dir.mkdirs();
        String suffix = TextUtils.isEmpty(format) ? ".jpg" : format;
        File file = TextUtils.isEmpty(fileName)
                ? uniqueFile(dir, (chooseMode == TYPE_VIDEO ? "VID_" : "IMG_") + getTimeName(), suffix)
                : new File(dir, fileName);
        Bitmap.CompressFormat compressFormat;
        // The encoder is chosen from the end of the suffix: ".PNG" gives PNG, ".webp" gives WEBP,
        // and anything else, such as ".jpeg", gives JPEG; quality 100 is passed in every case.
        String lower = suffix.toLowerCase(Locale.ROOT);
        if (lower.endsWith("png")) {
            compressFormat = Bitmap.CompressFormat.PNG;
        } else if (lower.endsWith("webp")) {
            compressFormat = Bitmap.CompressFormat.WEBP;
        } else {
            compressFormat = Bitmap.CompressFormat.JPEG;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(compressFormat, 100, out);
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 同一毫秒内连续生成时，文件名加序号，避免覆盖
     */
    private static File uniqueFile(File dir, String name, String suffix) {
        File file = new File(dir, name + suffix);
        int index = 1;
        // If name.jpg exists, it tries name_1.jpg, then name_2.jpg, until a name is free.
        while (file.exists()) {
            file = new File(dir, name + "_" + index++ + suffix);
        }
        return file;
    }

    private static String getTimeName() {
        return new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.CHINA).format(new Date());
    }
}
