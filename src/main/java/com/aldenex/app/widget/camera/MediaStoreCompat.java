/*
 * Chooses where capture files go and names them. createFile builds a timestamped .jpg or .mp4 name
 * and makes the directory from getDirectory if needed. getDirectory picks the shared Pictures or
 * Movies folder only for a public strategy below Android 10; otherwise it uses the app's own
 * storage, and it appends the strategy's subdirectory when one is set. The strategy is mutable and
 * read on every call.
 */
package com.aldenex.app.widget.camera;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 按保存策略创建拍照/录像文件
 * 类型:0 图片(.jpg),2 视频(.mp4)
 * 公共相册:Android 10 以下直接放在公共目录(Pictures、Movies)下;Android 10 及以上先放在应用目录,
 * 再由 BitmapUtils.displayToGallery 写入相册
 */
public class MediaStoreCompat {

    static final int TYPE_PICTURE = 0;
    static final int TYPE_VIDEO = 2;

    private final Context mContext;
    private SaveStrategy mSaveStrategy;

    public MediaStoreCompat(Context context) {
        // Keeps the application context when one exists, so the helper does not tie itself to the
        // view's activity.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setSaveStrategy(SaveStrategy strategy) {
        mSaveStrategy = strategy;
    }

    public SaveStrategy getSaveStrategy() {
        return mSaveStrategy;
    }

    /**
     * 创建一个新文件(目录不存在时创建目录)
     *
     * @param type 0 图片,2 视频
     */
    public File createFile(int type) {
        // Milliseconds in the timestamp keep two captures within the same second from sharing a
        // name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.getDefault()).format(new Date());
        // Only TYPE_VIDEO gives .mp4; any other type gives a .jpg name.
        String fileName = type == TYPE_VIDEO ? "VIDEO_" + timeStamp + ".mp4" : "JPEG_" + timeStamp + ".jpg";
        File dir = getDirectory(type);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName);
    }

    File getDirectory(int type) {
        String envDir = type == TYPE_VIDEO ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
        File base;
        // On Android 10 and later a public strategy still writes to app storage, and the gallery
        // copy is made later through getUri.
        if (mSaveStrategy != null && mSaveStrategy.isPublic && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            base = Environment.getExternalStoragePublicDirectory(envDir);
        } else {
            base = mContext.getExternalFilesDir(envDir);
            // getExternalFilesDir can return null, in which case a folder of the same name under
            // internal files storage is used.
            if (base == null) {
                base = new File(mContext.getFilesDir(), envDir);
            }
        }
        // A null or empty subdirectory leaves the base folder as is.
        if (mSaveStrategy != null && !TextUtils.isEmpty(mSaveStrategy.directory)) {
            base = new File(base, mSaveStrategy.directory);
        }
        return base;
    }
}
