/*
 * Builds renderer configurations for local and remote video views and registers, updates or
 * removes them with the SophonEngine. Local views take render mode and mirroring from an
 * AliLiveConfig, and the flip depends on the mirror mode and the camera in use. Remote views get
 * mode and flip passed in, defaulting to automatic mode without flip. The add and remove methods
 * skip the engine call when no engine was supplied.
 */
package com.alivc.live.core;

import android.view.SurfaceView;

import com.alivc.live.AliLiveConfig;
import com.alivc.live.AliLiveConstants;
import com.alivc.live.AliLiveRenderView;
import com.alivc.live.utils.LiveRtcConvertor;

import org.webrtc.alirtcInterface.ALI_RTC_INTERFACE;
import org.webrtc.alirtcInterface.SophonEngine;

public class DisplayWindowCtrl {

    private SophonEngine mSophonEngine = null;

    public DisplayWindowCtrl(SophonEngine engine){
        mSophonEngine = engine;
    }

    public void addLocal(AliLiveConstants.AliLiveVideoSourceType videoSourceType, SurfaceView surfaceView, AliLiveConfig config) {
        if(mSophonEngine == null){
            return;
        }

        SophonEngine.AliRendererConfig rendererConfig = getAliRendererConfig(surfaceView, config);

        mSophonEngine.addLocalDisplayWindow(LiveRtcConvertor.convertVideoTrackType(videoSourceType),
                rendererConfig);
    }

    /**
     * Reads the view's current width and height, so a view not yet laid out gives 0 by 0, and a
     * null view leaves view and size unset. The render mode is sent as the ordinal of the
     * converted enum, so that enum's constant order must match what the engine expects.
     */
    private SophonEngine.AliRendererConfig getAliRendererConfig(SurfaceView surfaceView, AliLiveConfig config) {
        SophonEngine.AliRendererConfig rendererConfig = new SophonEngine.AliRendererConfig();
        rendererConfig.displayView = surfaceView;
        if (rendererConfig.displayView != null) {
            rendererConfig.width = rendererConfig.displayView.getWidth();
            rendererConfig.height = rendererConfig.displayView.getHeight();
        }
        rendererConfig.displayMode = LiveRtcConvertor.convertRenderMode(config.videoRenderMode).ordinal();
        rendererConfig.flip = shouldFlip(config);

        rendererConfig.sharedContext = 0;
        return rendererConfig;
    }

    /**
     * Rebuilds the whole config, so mode and flip are recomputed from the given config and from
     * the camera the engine currently reports.
     */
    public void updateLocal(SurfaceView surfaceView, AliLiveConfig config){
        SophonEngine.AliRendererConfig rendererConfig = getAliRendererConfig(surfaceView, config);
        mSophonEngine.updateDisplayWindow(rendererConfig);
    }

    public void removeLocal(AliLiveConstants.AliLiveVideoSourceType videoSourceType){
        if(mSophonEngine == null){
            return;
        }
        mSophonEngine.removeLocalDisplayWindow(LiveRtcConvertor.convertVideoTrackType(videoSourceType));
    }

    /**
     * Uses automatic render mode and no flip.
     */
    public void addRemote(String uid,
                          AliLiveRenderView renderView,
                          ALI_RTC_INTERFACE.AliRTCSdk_VideSource_Type aliRTCSdk_videSource_type) {
        addRemote(uid, renderView, aliRTCSdk_videSource_type, AliLiveConstants.AliLiveRenderMode.AliLiveRenderModeAuto, false);
    }

    public void addRemote(String uid, AliLiveRenderView renderView,
                          ALI_RTC_INTERFACE.AliRTCSdk_VideSource_Type aliRTCSdk_videSource_type,
                          AliLiveConstants.AliLiveRenderMode liveRenderMode,
                          boolean flip) {
        SophonEngine.AliRendererConfig rendererConfig = new SophonEngine.AliRendererConfig();
        // A null view still produces a config, with displayView and size left at their defaults.
        if (renderView != null) {
            rendererConfig.displayView = renderView;
            rendererConfig.width = renderView.getWidth();
            rendererConfig.height = renderView.getHeight();
        }
        rendererConfig.displayMode = LiveRtcConvertor.convertRenderMode(liveRenderMode).ordinal();
        rendererConfig.flip = flip;

        rendererConfig.sharedContext = 0;

        if(mSophonEngine != null){
            mSophonEngine.addRemoteDisplayWindow(uid, aliRTCSdk_videSource_type, rendererConfig);
        }
    }

    public void removeRemote(String uid, ALI_RTC_INTERFACE.AliRTCSdk_VideSource_Type aliRTCSdk_videSource_type){
        if(mSophonEngine == null){
            return;
        }
        mSophonEngine.removeRemoteDisplayWindow(uid, aliRTCSdk_videSource_type);
    }

    public void updateRemote(){

    }

    /**
     * Decides whether the local view is mirrored.
     */
    private boolean shouldFlip(AliLiveConfig liveConfig){
        boolean flip = false;
        AliLiveConstants.AliLiveRenderMirrorMode mirrorMode = liveConfig.pushMirror;

        // A null mirror mode is treated as front-camera-only mirroring.
        if(mirrorMode == null){
            mirrorMode = AliLiveConstants.AliLiveRenderMirrorMode.AliLiveRenderMirrorModeOnlyFront;
        }

        switch (mirrorMode){
            case AliLiveRenderMirrorModeOnlyFront:{
                // Prefers the camera the engine is capturing from and falls back to the configured
                // position when that converts to invalid; for example, with no mirror mode set, an
                // invalid capture type and a configured front camera, flip becomes true.
                AliLiveConstants.AliLiveCameraPosition cameraPosition = LiveRtcConvertor.convertCaptureType(mSophonEngine.getCaptureType());
                if(cameraPosition == AliLiveConstants.AliLiveCameraPosition.AliLiveCameraPositionInvalid ){
                   cameraPosition = liveConfig.cameraPosition;
                }

                flip = (cameraPosition == AliLiveConstants.AliLiveCameraPosition.AliLiveCameraPositionFront);
                break;
            }
            // Mirrors regardless of camera; any other mode matches no case and leaves flip false.
            case AliLiveRenderMirrorModeAllEnabled:{
                flip = true;
                break;
            }
        }

        return flip;
    }
}
