/*
 * Holds receive statistics for one remote user's audio track: frozen count, loss rate and received
 * bitrate.
 */
package com.alivc.live.bean;

import com.alivc.live.AliLiveConstants;

public class AliLiveRemoteAudioStats {
    public int totalFrozenTimes;
    public int audioLossRate;
    public int rcvdBitrate;
    public AliLiveConstants.AliLiveAudioTrack track;
    public String userId;
}
