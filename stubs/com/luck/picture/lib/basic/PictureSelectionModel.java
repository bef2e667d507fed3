// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector), which isn't served: the settings chain of
// one selection. forResult(requestCode) starts Android's own picker from the calling activity with that requestCode
// (see PictureSelector for how the answer is read). Settings that only shape the library's own album screens (style,
// image engine, language, span count, preview, click sound, ...) are kept in the config but have no visible effect.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.SandboxFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;

import java.util.List;

public final class PictureSelectionModel {

    private final Activity activity;
    private final SelectorConfig config;

    PictureSelectionModel(Activity activity, int chooseMode) {
        this.activity = activity;
        this.config = new SelectorConfig();
        this.config.chooseMode = chooseMode;
        this.config.appContext = activity.getApplicationContext();
        SelectorProviders.getInstance().setSelectorConfig(config);
    }

    public PictureSelectionModel setSelectorUIStyle(PictureSelectorStyle style) {
        config.selectorStyle = style;
        return this;
    }

    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        config.imageEngine = engine;
        return this;
    }

    public PictureSelectionModel setCompressEngine(CompressFileEngine engine) {
        config.compressFileEngine = engine;
        return this;
    }

    public PictureSelectionModel setSandboxFileEngine(SandboxFileEngine engine) {
        config.sandboxFileEngine = engine;
        return this;
    }

    public PictureSelectionModel setSelectionMode(int selectionMode) {
        config.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel setLanguage(int language) {
        config.language = language;
        return this;
    }

    public PictureSelectionModel setImageSpanCount(int imageSpanCount) {
        config.imageSpanCount = imageSpanCount;
        return this;
    }

    public PictureSelectionModel isPageStrategy(boolean isPageStrategy) {
        config.isPageStrategy = isPageStrategy;
        return this;
    }

    public PictureSelectionModel isOriginalControl(boolean isOriginalControl) {
        config.isOriginalControl = isOriginalControl;
        return this;
    }

    public PictureSelectionModel isDisplayCamera(boolean isDisplayCamera) {
        config.isDisplayCamera = isDisplayCamera;
        return this;
    }

    public PictureSelectionModel isOpenClickSound(boolean isOpenClickSound) {
        config.isOpenClickSound = isOpenClickSound;
        return this;
    }

    /** 已选择的数据，排在新选择的前面一起返回 */
    public PictureSelectionModel setSelectedData(List<LocalMedia> selectedList) {
        config.selectedResult.clear();
        if (selectedList != null) {
            config.selectedResult.addAll(selectedList);
        }
        return this;
    }

    /** false：图片和视频不可同时选择 */
    public PictureSelectionModel isWithSelectVideoImage(boolean isWithVideoImage) {
        config.isWithVideoImage = isWithVideoImage;
        return this;
    }

    public PictureSelectionModel isPreviewFullScreenMode(boolean isFullScreenModel) {
        config.isPreviewFullScreenMode = isFullScreenModel;
        return this;
    }

    public PictureSelectionModel isPreviewZoomEffect(boolean isPreviewZoomEffect) {
        config.isPreviewZoomEffect = isPreviewZoomEffect;
        return this;
    }

    public PictureSelectionModel isPreviewImage(boolean isPreviewImage) {
        config.isPreviewImage = isPreviewImage;
        return this;
    }

    public PictureSelectionModel isPreviewVideo(boolean isPreviewVideo) {
        config.isPreviewVideo = isPreviewVideo;
        return this;
    }

    public PictureSelectionModel setFilterVideoMaxSecond(int videoMaxSecond) {
        config.filterVideoMaxSecond = videoMaxSecond;
        return this;
    }

    public PictureSelectionModel setSelectMaxDurationSecond(int maxDurationSecond) {
        config.selectMaxDurationSecond = maxDurationSecond;
        return this;
    }

    public PictureSelectionModel isMaxSelectEnabledMask(boolean isMaxSelectEnabledMask) {
        config.isMaxSelectEnabledMask = isMaxSelectEnabledMask;
        return this;
    }

    public PictureSelectionModel setMaxSelectNum(int maxSelectNum) {
        config.maxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * 打开系统选择器，结果回到调用方的 onActivityResult(requestCode, RESULT_OK, data)
     */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (config.chooseMode == SelectMimeType.ofImage()) {
            intent.setType("image/*");
        } else if (config.chooseMode == SelectMimeType.ofVideo()) {
            intent.setType("video/*");
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        int remaining = config.maxSelectNum - config.selectedResult.size();
        // EXTRA_ALLOW_MULTIPLE only turns multi-selection on or off, so the picker does not stop
        // at maxSelectNum the way the library's album does. Any extra picks are dropped later, in
        // PictureSelector.buildResult. For example, maxSelectNum 9 with 8 already selected gives
        // remaining 1, so the picker allows only a single pick.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.selectionMode == SelectModeConfig.MULTIPLE
                && (config.maxSelectNum <= 0 || remaining > 1));
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.e("PictureSelector", "no picker on this device", e);
        }
    }
}
