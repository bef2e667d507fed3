// Stand-in for Tencent LiteAV (com.tencent.rtmp), a native SDK that isn't served: plays a url with
// android.media.MediaPlayer into the SurfaceView of the TXCloudVideoView given to setPlayerView.
package com.tencent.rtmp;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.View;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.IOException;

public class TXVodPlayer {

    private final Context mContext;
    private boolean mLoop;
    private boolean mMute;
    private TXCloudVideoView mPlayerView;
    private TXVodPlayConfig mConfig;
    private MediaPlayer mMediaPlayer;
    private SurfaceHolder.Callback mSurfaceCallback;
    private boolean mPaused;
    private boolean mPrepared;

    public TXVodPlayer(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setLoop(boolean loop) {
        mLoop = loop;
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(loop);
        }
    }

    public void setMute(boolean mute) {
        mMute = mute;
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(mute ? 0 : 1, mute ? 0 : 1);
        }
    }

    public void setPlayerView(TXCloudVideoView playerView) {
        mPlayerView = playerView;
    }

    public void setConfig(TXVodPlayConfig config) {
        // The config is only stored and never read, so its settings (such as the cache count)
        // change nothing in this stub, unlike LiteAV, where the config set before startPlay
        // governs that playback.
        mConfig = config;
    }

    /**
     * @return 0 开始播放，-1 地址无法播放
     */
    public int startPlay(String url) {
        stopPlay(false);
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(mContext, android.net.Uri.parse(url));
        } catch (IOException | RuntimeException e) {
            player.release();
            return -1;
        }
        mMediaPlayer = player;
        mPaused = false;
        mPrepared = false;
        player.setLooping(mLoop);
        if (mMute) {
            player.setVolume(0, 0);
        }
        player.setOnPreparedListener(mp -> {
            mPrepared = true;
            if (!mPaused) {
                mp.start();
            }
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (mPlayerView != null) {
                mPlayerView.setVideoSize(width, height);
            }
        });
        if (mPlayerView != null) {
            mPlayerView.getSurfaceView().setVisibility(View.VISIBLE);
            SurfaceHolder holder = mPlayerView.getSurfaceView().getHolder();
            mSurfaceCallback = new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder h) {
                    if (mMediaPlayer == player) {
                        player.setDisplay(h);
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder h) {
                    if (mMediaPlayer == player) {
                        player.setDisplay(null);
                    }
                }
            };
            holder.addCallback(mSurfaceCallback);
            if (holder.getSurface() != null && holder.getSurface().isValid()) {
                player.setDisplay(holder);
            }
        }
        try {
            player.prepareAsync();
        } catch (IllegalStateException e) {
            stopPlay(true);
            return -1;
        }
        return 0;
    }

    public void pause() {
        mPaused = true;
        // 尚未准备好时，准备好后不会开始播放
        if (mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public void resume() {
        mPaused = false;
        // 尚未准备好时，准备好后自动开始播放
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.start();
        }
    }

    /**
     * @param clearLastFrame 是否清除最后一帧画面
     */
    public int stopPlay(boolean clearLastFrame) {
        if (mMediaPlayer != null) {
            if (mPlayerView != null && mSurfaceCallback != null) {
                mPlayerView.getSurfaceView().getHolder().removeCallback(mSurfaceCallback);
            }
            mSurfaceCallback = null;
            mMediaPlayer.release();
            mMediaPlayer = null;
            mPrepared = false;
            if (clearLastFrame && mPlayerView != null) {
                mPlayerView.getSurfaceView().setVisibility(View.INVISIBLE);
            }
        }
        return 0;
    }
}
