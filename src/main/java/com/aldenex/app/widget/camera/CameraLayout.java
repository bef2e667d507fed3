/*
 * Builds the capture screen: a camera preview with the bottom action bar, plus an image view and a
 * video view that show a finished shot over the preview. Taps and long presses on the bar reach
 * the CaptureListener set in initListener, which drives the CameraView; the CameraListener
 * callbacks store the result in mPhotoFile or mVideoFile and switch the bar to retake/confirm.
 * Confirm hands the path and uri to OperateCameraListener; retake and recoverable errors delete
 * the pending file. The host must call onResume, onPause and onDestroy so the camera opens, closes
 * and is released with the screen.
 */
package com.aldenex.app.widget.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.aldenex.app.databinding.LayoutCameraViewBinding;
import com.otaliastudios.cameraview.BitmapCallback;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.FileCallback;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.Mode;

import java.io.File;

/**
 * 拍照/录像界面(layout_camera_view):相机预览 + 底部操作栏 CaptureLayout
 * 拍摄后预览照片/视频,点"确定"通过 OperateCameraListener 返回文件路径和uri,点"重拍"删除文件回到拍摄
 */
public class CameraLayout extends FrameLayout {

    private final LayoutCameraViewBinding mBinding;
    /**
     * Makes every output file and holds the save strategy that getUri reads later.
     */
    private final MediaStoreCompat mMediaStoreCompat;

    private OperateCameraListener mOperateCameraListener;
    private ErrorListener mErrorListener;

    /**
     * Read by onResume to decide whether audio is needed; setFeatures keeps it in step with the
     * bar and the camera mode.
     */
    private int mFeatures = CaptureLayout.BUTTON_STATE_BOTH;
    /**
     * resetState only nulls these references while deletePendingFiles removes the files, so
     * nulling without deleting is how a confirmed file is handed to the caller.
     */
    private File mPhotoFile;    //拍摄的照片,等待确认
    private File mVideoFile;    //录制的视频,等待确认

    public CameraLayout(Context context) {
        this(context, null);
    }

    public CameraLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMediaStoreCompat = new MediaStoreCompat(context);
        // The binding is inflated and attached to this view first, because initView and
        // initListener both reach the children through it.
        mBinding = LayoutCameraViewBinding.inflate(LayoutInflater.from(context), this, true);
        initView();
        initListener();
    }

    private void initView() {
        setBackgroundColor(Color.BLACK);
        // The preview, photo and video views are stacked to fill the frame so a finished shot
        // covers the live preview, and the bar sits on top at the bottom.
        setFrameParams(mBinding.cameraView, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY);
        setFrameParams(mBinding.imgPhoto, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY);
        setFrameParams(mBinding.vvPreview, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY);
        setFrameParams(mBinding.captureLayout, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        mBinding.imgPhoto.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mBinding.imgPhoto.setBackgroundColor(Color.BLACK);
        mBinding.imgPhoto.setVisibility(GONE);
        mBinding.vvPreview.setVisibility(GONE);
        // Video mode lets one camera session serve both a tap, which takes a snapshot, and a long
        // press, which records; setFeatures switches to picture mode only for photo-only use.
        mBinding.cameraView.setMode(Mode.VIDEO);
    }

    //预览、照片、视频铺满,操作栏放在底部
    private void setFrameParams(View view, int height, int gravity) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) params;
            frameParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            frameParams.height = height;
            frameParams.gravity = gravity;
            view.setLayoutParams(frameParams);
        }
    }

    private void initListener() {
        mBinding.cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(PictureResult result) {
                // A fresh timestamped file is created for each shot, under the directory the
                // current save strategy picks.
                File file = mMediaStoreCompat.createFile(MediaStoreCompat.TYPE_PICTURE);
                result.toFile(file, new FileCallback() {
                    @Override
                    public void onFileReady(File savedFile) {
                        // A null saved file means the write failed, so the screen returns to
                        // capture mode with no photo pending.
                        if (savedFile == null) {
                            resetState();
                            return;
                        }
                        mPhotoFile = savedFile;
                        // Before layout the view size is 0, so the bitmap is decoded at 1080 by
                        // 1920; on a laid-out 720 by 1280 view it is decoded at 720 by 1280.
                        int width = getWidth() > 0 ? getWidth() : 1080;
                        int height = getHeight() > 0 ? getHeight() : 1920;
                        result.toBitmap(width, height, new BitmapCallback() {
                            @Override
                            public void onBitmapReady(Bitmap bitmap) {
                                // Touches blocked in takePictures come back only once the photo is
                                // on screen and the confirm buttons are shown.
                                mBinding.rlMain.setChildClickable(true);
                                mBinding.imgPhoto.setImageBitmap(bitmap);
                                mBinding.imgPhoto.setVisibility(VISIBLE);
                                mBinding.captureLayout.showConfirm();
                            }
                        });
                    }
                });
            }

            @Override
            public void onVideoTaken(VideoResult result) {
                // The recorded file becomes the pending video and loops in the preview until
                // retake or confirm.
                mVideoFile = result.getFile();
                playVideo(mVideoFile);
                mBinding.captureLayout.showConfirm();
            }

            @Override
            public void onCameraError(CameraException exception) {
                mBinding.rlMain.setChildClickable(true);
                // An unrecoverable error goes to the host; any other error discards pending files
                // and returns to capture mode.
                if (exception.isUnrecoverable()) {
                    if (mErrorListener != null) {
                        mErrorListener.onError();
                    }
                } else {
                    deletePendingFiles();
                    resetState();
                }
            }
        });

        mBinding.captureLayout.setCaptureListener(new CaptureLayout.CaptureListener() {
            @Override
            public void takePictures() {
                // Ignores a tap while a picture or video is still in progress, so the two never
                // overlap.
                if (mBinding.cameraView.isTakingPicture() || mBinding.cameraView.isTakingVideo()) {
                    return;
                }
                //保存照片期间屏蔽点击
                mBinding.rlMain.setChildClickable(false);
                // takePicture is used only in picture mode; in video mode a snapshot of the
                // preview is taken instead.
                if (mBinding.cameraView.getMode() == Mode.PICTURE) {
                    mBinding.cameraView.takePicture();
                } else {
                    mBinding.cameraView.takePictureSnapshot();
                }
            }

            @Override
            public void recordStart() {
                // Recording needs the audio permission; without it the bar is reset, which clears
                // the button's recording state, and the host is told.
                if (!hasAudioPermission()) {
                    mBinding.captureLayout.resetCaptureLayout();
                    if (mErrorListener != null) {
                        mErrorListener.onAudioPermissionError();
                    }
                    return;
                }
                if (mBinding.cameraView.isTakingPicture() || mBinding.cameraView.isTakingVideo()) {
                    return;
                }
                // Each recording gets its own new video file.
                mBinding.cameraView.takeVideo(mMediaStoreCompat.createFile(MediaStoreCompat.TYPE_VIDEO));
            }

            @Override
            public void recordEnd() {
                // Stops only an active recording, so a release after a refused or skipped start
                // does nothing to the camera.
                if (mBinding.cameraView.isTakingVideo()) {
                    mBinding.cameraView.stopVideo();
                }
            }

            @Override
            public void cancel() {
                // Files are deleted while their references still exist; resetState then clears the
                // references and the screen, and the host is told last.
                deletePendingFiles();
                resetState();
                if (mOperateCameraListener != null) {
                    mOperateCameraListener.cancel();
                }
            }

            @Override
            public void confirm() {
                // The pending files are copied to locals first because resetState nulls the
                // fields; they are not deleted, so the caller receives existing files.
                File photo = mPhotoFile;
                File video = mVideoFile;
                resetState();
                if (mOperateCameraListener == null) {
                    return;
                }
                // If both were somehow set, the photo wins and only captureSuccess is called.
                if (photo != null) {
                    mOperateCameraListener.captureSuccess(photo.getAbsolutePath(), getUri(photo, MediaStoreCompat.TYPE_PICTURE));
                } else if (video != null) {
                    mOperateCameraListener.recordSuccess(video.getAbsolutePath(), getUri(video, MediaStoreCompat.TYPE_VIDEO));
                }
            }
        });
    }

    private boolean hasAudioPermission() {
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    //保存到公共相册时返回相册中的uri,否则返回文件uri
    private Uri getUri(File file, int type) {
        SaveStrategy strategy = mMediaStoreCompat.getSaveStrategy();
        if (strategy != null && strategy.isPublic) {
            Uri uri = BitmapUtils.displayToGallery(getContext(), file, type, strategy.directory, mMediaStoreCompat);
            if (uri != null) {
                return uri;
            }
        }
        return Uri.fromFile(file);
    }

    private void playVideo(File file) {
        mBinding.vvPreview.setVisibility(VISIBLE);
        // Looping is set once the player is prepared, so the preview repeats until it is stopped.
        mBinding.vvPreview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });
        mBinding.vvPreview.setVideoPath(file.getAbsolutePath());
        mBinding.vvPreview.start();
    }

    private void deletePendingFiles() {
        if (mPhotoFile != null) {
            mPhotoFile.delete();
        }
        if (mVideoFile != null) {
            mVideoFile.delete();
        }
    }

    //回到拍摄状态
    private void resetState() {
        // Returns to capture mode without deleting anything; callers that discard the shot call
        // deletePendingFiles first.
        mPhotoFile = null;
        mVideoFile = null;
        mBinding.rlMain.setChildClickable(true);
        mBinding.vvPreview.stopPlayback();
        mBinding.vvPreview.setVisibility(GONE);
        mBinding.imgPhoto.setImageBitmap(null);
        mBinding.imgPhoto.setVisibility(GONE);
        mBinding.captureLayout.resetCaptureLayout();
    }

    /**
     * 设置保存策略
     */
    public void setSavePath(SaveStrategy saveStrategy) {
        // Applies only to files created and uris built after this call.
        mMediaStoreCompat.setSaveStrategy(saveStrategy);
    }

    /**
     * 设置拍摄功能:257 只能拍照,258 只能录像,259 拍照或录像
     */
    public void setFeatures(int features) {
        mFeatures = features;
        mBinding.captureLayout.setButtonFeatures(features);
        // Only the photo-only value selects picture mode; 258, 259 or any other value keeps video
        // mode.
        mBinding.cameraView.setMode(features == CaptureLayout.BUTTON_STATE_ONLY_CAPTURE ? Mode.PICTURE : Mode.VIDEO);
    }

    /**
     * 设置提示文字
     */
    public void setTip(String tip) {
        mBinding.captureLayout.setTip(tip);
    }

    public void setOperateCameraListener(OperateCameraListener operateCameraListener) {
        mOperateCameraListener = operateCameraListener;
    }

    public void setLeftClickListener(LeftClickListener leftClickListener) {
        mBinding.captureLayout.setLeftClickListener(leftClickListener);
    }

    /**
     * The right button uses the same callback type as the left; passing null hides it.
     */
    public void setRightClickListener(LeftClickListener rightClickListener) {
        mBinding.captureLayout.setRightClickListener(rightClickListener);
    }

    public void setErrorListener(ErrorListener errorListener) {
        mErrorListener = errorListener;
    }

    public void onResume() {
        //没有录音权限时关闭声音,相机照常预览,录像时再提示
        boolean video = mFeatures != CaptureLayout.BUTTON_STATE_ONLY_CAPTURE;
        mBinding.cameraView.setAudio(video && hasAudioPermission() ? Audio.ON : Audio.OFF);
        // Audio is set before opening so the session starts with the right setting.
        mBinding.cameraView.open();
        // A pending video means the retake/confirm screen is showing, so its preview is resumed.
        if (mVideoFile != null) {
            mBinding.vvPreview.start();
        }
    }

    public void onPause() {
        // An ongoing recording is stopped before the camera closes.
        if (mBinding.cameraView.isTakingVideo()) {
            mBinding.cameraView.stopVideo();
        }
        if (mBinding.vvPreview.isPlaying()) {
            mBinding.vvPreview.pause();
        }
        mBinding.cameraView.close();
    }

    public void onDestroy() {
        // Releases the camera view for good; call it after onPause when the screen is destroyed.
        mBinding.cameraView.destroy();
    }
}
