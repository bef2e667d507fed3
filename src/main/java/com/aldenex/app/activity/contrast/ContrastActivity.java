/*
 * Drives a two-sided photo capture and image search: the camera view takes a front shot and then a
 * back shot, or the user picks images from the gallery, and the resulting files are uploaded
 * through a bound UploadImgService. For camera shots, type, imgPaths, compressPath and uploadType
 * move together: a front shot clears imgPaths, a back shot completes the pair, shrinks both images
 * and starts the upload. Upload credentials arrive through onOssTokenSuccess and are copied into
 * each upload request. Results come back through the service callbacks and searchImageResult,
 * which show a success or failure popup; reset returns every piece of state to a fresh front-side
 * capture.
 */
package com.aldenex.app.activity.contrast;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.aldenex.app.R;
import com.aldenex.app.activity.contrast.history.SearchImgHistoryWebActivity;
import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.base.BaseMvpActivity;
import com.aldenex.app.databinding.ActivityContrastBinding;
import com.aldenex.app.dialog.IOSLoadingDialog;
import com.aldenex.app.entity.OssTokenEntity;
import com.aldenex.app.entity.SearchImgEntity;
import com.aldenex.app.entity.UploadResEntity;
import com.aldenex.app.popup.ChoosePicturePopup;
import com.aldenex.app.popup.SearchImageFailPopup;
import com.aldenex.app.popup.SearchImgSuccessPopup;
import com.aldenex.app.service.UploadImgService;
import com.aldenex.app.util.CBitmapUtils;
import com.aldenex.app.util.DataUtils;
import com.aldenex.app.util.GlideEngine;
import com.aldenex.app.util.ImageFileCompressEngine;
import com.aldenex.app.util.MeSandboxFileEngine;
import com.aldenex.app.util.MediaStoreUtils;
import com.aldenex.app.util.PictureStyleUtils;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.aldenex.app.util.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraUtils;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Acts as the MVP view for ContrastPresenterImpl, the listener for the upload service's progress
 * and score callbacks, the service connection itself, the click handler for its four buttons and
 * the listener for the gallery-choice popup.
 */
public class ContrastActivity extends BaseMvpActivity<ContrastPresenterImpl> implements ContrastContract.ContrastView, UploadImgService.UploadResListener, UploadImgService.ImgScoreListener, View.OnClickListener, ServiceConnection, ChoosePicturePopup.ChoosePictureListener {

    //上传正反面标识
    private String type = "front";
    /**
     * Set in onCreate before super.onCreate; every view access in this class goes through it.
     */
    private ActivityContrastBinding mBinding;

    private void initCameraViewListener() {
        // The capture button is disabled in takePhoto, and only onPictureTaken's bitmap callback
        // and onCameraError enable it again.
        mBinding.cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                // The bitmap conversion is asynchronous, so the button stays disabled until the
                // decoded image is ready and handed to saveImgFile.
                result.toBitmap(bitmap -> {
                    mBinding.tvTake.setClickable(true);
                    saveImgFile(bitmap);
                });
                super.onPictureTaken(result);
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                super.onVideoTaken(result);
            }

            @Override
            public void onVideoRecordingStart() {
                Log.d("hxCoins_Application", "onVideoRecordingStart");
                super.onVideoRecordingStart();
            }

            @Override
            public void onCameraError(@NonNull CameraException exception) {
                super.onCameraError(exception);
                // Dismisses the upload dialog opened by takePhoto so that a failed capture does
                // not leave a non-cancellable dialog on screen.
                hide();
                mBinding.tvTake.setClickable(true);
            }
        });
    }

    /**
     * Writes the raw capture bytes to a temp file and applies the same front/back pairing as
     * saveImgFile, but without previews and without dismissing the dialog. If the write returns a
     * null file, nothing changes and the capture button stays disabled.
     */
    private void writeToFile(PictureResult result) {
        File tempFile = MediaStoreUtils.createTempFile(this, false);
        CameraUtils.writeToFile(result.getData(), tempFile, file -> {
            if (file != null) {
                mBinding.tvTake.setClickable(true);
                if (type.equals("front")) {
                    imgPaths.clear();
                }
                imgPaths.add(file.getAbsolutePath());
                if (type.equals("back")) {
                    mBinding.tvTake.setVisibility(View.INVISIBLE);
                    uploadType = "take";
                    compressImg();
                }
                setType();
            }
        });
    }

    /**
     * 拿两个图片进行拼图操作成一张
     */
    private String puzzleImg() {
        // Returns the saved path on success, or "" when any step fails, including an undecodable
        // image, because a null bitmap makes newBitmap return null.
        try {
            String firstPath;
            String secondPath;
            // In "take" mode the original camera files are joined; otherwise the entries in
            // compressPath are used. Both lists must hold at least two entries.
            if (uploadType == "take") {
                firstPath = imgPaths.get(0);
                secondPath = imgPaths.get(1);
            } else {
                firstPath = compressPath.get(0);

                secondPath = compressPath.get(1);
            }
            Bitmap bitmap1;
            Bitmap bitmap2;
            if (PictureMimeType.isContent(firstPath)) {
                if (cr == null) {
                    cr = getContentResolver();
                }
                try {
                    bitmap1 = BitmapFactory.decodeStream(cr.openInputStream(Uri.parse(firstPath)));
                } catch (FileNotFoundException e) {
                    bitmap1 = null;
                    Log.e("Exception", e.getMessage(), e);
                }
            } else {
                bitmap1 = BitmapFactory.decodeStream(new FileInputStream(new File(firstPath)));
            }
            if (PictureMimeType.isContent(secondPath)) {
                if (cr == null) {
                    cr = getContentResolver();
                }
                try {
                    bitmap2 = BitmapFactory.decodeStream(cr.openInputStream(Uri.parse(secondPath)));
                } catch (FileNotFoundException e) {
                    bitmap2 = null;
                    Log.e("Exception", e.getMessage(), e);
                }
            } else {
                bitmap2 = BitmapFactory.decodeStream(new FileInputStream(new File(secondPath)));
            }
            Bitmap resultBitmap = newBitmap(bitmap1, bitmap2);
            if (resultBitmap != null) {
                // Output goes to a hidden ".SegmentCommonImage" folder under the app's external
                // files directory, named by the current millisecond time plus ".jpeg".
                File imageFile = context.getExternalFilesDir("");
                File resultFile = new File(imageFile.getAbsolutePath(), ".SegmentCommonImage");
                if (!resultFile.exists()) {
                    resultFile.mkdirs();
                }
                long time = System.currentTimeMillis();
                String fileName = time + ".jpeg";
                File outFile = new File(resultFile.getAbsolutePath(), fileName);
                if (!outFile.exists()) {
                    outFile.createNewFile();
                }
                // The true flag makes save recycle resultBitmap after writing it.
                boolean save = save(resultBitmap, outFile, Bitmap.CompressFormat.JPEG, true);
                if (save) {
                    if (resultBitmap.isRecycled()) {
                        resultBitmap.recycle();
                    }
                    return outFile.getAbsolutePath();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 将两个bitmap左右拼接
     */
    public static Bitmap newBitmap(@Nullable final Bitmap left, @Nullable Bitmap right) {
        // A null or zero-sized bitmap on either side gives null instead of a joined image.
        if (isEmptyBitmap(left) || isEmptyBitmap(right)) {
            return null;
        }

        Bitmap result = null;
        Canvas canvas = null;

        int width;
        int height = left.getHeight();

        // The output is always as tall as the left image. A right image of a different height is
        // scaled to that height, keeping its aspect ratio. For example, left 400x300 and right
        // 200x100 give width 300*200/100 = 600, so the result is 1000x300 and the right image,
        // resized to 600x300, is drawn at x=400. The integer division truncates any fractional
        // pixel.
        if (right.getHeight() != height) {
            // 右图高度不一致时按左图高度等比缩放
            width = height * right.getWidth() / right.getHeight();
            result = Bitmap.createBitmap(left.getWidth() + width, height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(result);
            right = resizeBitmap(right, width, height);
        } else {
            result = Bitmap.createBitmap(left.getWidth() + right.getWidth(), height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(result);
        }

        canvas.drawBitmap(left, 0, 0, null);
        canvas.drawBitmap(right, left.getWidth(), 0, null);

        return result;
    }

    /**
     * Scales src independently on each axis to exactly newWidth x newHeight; e.g. 200x100 to
     * 600x300 gives factors 3.0 and 3.0. Filtering is enabled for smoother scaling.
     */
    public static Bitmap resizeBitmap(final Bitmap src, int newWidth, int newHeight) {
        float scaleWidth = (float) newWidth / src.getWidth();
        float scaleHeight = (float) newHeight / src.getHeight();
        final Matrix matrix = new Matrix();
        //按照给定的大小设置它们的比例。
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    public static boolean save(final Bitmap src,
                               final File file,
                               final Bitmap.CompressFormat format,
                               final boolean recycle) {
        // An empty bitmap is rejected before any file is opened, so the target file is not
        // truncated.
        if (isEmptyBitmap(src)) {
            return false;
        }
        OutputStream os = null;
        boolean ret = false;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            // Quality 100 is the highest setting for lossy formats. The return value is the
            // compress result, and stays false if opening the stream throws.
            ret = src.compress(format, 100, os);
            // With recycle set, src is recycled whether or not compress succeeded, so callers must
            // not use it afterwards.
            if (recycle && !src.isRecycled()) {
                src.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    public static boolean isEmptyBitmap(final Bitmap src) {
        // Treats null and any bitmap with a zero width or height as empty.
        return src == null || src.getWidth() == 0 || src.getHeight() == 0;
    }

    /**
     * Flips between the front and back steps and updates the prompt label to match the side to
     * shoot next.
     */
    private void setType() {
        if (type.equals("front")) {
            type = "back";
            mBinding.tvText.setText("拍反面");
        } else {
            type = "front";
            mBinding.tvText.setText("拍正面");
        }
    }

    /**
     * Callers must check type before setType runs at the end, so that the checks here still
     * describe the side that was just captured.
     */
    private void saveImgFile(Bitmap bitmap) {
        File file = MediaStoreUtils.saveImageFile(this, 1, "", ".jpeg", "", bitmap);
        if (bitmap.isRecycled()) {
            bitmap.recycle();
        }
        hide();
        // A front shot starts a new pair, so index 0 is always the front image and index 1 the
        // back.
        if (type.equals("front")) {
            imgPaths.clear();
        }
        imgPaths.add(file.getAbsolutePath());
        // After the back shot the button is hidden until reset, both thumbnails are shown, and the
        // compress-and-upload chain starts.
        if (type.equals("back")) {
            mBinding.tvTake.setVisibility(View.INVISIBLE);
            uploadType = "take";
            GlideEngine.createGlideEngine().loadImage(this, imgPaths.get(0), mBinding.ivLeft);
            GlideEngine.createGlideEngine().loadImage(this, imgPaths.get(1), mBinding.ivRight);
            compressImg();
        }
        setType();
    }

    //压缩图片 600*600
    private void compressImg() {
        compressPath.clear();
        String firstPath = imgPaths.get(0);
        String secondPath = imgPaths.get(1);
        Bitmap bitmap1, bitmap2;
        try {
            bitmap1 = BitmapFactory.decodeStream(new FileInputStream(firstPath));
            bitmap2 = BitmapFactory.decodeStream(new FileInputStream(secondPath));
            // Both images are scaled toward a 600 by 600 target before being saved as new JPEG
            // files; the upload sends these smaller copies rather than the full captures.
            Bitmap bitmap3 = CBitmapUtils.zoomImage(bitmap1, 600.0, 600.0);
            Bitmap bitmap4 = CBitmapUtils.zoomImage(bitmap2, 600.0, 600.0);

            File compressFile = MediaStoreUtils.saveImageFile(this, 1, "", ".jpeg", "", bitmap3);
            if (bitmap3.isRecycled()) {
                bitmap3.recycle();
            }
            File compressFile2 = MediaStoreUtils.saveImageFile(this, 1, "", ".jpeg", "", bitmap4);
            if (bitmap4.isRecycled()) {
                bitmap4.recycle();
            }
            compressPath.add(compressFile.getAbsolutePath());
            compressPath.add(compressFile2.getAbsolutePath());
            //上传压缩后的图片
            uploadRes();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created lazily on the first show call and reused after that.
     */
    private IOSLoadingDialog mIOSLoadingDialog;

    /**
     * Builds the dialog when first needed and skips show when it is already visible, so repeated
     * calls do not stack dialogs.
     */
    private void show() {
        if (mIOSLoadingDialog == null) {
            initDialog();
        }
        if (!mIOSLoadingDialog.isShowing()) {
            mIOSLoadingDialog.show();
        }
    }

    /**
     * Does nothing if the dialog was never built or is already hidden.
     */
    private void hide() {
        if (mIOSLoadingDialog != null && mIOSLoadingDialog.isShowing()) {
            mIOSLoadingDialog.dismiss();
        }
    }

    private void initDialog() {
        // Non-cancellable both by back press and by outside touch, so it stays until hide or
        // onDestroy dismisses it.
        mIOSLoadingDialog = new IOSLoadingDialog.Builder(this)
                .setMessage("上传中...")
                .setCancelable(false)
                .setCancelOutside(false)
                .create();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ImmersionBar.with(this).transparentStatusBar().init();
        // Inflating before super.onCreate means mBinding is already set if the base class asks for
        // initLayoutResID during its own onCreate.
        mBinding = ActivityContrastBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected String loadingMsg() {
        return getResources().getString(R.string.img_search);
    }

    /**
     * "take" means the pair came from the camera and lives in imgPaths; "photo" means the images
     * came from the gallery and live in compressPath. The result popups choose which list to show
     * from this value.
     */
    private String uploadType;
    private String puzzlePath;
    /**
     * Camera capture paths for the current pair, with the front at index 0 and the back at index
     * 1.
     */
    private List<String> imgPaths = new ArrayList<>();

    @Override
    protected View initLayoutResID() {
        return mBinding.getRoot();
    }

    /**
     * Fetched on first use in puzzleImg and cached.
     */
    private ContentResolver cr;
    private SearchImgSuccessPopup mSearchImgSuccessPopup;
    private SearchImageFailPopup mSearchImageFailPopup;

    /**
     * Null until onServiceConnected runs, so uploadRes must not be reached before the service is
     * bound.
     */
    private UploadImgService.MyBinder mMyBinder = null;

    @Override
    protected void initView() {
        Intent intent = new Intent(this, UploadImgService.class);
        // BIND_AUTO_CREATE starts the service if needed; the binder arrives later in
        // onServiceConnected, which registers this activity's listeners.
        bindService(intent, this, BIND_AUTO_CREATE);
        selectorStyle = PictureStyleUtils.getWeChatStyle(this);
        initClickListener();
        initCameraViewListener();
    }

    /**
     * Business code returned by getYewu and also stamped on every upload request in uploadResInfo.
     */
    private String business = "1";

    @Override
    public String getYewu() {
        return business;
    }

    /**
     * The paths that are actually uploaded: either the 600-pixel copies from compressImg or the
     * gallery selections from uploadInfo.
     */
    private List<String> compressPath = new ArrayList<>();
    private List<String> mattingList = new ArrayList<>();
    private PictureSelectorStyle selectorStyle;

    private void initClickListener() {
        mBinding.back.setOnClickListener(this);
        mBinding.tvPhoto.setOnClickListener(this);
        mBinding.tvMine.setOnClickListener(this);
        mBinding.tvTake.setOnClickListener(this);
    }

    @Override
    protected ContrastPresenterImpl initPresenter() {
        return new ContrastPresenterImpl(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is opened in onResume and closed in onPause, matching the activity's visible
        // lifetime.
        mBinding.cameraView.open();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBinding.cameraView.close();
    }

    @Override
    public void onDestroy() {
        // Releases the camera and unbinds the service before the base teardown, and closes both
        // the upload dialog and the base loading indicator.
        mBinding.cameraView.destroy();
        unbindService(this);
        if (mIOSLoadingDialog != null && mIOSLoadingDialog.isShowing()) {
            mIOSLoadingDialog.dismiss();
        }
        hideLoading();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.tv_photo) {
            // The popup is built once, with this activity as its listener, and then shown again on
            // later taps.
            if (mChoosePicturePopup == null) {
                mChoosePicturePopup = new ChoosePicturePopup(this);
                mChoosePicturePopup.setChoosePictureListener(this);
            }
            mChoosePicturePopup.showPopupWindow();
        } else if (id == R.id.tv_mine) {
            startActivity(new Intent(this, SearchImgHistoryWebActivity.class));
        } else if (id == R.id.tv_take) {
            takePhoto();
        }
    }

    private void uploadRes() {
        // A new upload is refused while the service still has one in progress. This dereferences
        // mMyBinder, so the service must already be connected.
        if (mMyBinder.getService().isDownLoading()) {
            ToastUtils.s(this, "有正在上传的任务，请稍后再试");
            return;
        }
        if (compressPath != null && compressPath.size() > 0) {
            uploadResInfo();

        } else {
            Toast.makeText(this, "请选择上传内容", Toast.LENGTH_SHORT).show();
        }
    }

    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String expiration;
    private String endpoint;
    private String bucketName;
    private String fileDir;

    @Override
    public void onOssTokenSuccess(OssTokenEntity entity) {
        // An error value of "0" means the token is valid; its fields are kept for the next
        // uploadResInfo call. Other errors are toasted, except ones containing "-1020", which are
        // dropped silently.
        if ("0".equals(entity.getError())) {
            this.accessKeyId = entity.getAccessKeyId();
            this.accessKeySecret = entity.getAccessKeySecret();
            this.securityToken = entity.getSecurityToken();
            this.expiration = entity.getExpiration();
            this.endpoint = entity.getHost();
            this.bucketName = entity.getOssname();
            this.fileDir = entity.getDir();
        } else if (!entity.getError().contains("-1020")) {
            ToastUtils.s(this, entity.getError());
        }
    }

    @Override
    public String getCid() {
        // Reads the stored "cid" preference, with "" when it was never saved.
        return (String) SharedPreferencesUtil.getData("cid", "");
    }

    private void uploadResInfo() {
        String code = (String) SharedPreferencesUtil.getData("code", "");
        UploadResEntity uploadResEntity = new UploadResEntity();
        // The token server address carries the stored "code" preference as its cid parameter.
        final String authServerUrl = ApiConstant.API_OSS_TOKEN + "?cid=" + code;
        uploadResEntity.setAuthServerUrl(authServerUrl);
        // These credential fields stay null until onOssTokenSuccess has stored a valid token; they
        // are copied into the request as they are.
        uploadResEntity.setEndpoint(endpoint);
        uploadResEntity.setBucketName(bucketName);
        uploadResEntity.setAccessKeyId(accessKeyId);
        uploadResEntity.setAccessKeySecret(accessKeySecret);
        uploadResEntity.setExpiration(expiration);
        uploadResEntity.setSecurityToken(securityToken);
        uploadResEntity.setFileDir(fileDir);
        uploadResEntity.setYewu(business);
        uploadResEntity.setStatus("等待上传");
        List<UploadResEntity.UploadInfo> list = new ArrayList<>();
        for (int i = 0; i < compressPath.size(); i++) {
            UploadResEntity.UploadInfo info = new UploadResEntity.UploadInfo();
            String path = compressPath.get(i);
            info.setUploadUrl(path);
            info.setStatue("等待上传");
            info.setUploadProgress(0);
            if (path.endsWith(".mp4") || path.endsWith(".MP4")) {
                // Each object key has the form fileDir/year/month-day/ followed by code, the
                // current millisecond time and the loop index. The index keeps two files from the
                // same millisecond distinct; e.g. i=0 and i=1 give keys ending in ...0.jpg and
                // ...1.jpg.
                String movPath = fileDir + "/" + DataUtils.getTodayData("yyyy") + "/" + DataUtils.getTodayData("MM-dd") + "/" + code + System.currentTimeMillis() + i + ".mp4";
                info.setOssUrl(movPath);
            } else {
                // Anything not ending in .mp4 or .MP4, including the .jpeg files from compressImg,
                // gets a .jpg object key.
                String imgPath = fileDir + "/" + DataUtils.getTodayData("yyyy") + "/" + DataUtils.getTodayData("MM-dd") + "/" + code + System.currentTimeMillis() + i + ".jpg";
                info.setOssUrl(imgPath);
            }
            list.add(info);
        }
        uploadResEntity.setUploadInfo(list);
        // Handing the request to the service starts the upload. The result comes back through
        // uploadError or onScore, and both of those hide the loading indicator shown next.
        mMyBinder.getService().setData(uploadResEntity);
        showLoading();
    }

    @Override
    public void updateProgress(int proLeft, int proRight, int currentIndex) {
    }

    @Override
    public void uploadSuccess(String res) {

    }

    @Override
    public void uploadError(String error) {
        // A failed upload discards the whole pair so that the user starts over from the front
        // shot.
        hideLoading();
        reset();
        ToastUtils.s(this, error);
    }

    /**
     * Puts the screen back to a new camera capture: clears all path lists, clears the popup's
     * preview when the images came from the gallery, switches to "take", and flips type back to
     * "front" through setType so the label changes too.
     */
    private void reset() {
        imgPaths.clear();
        compressPath.clear();
        mattingList.clear();
        puzzlePath = "";
        if ("photo".equals(uploadType)) {
            if (mChoosePicturePopup != null) {
                mChoosePicturePopup.updateImage(null);
            }
        }
        uploadType = "take";
        // setType only toggles, so it is called only when the current step is not already the
        // front.
        if (!"front".equals(type)) {
            setType();
        }
        mBinding.tvTake.setVisibility(View.VISIBLE);
    }


    @Override
    public void searchImageResult(SearchImgEntity entity) {
        hideLoading();
        // A code of 200 shows the returned matches; any other code shows the message with the
        // images that were searched. Dismissing either popup calls reset.
        if (entity.getCode() == 200) {
            if (mSearchImgSuccessPopup == null) {
                mSearchImgSuccessPopup = new SearchImgSuccessPopup(ContrastActivity.this);
                // The dismiss listener is attached only once, when the popup is first built, and
                // is reused on later results.
                mSearchImgSuccessPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        reset();
                    }
                });
            }
            List<SearchImgEntity.DataDTO> data = entity.getData();
            mSearchImgSuccessPopup.setData(data);
            mSearchImgSuccessPopup.showPopupWindow();
        } else {
            if (mSearchImageFailPopup == null) {
                mSearchImageFailPopup = new SearchImageFailPopup(ContrastActivity.this);
                mSearchImageFailPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        reset();
                    }
                });
            }
            mSearchImageFailPopup.setImageResult(entity.getMsg());
            // Gallery searches show compressPath and camera searches show imgPaths, because only
            // that list holds the current pair.
            if (uploadType.equals("photo")) {
                mSearchImageFailPopup.setImgRes(compressPath);
            } else {
                mSearchImageFailPopup.setImgRes(imgPaths);
            }
            mSearchImageFailPopup.showPopupWindow();
        }
    }

    private void takePhoto() {
        // The dialog is shown and the button disabled before the snapshot, so a second tap cannot
        // start another capture while one is in progress.
        show();
        mBinding.tvTake.setClickable(false);
        mBinding.cameraView.takePictureSnapshot();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code passed to forResult in showPicture. Cancelled or unrelated
        // results are ignored.
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            ArrayList<LocalMedia> result = PictureSelector.obtainSelectorList(data);
            if (mChoosePicturePopup != null) {
                mChoosePicturePopup.updateImage(result);
            }
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // From here on, mMyBinder is usable by uploadRes and the service reports upload and score
        // events back to this activity.
        mMyBinder = (UploadImgService.MyBinder) service;
        mMyBinder.getService().setUploadResListener(this);
        mMyBinder.getService().setImgScoreListener(this);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    @Override
    public void onError(int errorCode, String errorMsg) {

    }

    private ChoosePicturePopup mChoosePicturePopup;

    /**
     * 图片压缩过则使用压缩后的路径，否则使用原图路径
     */
    @Override
    public void uploadInfo(List<LocalMedia> data) {
        // Each selection uses its compressed file when the picker made one and its original path
        // otherwise, and null entries are skipped. The upload starts only if at least one path was
        // collected.
        if (data != null && data.size() > 0) {
            uploadType = "photo";
            compressPath.clear();
            for (int i = 0; i < data.size(); i++) {
                LocalMedia media = data.get(i);
                if (media != null) {
                    if (media.isCompressed()) {
                        this.compressPath.add(media.getCompressPath());
                    } else {
                        this.compressPath.add(media.getPath());
                    }
                }
            }
            if (this.compressPath.size() > 0) {
                uploadRes();
            }
        }
        // The popup's preview is cleared on every call, even when the selection was empty.
        mChoosePicturePopup.updateImage(null);
    }

    @Override
    public void showPicture(int maxSelectNum) {
        // Opens a multi-select gallery limited to images and up to maxSelectNum items. The result
        // comes back through onActivityResult with request code 188.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(selectorStyle)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new ImageFileCompressEngine())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setLanguage(0)
                .setImageSpanCount(4)
                .isPageStrategy(true)
                .isOriginalControl(false)
                .isDisplayCamera(false)
                .isOpenClickSound(false)
                .isWithSelectVideoImage(false)
                .isPreviewFullScreenMode(true)
                .isPreviewZoomEffect(true)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .setFilterVideoMaxSecond(31)
                .setSelectMaxDurationSecond(31)
                .isMaxSelectEnabledMask(true)
                .setMaxSelectNum(maxSelectNum)
                .forResult(188);
        // These values are changed on the shared selector configuration after the picker has been
        // launched, not through the builder above.
        SelectorProviders.getInstance().getSelectorConfig().isOriginalControl = false;
        SelectorProviders.getInstance().getSelectorConfig().isCheckOriginalImage = true;
    }

    @Override
    public void onScore(List<Float> score) {
        // UI work is posted to the main thread because popups and the loading indicator must be
        // changed there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                // Both of the first two scores must be at least 0.9 to pass; e.g. [0.95, 0.85]
                // fails on the second one and shows the failure popup. A NaN score also fails,
                // because the negated comparison turns out true. The list must hold at least two
                // entries.
                if (!(score.get(0) >= 0.9)
                        || !(score.get(1) >= 0.9)) {
                    if (mSearchImageFailPopup == null) {
                        mSearchImageFailPopup = new SearchImageFailPopup(ContrastActivity.this);
                        mSearchImageFailPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                reset();
                            }
                        });
                    }
                    if (uploadType.equals("photo")) {
                        mSearchImageFailPopup.setImgRes(compressPath);
                    } else {
                        mSearchImageFailPopup.setImgRes(imgPaths);
                    }
                    mSearchImageFailPopup.showPopupWindow();
                }
                // reset runs on every score result, whether or not the failure popup was shown.
                reset();
            }
        });
    }
}
