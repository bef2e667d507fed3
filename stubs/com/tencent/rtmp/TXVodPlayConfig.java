// Stand-in for Tencent LiteAV (com.tencent.rtmp), a native SDK that isn't served: the player's settings.
package com.tencent.rtmp;

public class TXVodPlayConfig {

    private int mMaxCacheItems;

    /** 缓存的视频个数（android.media.MediaPlayer 不做缓存，只记录） */
    public void setMaxCacheItems(int maxCacheItems) {
        mMaxCacheItems = maxCacheItems;
    }
}
