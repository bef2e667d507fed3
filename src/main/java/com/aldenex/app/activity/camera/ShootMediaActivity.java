/*
 * Full-screen camera screen that takes a photo or records a video and returns it to the caller as
 * a single LocalMedia. The type extra chooses the widget's capture mode and the tip text, which
 * come from string resources. Both capture callbacks go through dispatchHandleCamera, which builds
 * the LocalMedia on an IO thread with buildLocalMedia. Back in onSuccess, it returns that media
 * under the data key with RESULT_OK. Unlike CameraRecordActivity, photos are not sent to an editor
 * and the result carries no type flag; the chosen mode is stored on the LocalMedia itself.
 */
package com.aldenex.app.activity.camera;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.aldenex.app.R;
import com.aldenex.app.base.BaseMvpActivity;
import com.aldenex.app.databinding.ActivityShootMediaBinding;
import com.aldenex.app.widget.camera.ErrorListener;
import com.aldenex.app.widget.camera.LeftClickListener;
import com.aldenex.app.widget.camera.OperateCameraListener;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.luck.picture.lib.utils.BitmapUtils;
import com.luck.picture.lib.utils.SdkVersionUtils;

public class ShootMediaActivity extends BaseMvpActivity<CameraRecordPresenterImpl> implements CameraRecordView.View {


    private ActivityShootMediaBinding mBinding;

    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();
        mBinding = ActivityShootMediaBinding.inflate(getLayoutInflater());
        // Read here, ahead of initView, which branches on it. An absent extra falls back to 259,
        // which initView then compares with the image and video types.
        type = getIntent().getIntExtra("type", 259);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View initLayoutResID() {
        return mBinding.getRoot();
    }

    @Override
    protected void initView() {
        if (type == SelectMimeType.ofImage()) {     //拍照
            mBinding.cameraLayout.setFeatures(257);
            mBinding.cameraLayout.setTip(getResources().getString(R.string.shoot_tips_image));
        } else if (type == SelectMimeType.ofVideo()) {  //录像
            mBinding.cameraLayout.setFeatures(258);
            mBinding.cameraLayout.setTip(getResources().getString(R.string.shoot_tips_record));
        } else {    //拍照或录像
            mBinding.cameraLayout.setFeatures(259);
            mBinding.cameraLayout.setTip(getResources().getString(R.string.record_tips_text));
        }

        initCameraLayoutCloseListener();
    }

    @Override
    protected CameraRecordPresenterImpl initPresenter() {
        return new CameraRecordPresenterImpl(this);
    }

    private void initCameraLayoutCloseListener() {
        mBinding.cameraLayout.setOperateCameraListener(new OperateCameraListener() {

            @Override
            public void captureSuccess(String path, Uri getUri) {
                // Photo and video callbacks share one path and differ only in the choose mode
                // recorded on the result.
                dispatchHandleCamera(path, SelectMimeType.ofImage());
            }

            @Override
            public void recordSuccess(String url, Uri getUri) {
                dispatchHandleCamera(url, SelectMimeType.ofVideo());
            }

            @Override
            public void cancel() {
            }


        });

        mBinding.cameraLayout.setLeftClickListener(new LeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        mBinding.cameraLayout.setRightClickListener(new LeftClickListener() {
            @Override
            public void onClick() {
            }
        });

        mBinding.cameraLayout.setErrorListener(new ErrorListener() {
            @Override
            public void onError() {
                // A camera error ends the screen with result code 103 and an empty intent.
                Log.i("CameraRecordActivity", "camera error");
                Intent intent = new Intent();
                setResult(103, intent);
                finish();
            }

            @Override
            public void onAudioPermissionError() {
                // A missing audio permission only shows a toast, and the screen stays open.
                Toast.makeText(ShootMediaActivity.this,
                        getString(R.string.perm_denied_record), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected String loadingMsg() {
        return "加载中...";
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mBinding.cameraLayout != null) {
            mBinding.cameraLayout.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mBinding.cameraLayout != null) {
            mBinding.cameraLayout.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows the loading indicator, then builds the LocalMedia off the main thread. An empty path
     * yields null, in which case the indicator is hidden but nothing is returned and the screen
     * stays open.
     */
    private void dispatchHandleCamera(final String outputPath, final int chooseMode) {
        showLoading();
        PictureThreadUtils.executeByIo(new PictureThreadUtils.SimpleTask<LocalMedia>() {
            @Override
            public LocalMedia doInBackground() {
                if (TextUtils.isEmpty(outputPath)) {
                    return null;
                }
                return buildLocalMedia(outputPath, chooseMode);
            }

            @Override
            public void onSuccess(LocalMedia result) {
                hideLoading();
                // Removes this finished task from PictureThreadUtils once its single result has
                // been delivered.
                PictureThreadUtils.cancel(this);
                if (result != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The media goes back under the data key with RESULT_OK, and the screen
                    // closes.
                    bundle.putParcelable("data", result);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * 构建拍照或录像类型的LocalMedia数据
     */
    protected LocalMedia buildLocalMedia(String outputPath, int chooseMode) {
        // generateLocalMedia builds the entry from outputPath. The choose mode then records
        // whether it came from photo or video capture.
        LocalMedia localMedia = LocalMedia.generateLocalMedia(this, outputPath);
        localMedia.setChooseModel(chooseMode);
        // When SdkVersionUtils.isQ() holds and outputPath is not a content URI, the plain file
        // path becomes the sandbox path. In every other case the sandbox path is cleared to null.
        if (SdkVersionUtils.isQ() && !PictureMimeType.isContent(outputPath)) {
            localMedia.setSandboxPath(outputPath);
        } else {
            localMedia.setSandboxPath(null);
        }

        // 图片则补充图片旋转信息
        if (PictureMimeType.isHasImage(localMedia.getMimeType())) {
            BitmapUtils.rotateImage(this, outputPath);
        }
        return localMedia;
    }
}
