// Stand-in for the Imaging library's decoder base (me.selnotec.imaging, a copy of kareluo/Imaging), which isn't
// published anywhere: a decoder of the image at a uri.
package me.selnotec.imaging.core.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

public abstract class IMGDecoder {
    private final Uri uri;

    public IMGDecoder(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public abstract Bitmap decode(BitmapFactory.Options options);
}
