package org.webrtc.alirtcInterface;

/**
 * RTMP pusher settings with defaults; the private getters below read the fields by name.
 */
public class AliRtmpConfig {
    // video resolution and fps
    public int width = 540;
    /**
     * The default 540 by 960 is portrait with a 9:16 aspect ratio.
     */
    public int height = 960;
    public int fps = 20;

    // set this parameter to take audio only pusher, default is false
    public boolean audioOnly = false;

    public int livePushQuality = 2;

    /**
     * video init bitrate
     */
    public int videoInitBitrate = 1000;

    /**
     * video target bitrate
     */
    public int videoTargetBitrate = 1500;

    /**
     * the min bitrate for video
     */
    public int videoMinBitrate = 600;

    /**
     * the gop size for video
     */
    public int videoGopSize = 2;

    /**
     * audio config
     */
    public int audioChannel = 1;
    /**
     * 44100 Hz sample rate.
     */
    public int audioSampleRate = 44100;
    public int audioEncoderProfile = 2;
    public int audioBitrate = 64;

    // hardware acceleration switches
    public boolean enableVideoHWAcceleration = true;
    public boolean enableAudioHWAcceleration = false;

    public int autoReconnectRetryCount = 3;  // retry count if network disconnect
    /**
     * With the defaults, three retries spaced 1000 apart take 3000 in the interval's unit.
     */
    public int autoReconnectRetryInterval = 1000; // retry interval if network disconnect

    public int sendDataTimeout = 3000; // timeout

    /**
     * Leaves every field at the default given above.
     */
    public AliRtmpConfig() {

    }

    // Returns the int field with the given name, or value if the name is unknown.
    private int getIntValue(String name, int value) {
        // A null name matches nothing, because the literal is the receiver of equals.
        if ("livePushQuality".equals(name)) {
            return livePushQuality;
        } else if ("videoInitBitrate".equals(name)) {
            return videoInitBitrate;
        } else if ("videoTargetBitrate".equals(name)) {
            return videoTargetBitrate;
        } else if ("videoMinBitrate".equals(name)) {
            return videoMinBitrate;
        } else if ("videoGopSize".equals(name)) {
            return videoGopSize;
        } else if ("audioChannel".equals(name)) {
            return audioChannel;
        } else if ("audioSampleRate".equals(name)) {
            return audioSampleRate;
        } else if ("audioEncoderProfile".equals(name)) {
            return audioEncoderProfile;
        } else if ("audioBitrate".equals(name)) {
            return audioBitrate;
        } else if ("autoReconnectRetryCount".equals(name)) {
            return autoReconnectRetryCount;
        } else if ("autoReconnectRetryInterval".equals(name)) {
            return autoReconnectRetryInterval;
        } else if ("sendDataTimeout".equals(name)) {
            return sendDataTimeout;
        } else if ("width".equals(name)) {
            return width;
        } else if ("height".equals(name)) {
            return height;
        } else if ("fps".equals(name)) {
            return fps;
        }
        // A new int field needs its own branch above, or lookups for it return this fallback.
        return value;
    }

    // Returns the boolean field with the given name, or value if the name is unknown.
    private boolean getBoolValue(String name, boolean value) {
        if ("enableVideoHWAcceleration".equals(name)) {
            return enableVideoHWAcceleration;
        } else if ("enableAudioHWAcceleration".equals(name)) {
            return enableAudioHWAcceleration;
        } else if ("audioOnly".equals(name)) {
            return audioOnly;
        }
        // A new boolean field needs its own branch above, or lookups for it return this fallback.
        return value;
    }
}
