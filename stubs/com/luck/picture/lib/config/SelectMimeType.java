// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector), which isn't served: the media kinds
// that can be chosen.
package com.luck.picture.lib.config;

public final class SelectMimeType {

    private SelectMimeType() {
    }

    /** 图片和视频 */
    public static int ofAll() {
        return 0;
    }

    /** 仅图片 */
    public static int ofImage() {
        return 1;
    }

    /** 仅视频 */
    public static int ofVideo() {
        return 2;
    }
}
