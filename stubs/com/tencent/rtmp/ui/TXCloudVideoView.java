// Stand-in for Tencent LiteAV (com.tencent.rtmp.ui), a native SDK that isn't served: the video view of TXVodPlayer,
// a FrameLayout holding the SurfaceView that android.media.MediaPlayer draws into, sized by the render mode.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    /** 0：铺满（裁剪），1：适应（留黑边） */
    private int mRenderMode;
    private int mVideoWidth;
    private int mVideoHeight;
    private SurfaceView mSurfaceView;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderMode(int renderMode) {
        mRenderMode = renderMode;
        requestLayout();
    }

    public void onDestroy() {
        if (mSurfaceView != null) {
            removeView(mSurfaceView);
            mSurfaceView = null;
        }
    }

    /** 播放器取得绘制用的 SurfaceView */
    public SurfaceView getSurfaceView() {
        if (mSurfaceView == null) {
            mSurfaceView = new SurfaceView(getContext());
            addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return mSurfaceView;
    }

    public void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mSurfaceView || mVideoWidth <= 0 || mVideoHeight <= 0 || width <= 0 || height <= 0) {
                child.layout(0, 0, width, height);
                continue;
            }
            float scaleX = (float) width / mVideoWidth;
            float scaleY = (float) height / mVideoHeight;
            float scale = mRenderMode == 0 ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
            int w = Math.round(mVideoWidth * scale);
            int h = Math.round(mVideoHeight * scale);
            int l = (width - w) / 2;
            int t = (height - h) / 2;
            child.layout(l, t, l + w, t + h);
        }
    }
}
