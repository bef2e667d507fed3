/*
 * Holds session-wide totals: bytes sent and received, call duration, overall and video bitrates,
 * and CPU usage.
 */
package com.alivc.live.bean;

public class AliLiveStats {

    public long sentBytes;

    public long rcvdBytes;

    public long callDuration;

     public long videoSentKbitrate;

    public long videoRcvdKbitrate;

    public long sentKbitrate;

    public long rcvdKbitrate;

    public float cpuUsage;
}
