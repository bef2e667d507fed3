// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector), which isn't served: the settings of one
// selection. The settings that only shape the library's own album screens are kept but have no effect, because the
// stand-in lets the user pick through Android's own picker.
package com.luck.picture.lib.config;

import android.content.Context;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.SandboxFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;

import java.util.ArrayList;
import java.util.List;

public final class SelectorConfig {

    /** 应用 Context，用于读取选择结果 */
    public Context appContext;
    public int chooseMode = SelectMimeType.ofAll();
    public int selectionMode = SelectModeConfig.MULTIPLE;
    public int maxSelectNum = 9;
    public final List<LocalMedia> selectedResult = new ArrayList<>();
    public boolean isWithVideoImage = true;
    /** 可见/可选视频的最大时长（秒），0 表示不限 */
    public int filterVideoMaxSecond;
    public int selectMaxDurationSecond;
    public boolean isOriginalControl;
    public boolean isCheckOriginalImage;

    public PictureSelectorStyle selectorStyle;
    public ImageEngine imageEngine;
    public CompressFileEngine compressFileEngine;
    public SandboxFileEngine sandboxFileEngine;
    public int language;
    public int imageSpanCount = 4;
    public boolean isPageStrategy = true;
    public boolean isDisplayCamera = true;
    public boolean isOpenClickSound;
    public boolean isPreviewFullScreenMode;
    public boolean isPreviewZoomEffect;
    public boolean isPreviewImage = true;
    public boolean isPreviewVideo = true;
    public boolean isMaxSelectEnabledMask;
}
