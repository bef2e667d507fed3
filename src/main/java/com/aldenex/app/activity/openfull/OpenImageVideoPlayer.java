/*
 * A frame layout that plays a network video in a VideoView it creates inside the inflated player
 * layout, with a play/pause button, a seek bar and current/total time labels. setUp only records
 * the address. The first startPlay passes it to the VideoView, shows the loading view and records
 * the play intent, so the prepared listener starts playback when loading ends. While playing, a
 * main-thread runnable refreshes the seek bar and labels every 500 ms. Three flags, shared by the
 * listeners and the public methods, track loading, preparation and the user's wish to play.
 */
package com.aldenex.app.activity.openfull;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.aldenex.app.databinding.CustomVideoPlayerBinding;
import com.aldenex.app.util.ToastUtils;

import java.util.Locale;

/**
 * 大图浏览中的视频页：VideoView 播放网络视频，播放/暂停按钮、进度条和当前/总时长
 */
public class OpenImageVideoPlayer extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private static final int PROGRESS_INTERVAL = 500;

    private final CustomVideoPlayerBinding mBinding;
    private final VideoView mVideoView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mUrl;
    /**
     * isPathSet limits setVideoPath to one call per address. isPrepared guards every read of
     * position and duration. isPlayWhenPrepared records that the user asked to play, so playback
     * can start once loading ends.
     */
    private boolean isPathSet;
    private boolean isPrepared;
    private boolean isPlayWhenPrepared;

    /**
     * Refreshes progress, then reposts itself only while the video is playing. The loop therefore
     * ends by itself on pause or completion.
     */
    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (mVideoView.isPlaying()) {
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public OpenImageVideoPlayer(Context context) {
        this(context, null);
    }

    public OpenImageVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = CustomVideoPlayerBinding.inflate(LayoutInflater.from(context), this, true);
        mVideoView = new VideoView(context);
        mBinding.surfaceContainer.addView(mVideoView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER));
        //高清视频下载入口在此不使用
        mBinding.imgDownload.setVisibility(View.GONE);
        mBinding.downloadProgressBar.setVisibility(View.GONE);
        mBinding.ivCloseDownload.setVisibility(View.GONE);
        mBinding.loading.setVisibility(View.GONE);
        mBinding.start.setOnClickListener(this);
        mBinding.progress.setOnSeekBarChangeListener(this);
        mBinding.current.setText(formatTime(0));
        mBinding.total.setText(formatTime(0));

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                isPrepared = true;
                mBinding.loading.setVisibility(View.GONE);
                // getDuration can be -1 when the length is unknown; clamping keeps the seek bar
                // maximum non-negative.
                mBinding.progress.setMax(Math.max(0, mVideoView.getDuration()));
                updateProgress();
                if (isPlayWhenPrepared) {
                    startPlay();
                }
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Clearing the play intent makes the next button tap call startPlay instead of
                // onVideoPause.
                isPlayWhenPrepared = false;
                mHandler.removeCallbacks(mProgressRunnable);
                updateProgress();
                setPlayIcon(false);
                mBinding.thumb.setVisibility(View.VISIBLE);
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                isPlayWhenPrepared = false;
                // Clearing isPathSet lets the next startPlay call setVideoPath again, which
                // retries the load.
                isPathSet = false;
                mBinding.loading.setVisibility(View.GONE);
                setPlayIcon(false);
                ToastUtils.s(getContext(), "视频播放失败");
                // Returning true marks the error as handled, so VideoView shows no dialog of its
                // own and the completion listener is not called.
                return true;
            }
        });
    }

    /**
     * 设置播放地址（只记下地址，第一次播放时才开始加载）
     */
    public void setUp(String url) {
        // Resets both flags so the new address is loaded on the next startPlay. It does not stop a
        // video that is already playing.
        mUrl = url;
        isPathSet = false;
        isPrepared = false;
    }

    /**
     * 开始/继续播放
     */
    public void startPlay() {
        if (mUrl == null) {
            return;
        }
        isPlayWhenPrepared = true;
        setPlayIcon(true);
        mBinding.thumb.setVisibility(View.GONE);
        // Before preparation, only the first call passes the path. Further taps while loading just
        // keep the loading view and the play intent.
        if (!isPrepared) {
            mBinding.loading.setVisibility(View.VISIBLE);
            if (!isPathSet) {
                isPathSet = true;
                mVideoView.setVideoPath(mUrl);
            }
            return;
        }
        mVideoView.start();
        // Removing first keeps a single progress loop even if one is already scheduled.
        mHandler.removeCallbacks(mProgressRunnable);
        mHandler.post(mProgressRunnable);
    }

    /**
     * 暂停
     */
    public void onVideoPause() {
        isPlayWhenPrepared = false;
        setPlayIcon(false);
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
        mHandler.removeCallbacks(mProgressRunnable);
        updateProgress();
    }

    /**
     * 停止并释放播放器
     */
    public void release() {
        // Resetting isPrepared and isPathSet makes a later startPlay load the same address again
        // from the start.
        isPlayWhenPrepared = false;
        isPrepared = false;
        mHandler.removeCallbacks(mProgressRunnable);
        isPathSet = false;
        mVideoView.stopPlayback();
        setPlayIcon(false);
        mBinding.loading.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.start) {
            // Checking isPlayWhenPrepared too lets a tap during loading cancel the pending start,
            // since isPlaying is still false at that point.
            if (isPlayWhenPrepared || mVideoView.isPlaying()) {
                onVideoPause();
            } else {
                startPlay();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the progress loop so the handler no longer refreshes a detached view.
        mHandler.removeCallbacks(mProgressRunnable);
    }

    private void setPlayIcon(boolean playing) {
        mBinding.start.setBackgroundResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private void updateProgress() {
        // Before preparation both values read as 0, so the labels show 00:00 and 00:00.
        int position = isPrepared ? mVideoView.getCurrentPosition() : 0;
        int duration = isPrepared ? Math.max(0, mVideoView.getDuration()) : 0;
        mBinding.progress.setMax(duration);
        mBinding.progress.setProgress(position);
        mBinding.current.setText(formatTime(position));
        mBinding.total.setText(formatTime(duration));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The setProgress calls in updateProgress also trigger this callback, with fromUser false.
        // Only user drags may seek.
        if (fromUser && isPrepared) {
            mVideoView.seekTo(progress);
            mBinding.current.setText(formatTime(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Truncates to whole seconds and prints minutes:seconds without wrapping into hours. For
     * example, 125999 ms gives 125 s, shown as 02:05, and 3725000 ms gives 3725 s, shown as 62:05.
     */
    private static String formatTime(int millis) {
        int seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
