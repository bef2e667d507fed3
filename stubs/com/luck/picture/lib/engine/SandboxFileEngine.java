// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector), which isn't served: the hook that copies a
// picked file into the app's sandbox (com.aldenex.app.util.MeSandboxFileEngine); it sets the media's sandbox path.
package com.luck.picture.lib.engine;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;

public interface SandboxFileEngine {

    /** 把 media 复制到应用沙盒，成功时调用 media.setSandboxPath(...) */
    void onStartSandboxFileTransform(Context context, LocalMedia media);
}
