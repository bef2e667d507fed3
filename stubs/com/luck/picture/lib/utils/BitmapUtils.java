// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector), which isn't served: turns a photo upright
// according to its EXIF orientation and writes it back in place (file path or content:// uri); readDegree gives that
// orientation to the app's compress engine and image editor.
package com.luck.picture.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Log;

import com.luck.picture.lib.config.PictureMimeType;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class BitmapUtils {

    private BitmapUtils() {
    }

    public static void rotateImage(Context context, String path) {
        try {
            int degree = readDegree(context, path);
            if (degree == 0) {
                return;
            }
            Bitmap bitmap;
            try (InputStream in = open(context, path)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) {
                return;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            try (OutputStream out = PictureMimeType.isContent(path)
                    ? context.getContentResolver().openOutputStream(Uri.parse(path), "wt")
                    : new FileOutputStream(path)) {
                if (out != null) {
                    rotated.compress(Bitmap.CompressFormat.JPEG, 95, out);
                }
            }
            if (rotated != bitmap) {
                rotated.recycle();
            }
            bitmap.recycle();
        } catch (IOException | RuntimeException e) {
            Log.w("BitmapUtils", "rotateImage " + path + ": " + e);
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

    /** The photo's EXIF orientation in degrees (0 when it has none or can't be read). */
    public static int readDegree(Context context, String path) {
        try (InputStream in = open(context, path)) {
            switch (new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
