/*
 * Holds one local video track's sent and encoded frame rates and its sent bitrate.
 */
package com.alivc.live.bean;

import com.alivc.live.AliLiveConstants;

public class AliLiveLocalVideoStats {
    public int sentFps;
    public int encodeFps;
    public int sentBitrate;
    public AliLiveConstants.AliLiveVideoTrack track;
}
