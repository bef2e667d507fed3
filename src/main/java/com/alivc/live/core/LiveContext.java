/*
 * Holds one live session's mutable state: publish URL, channel and publish states that both start
 * idle, the config, and a camera flag, all as public fields without accessors.
 */
package com.alivc.live.core;

import com.alivc.live.AliLiveConfig;
import com.alivc.live.utils.MircoUtil;

public class LiveContext {
    public enum ChannelState {
        idle,
        channelJoining,
        channelJoined,
        channelLeaving
    }

    public enum PublishState {
        idle,
        publishing,
        published,
        publishStopping,
    }

    public enum SubscribeState {
        idle,
        subscribing,
        subscribed,
        unSubscribing
    }

    public String mPublishUrl = null;
    public ChannelState mChannelState = ChannelState.idle;
    public PublishState mPublishState = PublishState.idle;

    public AliLiveConfig mLiveConfig = null;

    public boolean mCameraOn = false;


    public LiveContext(AliLiveConfig config) {
        mLiveConfig = config;
        // Runs after the assignment, so the config is stored before MircoUtil.ASSERT checks it is
        // non-null.
        MircoUtil.ASSERT(mLiveConfig != null);
    }
}
