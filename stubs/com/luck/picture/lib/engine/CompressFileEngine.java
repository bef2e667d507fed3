// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector), which isn't served: the image compressor
// that the app plugs in (com.aldenex.app.util.ImageFileCompressEngine). The stand-in calls it for each picked
// image, off the caller's result (see PictureSelector.obtainSelectorList).
package com.luck.picture.lib.engine;

import android.content.Context;

public interface CompressFileEngine {

    /**
     * 压缩一张图片
     *
     * @param srcPath 文件路径或 content:// uri
     * @return 压缩后的文件路径；不需要压缩或压缩失败时返回 null
     */
    String onStartCompress(Context context, String srcPath);
}
