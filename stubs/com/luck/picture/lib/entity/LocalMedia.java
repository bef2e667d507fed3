// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector), which isn't served: one chosen photo or
// video. path is what was chosen (a content:// uri string or a file path); realPath is a file the app can read (a
// content uri is copied into the app's cache for it); mimeType comes from the ContentResolver, the file name or the
// image header.
package com.luck.picture.lib.entity;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureMimeType;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

public class LocalMedia implements Parcelable {

    private static final String TAG = "LocalMedia";

    private String path;
    private String realPath;
    private String sandboxPath;
    private String compressPath;
    private String cutPath;
    private String mimeType;
    private int width;
    private int height;
    private long size;
    private int chooseModel;
    private boolean compressed;
    private boolean cut;
    private boolean original;

    public LocalMedia() {
    }

    protected LocalMedia(Parcel in) {
        path = in.readString();
        realPath = in.readString();
        sandboxPath = in.readString();
        compressPath = in.readString();
        cutPath = in.readString();
        mimeType = in.readString();
        width = in.readInt();
        height = in.readInt();
        size = in.readLong();
        chooseModel = in.readInt();
        compressed = in.readByte() != 0;
        cut = in.readByte() != 0;
        original = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(realPath);
        dest.writeString(sandboxPath);
        dest.writeString(compressPath);
        dest.writeString(cutPath);
        dest.writeString(mimeType);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
        dest.writeInt(chooseModel);
        dest.writeByte((byte) (compressed ? 1 : 0));
        dest.writeByte((byte) (cut ? 1 : 0));
        dest.writeByte((byte) (original ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };

    /**
     * 根据路径（文件路径、file:// 或 content:// uri）生成 LocalMedia：类型、大小、宽高，以及可读的文件路径 realPath
     */
    public static LocalMedia generateLocalMedia(Context context, String path) {
        LocalMedia media = new LocalMedia();
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        if (PictureMimeType.isContent(path)) {
            Uri uri = Uri.parse(path);
            media.path = path;
            Cursor cursor = null;
            try {
                media.mimeType = resolver.getType(uri);
                cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                    media.size = cursor.getLong(1);
                }
            } catch (RuntimeException e) {
                Log.w(TAG, "query " + path + ": " + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (TextUtils.isEmpty(name)) {
                name = uri.getLastPathSegment();
            }
            if (media.mimeType == null) {
                media.mimeType = mimeTypeOfName(name);
            }
            // For a content uri the library takes realPath from the media store. This stub instead
            // copies the content into the cache folder picture_selector and uses that copy, so
            // realPath is null whenever the copy fails.
            media.realPath = copyToCache(context, uri, name, media.mimeType);
        } else {
            String filePath = path != null && path.startsWith("file://") ? Uri.parse(path).getPath() : path;
            media.path = filePath;
            media.realPath = filePath;
            name = filePath == null ? null : new File(filePath).getName();
            media.mimeType = mimeTypeOfName(name);
        }
        if (media.realPath != null) {
            File file = new File(media.realPath);
            if (media.size <= 0) {
                media.size = file.length();
            }
            if (media.mimeType == null || PictureMimeType.isHasImage(media.mimeType)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(media.realPath, options);
                if (media.mimeType == null) {
                    media.mimeType = options.outMimeType;
                }
                if (media.mimeType == null) {
                    media.mimeType = mimeTypeOfContent(file);
                }
                media.width = Math.max(options.outWidth, 0);
                media.height = Math.max(options.outHeight, 0);
            } else if (media.mimeType.startsWith("video")) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(media.realPath);
                    media.width = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    media.height = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                } catch (RuntimeException e) {
                    Log.w(TAG, "video size of " + media.realPath + ": " + e);
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return media;
    }

    private static int parseInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String mimeTypeOfName(String name) {
        if (name == null || name.lastIndexOf('.') < 0) {
            return null;
        }
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
    }

    /** 按文件头判断图片类型 */
    private static String mimeTypeOfContent(File file) {
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            return URLConnection.guessContentTypeFromStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 把 content uri 的内容复制到应用缓存目录，返回文件路径（失败返回 null）
     */
    private static String copyToCache(Context context, Uri uri, String name, String mimeType) {
        File dir = new File(context.getCacheDir(), "picture_selector");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        String fileName = TextUtils.isEmpty(name) ? "media" : name.replaceAll("[\\\\/:*?\"<>|]", "_");
        if (fileName.lastIndexOf('.') < 0 && mimeType != null) {
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
            if (ext != null) {
                fileName = fileName + "." + ext;
            }
        }
        File target = new File(dir, Integer.toHexString(uri.toString().hashCode()) + "_" + fileName);
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "copy " + uri + ": " + e);
            target.delete();
            return null;
        }
        return target.getAbsolutePath();
    }

    public String getPath() {
        return path;
    }

    public String getRealPath() {
        return realPath;
    }

    public void setSandboxPath(String sandboxPath) {
        this.sandboxPath = sandboxPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    /**
     * Nothing in this stub sets cutPath or cut, so getCutPath always gives null and isCut always
     * gives false, whereas the library fills both in after a crop engine has cropped the image.
     */
    public String getCutPath() {
        return cutPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getSize() {
        return size;
    }

    public void setChooseModel(int chooseModel) {
        this.chooseModel = chooseModel;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public boolean isCut() {
        return cut;
    }

    public boolean isOriginal() {
        return original;
    }

    public void setOriginal(boolean original) {
        this.original = original;
    }
}
