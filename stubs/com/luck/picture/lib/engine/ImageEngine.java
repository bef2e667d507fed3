// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector), which isn't served: the image loader that
// the app plugs in (com.aldenex.app.util.GlideEngine).
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {

    /** 加载图片 */
    void loadImage(Context context, String url, ImageView imageView);

    /** 加载网格（缩略）图片 */
    void loadGridImage(Context context, String url, ImageView imageView);
}
