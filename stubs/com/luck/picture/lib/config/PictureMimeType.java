// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector), which isn't served: path and mime type checks.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** 是否为 content:// 形式的 uri */
    public static boolean isContent(String url) {
        return url != null && url.startsWith("content://");
    }

    /** 是否为图片类型 */
    public static boolean isHasImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image");
    }
}
