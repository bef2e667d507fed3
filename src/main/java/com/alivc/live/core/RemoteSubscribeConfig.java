/*
 * Describes what to subscribe to from one remote publisher: its info, a URL, per-media flags and
 * whether to prefer the large stream.
 */
package com.alivc.live.core;

import org.webrtc.alirtcInterface.PublisherInfo;

public class RemoteSubscribeConfig {
    public PublisherInfo publisherInfo;
    public String url;

    public boolean cameraToSubscribe;
    public boolean screenToSubscribe;
    public boolean audioToSubscribe;
    // 优先选择大流
    public boolean preferCameraMaster;
}
