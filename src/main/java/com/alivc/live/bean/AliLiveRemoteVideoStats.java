/*
 * Holds one remote user's video track statistics: frozen count, frame size, and render and decode
 * frame rates.
 */
package com.alivc.live.bean;

import com.alivc.live.AliLiveConstants;

public class AliLiveRemoteVideoStats {
    public int frozenTimes;
    public int width;
    public int height;
    public int renderFps;
    public int decodeFps;
    public AliLiveConstants.AliLiveVideoTrack track;
    public String userId;
}
