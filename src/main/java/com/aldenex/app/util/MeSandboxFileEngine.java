/*
 * Copies a picked content-uri item into an app-private Sandbox folder under Pictures and records
 * the copy as the item's sandbox path. Items on versions before Android 10, or paths that are not
 * content uris, are left untouched. If the copy fails, the partial file is deleted and no sandbox
 * path is set.
 */
package com.aldenex.app.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.SandboxFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.SdkVersionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Android 10 及以上：把选中的 content uri 资源复制到应用沙盒目录，并设置沙盒路径
 */
public class MeSandboxFileEngine implements SandboxFileEngine {

    private static final String TAG = "MeSandboxFileEngine";

    @Override
    public void onStartSandboxFileTransform(Context context, LocalMedia media) {
        String path = media.getPath();
        if (!SdkVersionUtils.isQ() || !PictureMimeType.isContent(path)) {
            return;
        }
        // Falls back to internal storage when external files storage is unavailable.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir = new File(dir, "Sandbox");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // Uses the real file's name when known, otherwise the absolute hash of the uri string, so
        // the same uri maps to the same file and a later copy overwrites it.
        String name = TextUtils.isEmpty(media.getRealPath())
                ? Math.abs(path.hashCode()) + "" : new File(media.getRealPath()).getName();
        File target = new File(dir, name);
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path))) {
            if (in == null) {
                return;
            }
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "copy " + path + ": " + e);
            target.delete();
            return;
        }
        media.setSandboxPath(target.getAbsolutePath());
    }
}
