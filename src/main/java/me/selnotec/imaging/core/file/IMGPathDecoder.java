/*
 * Decodes a bitmap from a path string using the caller's BitmapFactory options, returning null
 * when the path is empty, the file is missing or decoding fails. On Android O and later the path
 * is opened as a content Uri through the ContentResolver, and on older versions it is read as a
 * filesystem path.
 */
package me.selnotec.imaging.core.file;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class IMGPathDecoder extends IMGDecoder {

    private Context mContext;
    private String path;

    public IMGPathDecoder(Context context, String path) {
        super(Uri.parse(path));
        mContext = context;
        this.path = path;
    }

    @Override
    public Bitmap decode(BitmapFactory.Options options) {
        Bitmap mBitmap = null;
        if (TextUtils.isEmpty(path)) {
            return mBitmap;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContentResolver resolver = mContext.getContentResolver();
            // The stream is closed even if decoding throws; an IOException is only logged, and if
            // opening fails the result stays null.
            try (InputStream in = resolver.openInputStream(Uri.parse(path))) {
                mBitmap = BitmapFactory.decodeStream(in, null, options);
            } catch (IOException e) {
                Log.e("Exception", e.getMessage(), e);
            }
        } else {
            File file = new File(path);
            if (file.exists()) {
                mBitmap = BitmapFactory.decodeFile(path, options);
            }
        }

        return mBitmap;
    }
}
