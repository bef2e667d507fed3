/*
 * Downloads a URL on a new thread, saves it to shared storage, then toasts the outcome on the main
 * thread. download fetches the body through OkGo's OkHttpClient, settles the file name and MIME
 * type, and maps images, videos and anything else to Pictures, Movies or Download. From API level
 * Q on it writes through MediaStore with a pending flag. Below that it writes into an aldenex
 * subfolder of the public directory, or app storage if that fails, picks a non-clashing name and
 * asks the media scanner to index the file.
 */
package com.aldenex.app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载：图片存到系统相册(Pictures)，视频存到Movies，其它文件存到Download
 */
public class FileUtils {

    /*保存到公共目录下的子目录*/
    private static final String DIR_NAME = "aldenex";

    /**
     * 在后台线程下载文件并保存，完成后提示用户
     */
    public static void downloadFile(Context context, String url) {
        // The application context outlives the caller, so the background thread and the later
        // toast do not keep an activity alive.
        final Context appContext = context.getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result;
                try {
                    // Any failure, whether network, HTTP status or storage, is caught here and
                    // shown only as the generic failure text.
                    String location = download(appContext, url);
                    result = "已保存到" + location;
                } catch (Exception e) {
                    e.printStackTrace();
                    result = "下载失败";
                }
                final String msg = result;
                // Toasts need a looper thread, hence the post to the main looper.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.s(appContext, msg);
                    }
                });
            }
        }).start();
    }

    /**
     * 下载并保存，返回保存位置的说明
     */
    private static String download(Context context, String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        // Blocking call, run on downloadFile's own thread; the response is closed when the try
        // block exits.
        try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            String fileName = getFileName(url);
            // The extension in the URL decides the type first; the server's Content-Type is only
            // used when the name has no extension known to MimeTypeMap.
            String mimeType = getMimeType(fileName);
            if (mimeType == null && body.contentType() != null) {
                // type and subtype drop any parameters, so image/png with a charset parameter
                // becomes image/png.
                mimeType = body.contentType().type() + "/" + body.contentType().subtype();
                //url里没有后缀时按类型补上
                String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                // An extension is appended only when the name has none, so a name with an
                // unrecognised extension keeps it and only gains the header's type.
                if (fileName.lastIndexOf('.') == -1 && extension != null) {
                    fileName = fileName + "." + extension;
                }
            }
            String publicDir;
            String label;
            // A null MIME type, with neither a known extension nor a Content-Type, lands in
            // Download.
            if (mimeType != null && mimeType.startsWith("image/")) {
                publicDir = Environment.DIRECTORY_PICTURES;
                label = "相册";
            } else if (mimeType != null && mimeType.startsWith("video/")) {
                publicDir = Environment.DIRECTORY_MOVIES;
                label = "相册";
            } else {
                publicDir = Environment.DIRECTORY_DOWNLOADS;
                label = "下载目录";
            }
            try (InputStream in = body.byteStream()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    saveToMediaStore(context, in, fileName, mimeType, publicDir);
                    return label;
                }
                File dir = new File(Environment.getExternalStoragePublicDirectory(publicDir), DIR_NAME);
                // When the public folder neither exists nor can be created, the file goes to
                // app-specific external storage, or internal storage if that is unavailable, and
                // the toast shows the absolute path instead of a label.
                if (!dir.exists() && !dir.mkdirs()) {
                    //公共目录不可写时存到应用自己的目录
                    dir = context.getExternalFilesDir(publicDir);
                    if (dir == null) {
                        dir = new File(context.getFilesDir(), publicDir);
                    }
                    dir.mkdirs();
                    label = dir.getAbsolutePath();
                }
                File file = uniqueFile(dir, fileName);
                try (OutputStream out = new FileOutputStream(file)) {
                    copy(in, out);
                }
                // Indexes the new file so it shows up in media queries without waiting for a
                // system rescan.
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()},
                        new String[]{mimeType}, null);
                return label;
            }
        }
    }

    /**
     * Inserts a pending row, streams the bytes into it, then publishes it.
     */
    private static void saveToMediaStore(Context context, InputStream in, String fileName, String mimeType,
                                         String publicDir) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        Uri collection;
        // Maps the directory chosen in download back to its MediaStore collection.
        if (Environment.DIRECTORY_PICTURES.equals(publicDir)) {
            collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (Environment.DIRECTORY_MOVIES.equals(publicDir)) {
            collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        if (mimeType != null) {
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        }
        // RELATIVE_PATH puts the item under the aldenex subfolder of the public directory,
        // matching the layout used below Q.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, publicDir + "/" + DIR_NAME);
        // IS_PENDING 1 hides the item from other apps while it is still being written.
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        Uri uri = resolver.insert(collection, values);
        if (uri == null) {
            throw new IOException("MediaStore insert failed");
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null) {
                throw new IOException("MediaStore open failed");
            }
            copy(in, out);
        } catch (IOException e) {
            // On a write failure the half-written row is deleted so no broken entry remains, and
            // the exception travels on to downloadFile's failure toast.
            resolver.delete(uri, null, null);
            throw e;
        }
        values.clear();
        // Clearing the pending flag publishes the finished item.
        values.put(MediaStore.MediaColumns.IS_PENDING, 0);
        resolver.update(uri, values, null, null);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // 8 KB buffer; read returns -1 only at end of stream, so each partial read is written
        // exactly as read.
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        out.flush();
    }

    /**
     * 取url里的文件名，没有时按时间生成
     */
    private static String getFileName(String url) {
        // getLastPathSegment excludes the query and fragment, so a path ending /a/b.jpg?x=1 yields
        // b.jpg.
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            // The fallback name has no extension; download may add one from Content-Type.
            return "aldenex_" + System.currentTimeMillis();
        }
        return name;
    }

    private static String getMimeType(String fileName) {
        int index = fileName.lastIndexOf('.');
        if (index == -1) {
            return null;
        }
        // Lower-cased so PHOTO.JPG resolves like photo.jpg.
        String extension = fileName.substring(index + 1).toLowerCase(Locale.ROOT);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    private static File uniqueFile(File dir, String fileName) {
        File file = new File(dir, fileName);
        int index = fileName.lastIndexOf('.');
        String name = index == -1 ? fileName : fileName.substring(0, index);
        String suffix = index == -1 ? "" : fileName.substring(index);
        // Counts up until a free name exists: with a.jpg and a(1).jpg present, the result is
        // a(2).jpg; a name without a dot gets the counter at its end.
        int i = 1;
        while (file.exists()) {
            file = new File(dir, name + "(" + i++ + ")" + suffix);
        }
        return file;
    }
}
