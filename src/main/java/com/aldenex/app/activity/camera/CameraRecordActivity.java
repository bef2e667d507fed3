/*
 * Full-screen camera screen that takes a photo or records a video through the cameraLayout widget
 * and returns the result to its caller. The type intent extra selects which capture modes the
 * widget offers. A captured photo goes to EditImageActivity together with a newly created output
 * file, and this screen returns the photo only when the editor answers RESULT_OK. A recorded video
 * is resolved to a file path, looked up as a LocalMedia and returned directly. Both results carry
 * INTENT_DATA_TYPE so the caller can tell photo from video, and resume, pause and destroy are
 * forwarded to the widget.
 */
package com.aldenex.app.activity.camera;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.aldenex.app.activity.EditImageActivity;
import com.aldenex.app.base.BaseMvpActivity;
import com.aldenex.app.databinding.ActivityCameraRecordBinding;
import com.aldenex.app.util.AlbumPhotoUtils;
import com.aldenex.app.util.UriUtils;
import com.aldenex.app.widget.camera.ErrorListener;
import com.aldenex.app.widget.camera.LeftClickListener;
import com.aldenex.app.widget.camera.MediaStoreCompat;
import com.aldenex.app.widget.camera.OperateCameraListener;
import com.aldenex.app.widget.camera.SaveStrategy;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;

public class CameraRecordActivity extends BaseMvpActivity<CameraRecordPresenterImpl> implements CameraRecordView.View {

    private ActivityCameraRecordBinding mBinding;

    /**
     * Read from the intent in initView, where it picks the widget's capture mode and tip.
     */
    private int recordType;
    /**
     * Created in captureSuccess and read again in onActivityResult to report the photo's path. It
     * must therefore still be set when the editor returns.
     */
    private File mImageFile;

    /**
     * Request code for the editor launch; onActivityResult matches on it.
     */
    public static final int REQUEST_CODE_KEY_IMAGE = 101;
    /**
     * Values stored under INTENT_DATA_TYPE in the result: 1 for video, 2 for photo.
     */
    public static final int RESULT_TYPE_VIDEO = 1;
    public static final int RESULT_TYPE_PHOTO = 2;
    public static final String INTENT_DATA_TYPE = "result_data_type";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Switches to full-screen mode with the navigation bar hidden before the content is
        // inflated.
        ImmersionBar.with(this)
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();
        mBinding = ActivityCameraRecordBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected CameraRecordPresenterImpl initPresenter() {
        return new CameraRecordPresenterImpl(this);
    }

    @Override
    protected View initLayoutResID() {
        return mBinding.getRoot();
    }

    @Override
    protected void initView() {
        //保存路径
        mBinding.cameraLayout.setSavePath(new SaveStrategy(true, "com.aldenex.uploadvideo.fileprovider", "WQBRes"));
        //拍摄类型
        recordType = getIntent().getIntExtra("type", SelectMimeType.ofAll());
        //设置拍摄类型
        if (recordType == SelectMimeType.ofImage()) {     //拍照
            mBinding.cameraLayout.setFeatures(257);
            mBinding.cameraLayout.setTip("单击拍照");
        } else if (recordType == SelectMimeType.ofVideo()) {  //录像
            mBinding.cameraLayout.setFeatures(258);
            mBinding.cameraLayout.setTip("长按录像");
        } else {    //拍照或录像
            mBinding.cameraLayout.setFeatures(259);
            mBinding.cameraLayout.setTip("长按录像 单击拍照");
        }

        initCameraLayoutCloseListener();
    }

    private void initCameraLayoutCloseListener() {
        mBinding.cameraLayout.setOperateCameraListener(new OperateCameraListener() {

            @Override
            public void captureSuccess(String path, Uri getUri) {
                // A new file from MediaStoreCompat is passed to the editor as IMAGE_SAVE_PATH,
                // while the captured image goes by path in IMAGE_URI. The same file's absolute
                // path is what onActivityResult later returns.
                MediaStoreCompat mediaStoreCompat = new MediaStoreCompat(CameraRecordActivity.this);
                mediaStoreCompat.setSaveStrategy(new SaveStrategy(true, "com.aldenex.app.fileprovider", "WQBRes"));
                mImageFile = mediaStoreCompat.createFile(0);
                Intent intent = new Intent(CameraRecordActivity.this, EditImageActivity.class);
                intent.putExtra("IMAGE_URI", path);
                intent.putExtra("IMAGE_SAVE_PATH", mImageFile.getAbsolutePath());
                intent.putExtra("flag", "record");
                startActivityForResult(intent, REQUEST_CODE_KEY_IMAGE);
            }

            @Override
            public void recordSuccess(String url, Uri getUri) {
                // Videos skip the editor and are returned through buildMedia.
                buildMedia(getUri);
            }

            @Override
            public void cancel() {
            }


        });

        // The left button closes the screen without setting a result. The right button and cancel
        // do nothing.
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
                Log.i("CameraRecordActivity", "camera error");
                Intent intent = new Intent();
                // A camera error closes the screen with result code 103 and an empty intent, which
                // callers see as distinct from RESULT_OK.
                setResult(103, intent);
                finish();
            }

            @Override
            public void onAudioPermissionError() {
                // A missing audio permission only shows a toast, and the screen stays open.
                Toast.makeText(CameraRecordActivity.this, "没有录音权限?", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the editor completes the flow. Any other result leaves this screen
        // open.
        if (requestCode == REQUEST_CODE_KEY_IMAGE) {
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The result holds the editor's intent_path parcelable under camera, the saved
                // file's absolute path under path, and RESULT_TYPE_PHOTO.
                bundle.putParcelable("camera", data.getParcelableExtra("intent_path"));
                bundle.putString("path", mImageFile.getAbsolutePath());
                bundle.putInt(INTENT_DATA_TYPE, RESULT_TYPE_PHOTO);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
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
        // Forwarded before super.onDestroy so the widget's teardown runs ahead of the activity's
        // own.
        if (mBinding.cameraLayout != null) {
            mBinding.cameraLayout.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Shows the loading indicator, resolves the video URI to an absolute path, then after 800 ms
     * queries that path as a LocalMedia. The media is returned with RESULT_TYPE_VIDEO, and the
     * indicator is hidden only inside the query callback.
     */
    private void buildMedia(Uri uri) {

        showLoading();

        // The path is resolved once here on the calling thread, and the delayed Runnable captures
        // it.
        String path = UriUtils.getFileAbsolutePath(this, uri);
        mBinding.cameraLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                AlbumPhotoUtils.queryMediaFromPath(CameraRecordActivity.this, path, new AlbumPhotoUtils.QueryMediaCallBack() {
                    @Override
                    public void onMediaCallBack(LocalMedia localMedia) {
                        hideLoading();
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();

                        // The video result uses the same camera key as the photo result, so
                        // callers read both from camera and branch on INTENT_DATA_TYPE.
                        bundle.putParcelable("camera", localMedia);
                        bundle.putInt(INTENT_DATA_TYPE, RESULT_TYPE_VIDEO);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        }, 800);
    }
}
