/*
 * Runs the local camera preview. It binds a render view to the display window controller as the
 * large-camera local source, then opens the camera through the engine. Each call builds a preview
 * config from the shared live config, with this controller's render mode and mirror mode set on
 * top. startPreview binds the view before capture starts, and stopPreview unbinds it before
 * closing the camera; setPreviewMode and updatePreview only push a new config to a view that is
 * already bound.
 */
package com.alivc.live.core;

import android.content.Context;

import com.alivc.live.AliLiveConfig;
import com.alivc.live.AliLiveConstants.AliLiveRenderMirrorMode;
import com.alivc.live.AliLiveConstants.AliLiveRenderMode;
import com.alivc.live.AliLiveConstants.AliLiveVideoSourceType;
import com.alivc.live.AliLiveError;
import com.alivc.live.AliLiveRenderView;
import com.alivc.live.utils.LiveRtcConvertor;

import org.webrtc.alirtcInterface.ALI_RTC_INTERFACE.AliCameraConfig;
import org.webrtc.alirtcInterface.SophonEngine;

public class PreviewCtrl {

    private Context mContext;
    private LiveContext mLiveContext = null;
    private SophonEngine mSophonEngineInstance = null;
    /**
     * The view currently bound as the large-camera local output; startPreview sets it and
     * stopPreview leaves it set.
     */
    private AliLiveRenderView mPreviewSurfaceView;
    private DisplayWindowCtrl mDisplayWindowCtrl = null;

    /**
     * The defaults go into every preview config until setPreviewMode replaces them.
     */
    private AliLiveRenderMode mRenderMode = AliLiveRenderMode.AliLiveRenderModeAuto;
    private AliLiveRenderMirrorMode mMirrorMode = AliLiveRenderMirrorMode.AliLiveRenderMirrorModeOnlyFront;

    public PreviewCtrl(Context context, SophonEngine sophonEngineInstance, LiveContext liveContext, DisplayWindowCtrl displayWindowCtrl) {
        this.mContext = context;
        this.mLiveContext = liveContext;
        this.mDisplayWindowCtrl = displayWindowCtrl;
        this.mSophonEngineInstance = sophonEngineInstance;
    }

    /**
     * Returns ViewIsNull for a null view and null on success. Passing the same view again skips
     * the removal below but still re-adds it and reopens the camera.
     */
    public AliLiveError startPreview(AliLiveRenderView AliLiveRenderView) {

        if (AliLiveRenderView == null) {
            return AliLiveError.ViewIsNull;
        }

        if (mPreviewSurfaceView == null) {
            mPreviewSurfaceView = AliLiveRenderView;
        } else if (mPreviewSurfaceView != AliLiveRenderView) {
            mDisplayWindowCtrl.removeLocal(AliLiveVideoSourceType.AliLiveVideoTypeCameraLarge);
            mPreviewSurfaceView = AliLiveRenderView;
        }

        AliLiveConfig previewConfig = getPreivewConfig();

        // 先add到displaywindow里面，更新local，然后再开始采集数据
        if (mPreviewSurfaceView != null) {
            mDisplayWindowCtrl.addLocal(
                    AliLiveVideoSourceType.AliLiveVideoTypeCameraLarge,
                    mPreviewSurfaceView, previewConfig);
        }

        // The camera opens only after the view is bound, as the comment above requires.
        openCamera(previewConfig);

        return null;
    }

    /**
     * Builds the camera request from the push profile size. High-def preview raises each side to
     * at least 720x1280: a 540x960 profile becomes 720x1280, while 1080x1920 stays as it is. If
     * the engine is null, nothing is opened and nothing is reported, even though the view is
     * already bound.
     */
    private void openCamera(AliLiveConfig previewConfig) {
        // open camera
        AliCameraConfig cameraConfig = new AliCameraConfig();
        cameraConfig.preferWidth = previewConfig.videoPushProfile.getWidth();
        cameraConfig.preferHeight = previewConfig.videoPushProfile.getHeight();

        if (previewConfig.enableHighDefPreview) {
            cameraConfig.preferWidth = Math.max(cameraConfig.preferWidth,720);
            cameraConfig.preferHeight = Math.max(cameraConfig.preferHeight,1280);
        }

        cameraConfig.video_source = LiveRtcConvertor.convertCameraPosition(previewConfig.cameraPosition).getCaptureType();
        cameraConfig.autoFocus = previewConfig.autoFocus;
        cameraConfig.flash = previewConfig.flash;
        cameraConfig.sharedContext = 0;
        cameraConfig.context = this.mContext;
        cameraConfig.preferFps = previewConfig.videoFPS;
        if (mSophonEngineInstance != null) {
            mSophonEngineInstance.enableHighDefinitionPreview(previewConfig.enableHighDefPreview);
            mSophonEngineInstance.openCamera(cameraConfig);
        }
    }

    /**
     * Stores the modes even when no view is bound yet; they then take effect at the next
     * startPreview. Always returns null.
     */
    public AliLiveError setPreviewMode(AliLiveRenderMode mode, AliLiveRenderMirrorMode mirrorMode) {
        this.mRenderMode = mode;
        this.mMirrorMode = mirrorMode;
        if (mPreviewSurfaceView != null) {
            AliLiveConfig previewConfig = getPreivewConfig();
            mDisplayWindowCtrl.updateLocal(mPreviewSurfaceView, previewConfig);
        }
        return null;
    }

    /**
     * Reads mLiveContext.mLiveConfig on every call, so later changes to the live config show up,
     * and sets videoRenderMode and pushMirror on the result of copy().
     */
    private AliLiveConfig getPreivewConfig() {
        AliLiveConfig result = mLiveContext.mLiveConfig.copy();
        result.videoRenderMode = this.mRenderMode;
        result.pushMirror = this.mMirrorMode;
        return result;
    }

    /**
     * Undoes startPreview in reverse order: it unbinds the view, then closes the camera. Always
     * returns null.
     */
    public AliLiveError stopPreview() {

        mDisplayWindowCtrl.removeLocal(AliLiveVideoSourceType.AliLiveVideoTypeCameraLarge);

        // close camera
        if (mSophonEngineInstance != null) {
            mSophonEngineInstance.closeCamera();
        }

        return null;
    }

    /**
     * Sends the current view and a freshly built config to the display window, unlike
     * setPreviewMode, which first checks that a view exists.
     */
    public void updatePreview() {
        mDisplayWindowCtrl.updateLocal(mPreviewSurfaceView, getPreivewConfig());
    }

}
