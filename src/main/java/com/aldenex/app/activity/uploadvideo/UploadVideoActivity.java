/*
 * Screen where the user sets an activation code and an express number, collects photos or videos
 * by camera or gallery, and queues them for a bound UploadVideoService. loadData fetches OSS
 * parameters for the stored code through the presenter; onOssInfoSuccess keeps them in mOssInfo or
 * reopens the code popup. upload turns each selected item into a database row carrying an object
 * path, credentials and a preview URL. submit then either appends the new rows to a running
 * upload, or refreshes every stored row with the current parameters and hands them all to the
 * service. Progress, success and failure arrive as EventBus events that update the upload hint
 * text.
 */
package com.aldenex.app.activity.uploadvideo;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.aldenex.app.R;
import com.aldenex.app.activity.camera.CameraRecordActivity;
import com.aldenex.app.activity.uploaddetails.UploadDetailsActivity;
import com.aldenex.app.activity.zxing.CaptureFragmentActivity;
import com.aldenex.app.adapter.ImageAdapter;
import com.aldenex.app.base.BaseMvpActivity;
import com.aldenex.app.base.HxApplication;
import com.aldenex.app.databinding.ActivityUploadVideoBinding;
import com.aldenex.app.db.UploadResBeanDao;
import com.aldenex.app.db.bean.UploadResBean;
import com.aldenex.app.entity.OssInfoEntity;
import com.aldenex.app.event.UpdateUploadEvent;
import com.aldenex.app.event.UploadErrorEvent;
import com.aldenex.app.event.UploadInfoEvent;
import com.aldenex.app.event.UploadVideoSuccessEvent;
import com.aldenex.app.popup.ActivationCodePopup;
import com.aldenex.app.service.UploadVideoService;
import com.aldenex.app.util.DataUtils;
import com.aldenex.app.util.GlideEngine;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.aldenex.app.util.ToastUtils;
import com.aldenex.app.util.Utils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 快递视频/图片上传：填写激活码，填写或扫描快递单号，拍摄或从相册选择图片/视频，交给UploadVideoService上传到OSS
 */
public class UploadVideoActivity extends BaseMvpActivity<UploadVideoPresenterImpl> implements UploadVideoView.View, ServiceConnection, View.OnClickListener {

    /**
     * Request codes that onActivityResult uses to tell the scanner, camera and gallery results
     * apart.
     */
    private static final int REQUEST_CODE_SCAN = 10;
    private static final int REQUEST_CODE_CAMERA = 11;
    private static final int REQUEST_CODE_ALBUM = 188;

    private ActivityUploadVideoBinding mBinding;
    private ImageAdapter mAdapter;
    private ItemTouchHelper mItemTouchHelper;
    private ActivationCodePopup mActivationCodePopup;
    private UploadVideoService.MyBinder mMyBinder;
    private UploadResBeanDao mUploadResBeanDao;
    //按激活码获取的OSS上传参数
    private OssInfoEntity.DataBean mOssInfo;
    //上传进度提示，如"正在上传中1/3"
    private String mUploadInfo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inflated before super.onCreate, so that mBinding is already set if the base class calls
        // initLayoutResID or initView from there.
        mBinding = ActivityUploadVideoBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected UploadVideoPresenterImpl initPresenter() {
        return new UploadVideoPresenterImpl(this);
    }

    @Override
    protected View initLayoutResID() {
        return mBinding.getRoot();
    }

    @Override
    protected String loadingMsg() {
        return "加载中...";
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.colorWhite).navigationBarColor(R.color.colorWhite).navigationBarDarkIcon(true).init();
        mUploadResBeanDao = HxApplication.getDaoSession().getUploadResBeanDao();

        mBinding.tvVersion.setText("版本：" + Utils.getAppVersionName(this));
        initHint();
        initRv();

        //拍摄/相册的类型：照片或视频
        mBinding.rgMediaType.setOnCheckedChangeListener((group, checkedId) -> showMediaType());
        // Video is the default. showMediaType is also called directly, so the video hint is right
        // even when setChecked changes nothing.
        mBinding.rbVideo.setChecked(true);
        showMediaType();
        // Deleting originals defaults to on. Each toggle reaches the binder only if the service is
        // bound; onServiceConnected and submit pass the current value again.
        mBinding.cbDelete.setChecked(true);
        mBinding.cbDelete.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mMyBinder != null) {
                mMyBinder.setIsDeleteOriginal(isChecked);
            }
        });

        mBinding.ivBack.setOnClickListener(this);
        mBinding.tvCode.setOnClickListener(this);
        mBinding.ivScan.setOnClickListener(this);
        mBinding.tvCamera.setOnClickListener(this);
        mBinding.tvPhoto.setOnClickListener(this);
        mBinding.tvUpload.setOnClickListener(this);
        mBinding.tvUploadHint.setOnClickListener(this);
        mBinding.tvHintToday.setOnClickListener(this);

        //启动并绑定上传服务，页面关闭后继续上传
        Intent intent = new Intent(this, UploadVideoService.class);
        startService(intent);
        bindService(intent, this, BIND_AUTO_CREATE);
    }

    @Override
    protected void loadData() {
        // Without a stored code, the popup must be filled in first; its listener then fetches the
        // OSS parameters.
        String code = getCode();
        if (TextUtils.isEmpty(code)) {
            showActivationCodePopup("");
        } else {
            mBinding.tvCode.setText("激活码：" + code + "（点击修改）");
            showLoading();
            presenter.getOssTokenInfo();
        }
    }

    /**
     * 操作提示，勾选"今日不再提示"后当天不再显示
     */
    private void initHint() {
        // The hint stays hidden when the saved date equals today's yyyy-MM-dd string, so it comes
        // back the next day. Unchecking the box never clears the saved date.
        String today = DataUtils.getTodayData("yyyy-MM-dd");
        if (today.equals(SharedPreferencesUtil.getData("uploadVideoHintDate", ""))) {
            setHintVisible(false);
        }
        mBinding.cbHint.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                SharedPreferencesUtil.putData("uploadVideoHintDate", DataUtils.getTodayData("yyyy-MM-dd"));
                setHintVisible(false);
            }
        });
    }

    private void setHintVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        mBinding.tvHint.setVisibility(visibility);
        mBinding.cbHint.setVisibility(visibility);
        mBinding.tvHintToday.setVisibility(visibility);
    }

    private void initRv() {
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new ImageAdapter(R.layout.gv_filter_image);
        mBinding.recyclerView.setAdapter(mAdapter);
        // Deleting an item removes it by adapter position and refreshes the empty-state text.
        mAdapter.setDeleteImageListener((imageUrl, position) -> {
            mAdapter.removeAt(position);
            showEmpty();
        });
        //长按拖动调整上传顺序
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Dragging is allowed in all four directions because the grid has four columns.
                // Swiping is disabled by passing 0.
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                if (fromPosition == RecyclerView.NO_POSITION || toPosition == RecyclerView.NO_POSITION) {
                    return false;
                }
                // Adjacent swaps shift the items in between by one place, matching
                // notifyItemMoved. For example, moving from 0 to 3 swaps (0,1), (1,2) and (2,3),
                // so A,B,C,D becomes B,C,D,A. This order becomes the upload index in upload.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(mAdapter.getData(), i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(mAdapter.getData(), i, i - 1);
                    }
                }
                mAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            // Automatic long-press drag is off. A drag starts only from the adapter's long-click
            // listener, which calls startDrag.
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }
        });
        mItemTouchHelper.attachToRecyclerView(mBinding.recyclerView);
        mAdapter.setOnImgLongClickListener(viewHolder -> mItemTouchHelper.startDrag(viewHolder));
        showEmpty();
    }

    private void showEmpty() {
        mBinding.tvNo.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 视频时显示视频提示
     */
    private void showMediaType() {
        mBinding.tvVideoHint.setVisibility(mBinding.rbVideo.isChecked() ? View.VISIBLE : View.GONE);
    }

    private int getMediaType() {
        // The radio choice sets the mime type for both the camera and the gallery; anything other
        // than image means video.
        return mBinding.rbImage.isChecked() ? SelectMimeType.ofImage() : SelectMimeType.ofVideo();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_code) {
            showActivationCodePopup("修改");
        } else if (id == R.id.iv_scan) {
            checkPermissions(new String[]{Manifest.permission.CAMERA}, R.string.common_permission_scan_fail_hint,
                    () -> startActivityForResult(new Intent(this, CaptureFragmentActivity.class), REQUEST_CODE_SCAN));
        } else if (id == R.id.tv_camera) {
            checkPermissions(new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, R.string.common_permission_camera_fail_hint, () -> {
                Intent intent = new Intent(this, CameraRecordActivity.class);
                intent.putExtra("type", getMediaType());
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
            });
        } else if (id == R.id.tv_photo) {
            checkPermissions(new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, R.string.common_permission_store_fail_hint, this::openAlbum);
        } else if (id == R.id.tv_upload) {
            upload();
        } else if (id == R.id.tv_upload_hint) {
            startActivity(new Intent(this, UploadDetailsActivity.class));
        } else if (id == R.id.tv_hintToday) {
            // Tapping the text toggles the checkbox. When it becomes checked, its listener saves
            // today's date and hides the hint.
            mBinding.cbHint.setChecked(!mBinding.cbHint.isChecked());
        }
    }

    /**
     * Runs granted at once if every permission is already held. Otherwise it requests them and
     * runs granted only when all are given. If some are permanently denied, a dialog shows
     * failHint and can open the system permission page; a plain denial does nothing more.
     */
    private void checkPermissions(String[] permissions, int failHint, Runnable granted) {
        if (XXPermissions.isGranted(this, permissions)) {
            granted.run();
            return;
        }
        XXPermissions.with(this)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            granted.run();
                        } else {
                            ToastUtils.s(UploadVideoActivity.this, "未获取全部权限，无法使用该功能");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            new AlertDialog.Builder(context)
                                    .setTitle(R.string.common_permission_description_title)
                                    .setMessage(getString(failHint))
                                    .setCancelable(false)
                                    .setPositiveButton(R.string.common_permission_granted, (dialog, which) -> {
                                        dialog.dismiss();
                                        XXPermissions.startPermissionActivity(context, permissions);
                                    })
                                    .setNegativeButton(R.string.common_permission_denied, (dialog, which) -> dialog.dismiss())
                                    .show();
                        }
                    }
                });
    }

    private void openAlbum() {
        // Opens the gallery with the current list preselected and allows images and videos
        // together. The result then replaces the adapter list rather than adding to it.
        PictureSelector.create(this)
                .openGallery(getMediaType())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.MULTIPLE)// 多选
                .isDisplayCamera(false)
                .setSelectedData(mAdapter.getData())// 已选择的图片/视频
                .isWithSelectVideoImage(true)
                .forResult(REQUEST_CODE_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result is ignored for all three request codes.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_SCAN) {
            String expressNumber = data.getStringExtra("data");
            if (!TextUtils.isEmpty(expressNumber)) {
                mBinding.etExpressNumber.setText(expressNumber.trim());
                // Moves the cursor to the end of the scanned number.
                mBinding.etExpressNumber.setSelection(mBinding.etExpressNumber.getText().length());
            }
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            LocalMedia media = data.getParcelableExtra("camera");
            String path = data.getStringExtra("path");
            // Uses the parceled media when present, otherwise builds one from the returned path.
            // If neither is available, nothing is added.
            if (media == null && !TextUtils.isEmpty(path)) {
                media = LocalMedia.generateLocalMedia(this, path);
            }
            if (media != null) {
                mAdapter.addData(media);
                showEmpty();
            }
        } else if (requestCode == REQUEST_CODE_ALBUM) {
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            mAdapter.setList(selectList);
            showEmpty();
        }
    }

    /**
     * Creates the popup once and reuses it. Each call passes flag to setCodeFlag ("修改" when
     * changing the code, empty otherwise) and never shows the popup a second time while it is
     * open.
     */
    private void showActivationCodePopup(String flag) {
        if (mActivationCodePopup == null) {
            mActivationCodePopup = new ActivationCodePopup(this);
            // After a new code, drops the old OSS parameters so upload cannot use them, shows the
            // code and fetches parameters for it.
            mActivationCodePopup.setUploadOssInfoListener(() -> {
                mOssInfo = null;
                mBinding.tvCode.setText("激活码：" + getCode() + "（点击修改）");
                showLoading();
                presenter.getOssTokenInfo();
            });
            mActivationCodePopup.setBackListener(() -> {
                //没有激活码无法上传，返回即关闭页面
                if (TextUtils.isEmpty(getCode())) {
                    finish();
                }
            });
        }
        mActivationCodePopup.setCodeFlag(flag);
        if (!mActivationCodePopup.isShowing()) {
            mActivationCodePopup.showPopupWindow();
        }
    }

    @Override
    public String getCode() {
        // Read from shared preferences on every call, so it always reflects the latest saved code.
        return (String) SharedPreferencesUtil.getData("activation", "");
    }

    @Override
    public void onOssInfoSuccess(OssInfoEntity ossInfoEntity) {
        hideLoading();
        // Only a response with code 200 and non-null data is accepted. Anything else clears
        // mOssInfo, shows the server message or "激活码无效", and reopens the code popup.
        if (ossInfoEntity != null && ossInfoEntity.getCode() == 200 && ossInfoEntity.getData() != null) {
            mOssInfo = ossInfoEntity.getData();
        } else {
            mOssInfo = null;
            String msg = ossInfoEntity == null || TextUtils.isEmpty(ossInfoEntity.getMsg()) ? "激活码无效" : ossInfoEntity.getMsg();
            ToastUtils.s(this, msg);
            showActivationCodePopup("");
        }
    }

    @Override
    public void onError(String message) {
        hideLoading();
        ToastUtils.s(this, message);
    }

    /**
     * 上传：选择的图片/视频（连同数据库里未上传完的）写入数据库，交给上传服务依次上传
     */
    private void upload() {
        // The checks run in order: a code, then OSS parameters (missing ones trigger a new fetch),
        // then a bound service.
        if (TextUtils.isEmpty(getCode())) {
            showActivationCodePopup("");
            return;
        }
        if (mOssInfo == null) {
            ToastUtils.s(this, "正在获取上传信息，请稍后再试");
            showLoading();
            presenter.getOssTokenInfo();
            return;
        }
        if (mMyBinder == null) {
            ToastUtils.s(this, "上传服务未就绪，请稍后再试");
            return;
        }
        // Copied so that clearing the adapter afterwards does not change the list being queued.
        List<LocalMedia> medias = new ArrayList<>(mAdapter.getData());
        String expressNumber = mBinding.etExpressNumber.getText().toString().trim();
        if (medias.isEmpty()) {
            // With nothing selected, a tap resumes the unfinished database rows, but only when the
            // service is idle and rows remain; otherwise it asks for media.
            if (mMyBinder.isDownloading() || mUploadResBeanDao.count() == 0) {
                ToastUtils.s(this, "请拍摄或选择要上传的图片/视频");
            } else {
                submit(new ArrayList<>());
            }
            return;
        }
        // The express number is required only when new items are being added.
        if (TextUtils.isEmpty(expressNumber)) {
            ToastUtils.s(this, "请填写或扫描快递单号");
            return;
        }
        List<UploadResBean> beans = new ArrayList<>();
        // The loop index goes into each file name, so items created in the same millisecond still
        // get distinct names, in list order.
        for (int i = 0; i < medias.size(); i++) {
            LocalMedia media = medias.get(i);
            beans.add(buildBean(media.getPath(), isVideo(media), i, expressNumber, getCode(), mOssInfo));
        }
        // Rows are stored before submit, so when the service is idle submit reloads them together
        // with any older unfinished rows.
        mUploadResBeanDao.insertInTx(beans);
        submit(beans);
        // Clears the selection and the number after queuing, so the same items are not queued
        // twice.
        mAdapter.setList(new ArrayList<>());
        showEmpty();
        mBinding.etExpressNumber.setText("");
    }

    /**
     * 交给上传服务：正在上传时追加新任务，否则用当前激活码的OSS参数重传数据库中全部未完成的任务
     */
    private void submit(List<UploadResBean> newBeans) {
        mMyBinder.setIsDeleteOriginal(mBinding.cbDelete.isChecked());
        // While an upload runs, only the new rows are handed to the service.
        if (mMyBinder.isDownloading()) {
            mMyBinder.setData(newBeans);
        } else {
            // Otherwise every stored row, old and new, gets the current credentials, bucket,
            // endpoint, code and preview URL and is reset to "等待上传" with progress 0. Rows left
            // from an earlier code are therefore retried with the current parameters.
            List<UploadResBean> all = mUploadResBeanDao.loadAll();
            for (UploadResBean bean : all) {
                bean.setAccessKeyId(mOssInfo.getAccessKeyId());
                bean.setAccessKeySecret(mOssInfo.getAccessKeySecret());
                bean.setBucketName(mOssInfo.getBucketName());
                bean.setEndpoint(mOssInfo.getEndpoint());
                bean.setActivationCode(getCode());
                bean.setPreviewUrl(getPreviewUrl(mOssInfo, bean.getOssUrl()));
                bean.setStatue("等待上传");
                bean.setUploadProgress(0);
            }
            mUploadResBeanDao.updateInTx(all);
            // A fresh client built from the current parameters is set and the error flag is
            // cleared before the full list is handed over.
            mMyBinder.setOss(createOssClient(mOssInfo), true);
            mMyBinder.setErrorStatus(false);
            mMyBinder.setData(all);
        }
    }

    private UploadResBean buildBean(String path, boolean isVideo, int index, String expressNumber, String code, OssInfoEntity.DataBean ossInfo) {
        // The suffix is .mp4 for video and .jpg otherwise, whatever the file's real extension.
        String suffix = isVideo ? ".mp4" : ".jpg";
        //单号可能是扫出的网址等，文件名里只保留字母数字
        String fileName = expressNumber.replaceAll("[^A-Za-z0-9_-]", "_") + "_" + System.currentTimeMillis() + "_" + index + suffix;
        // Objects go under express/, then the day in yyyy-MM-dd form, then the file name.
        String ossUrl = "express/" + DataUtils.getTodayData("yyyy-MM-dd") + "/" + fileName;
        UploadResBean bean = new UploadResBean();
        // Both the upload source and the stored resource path are the local file path.
        bean.setUploadUrl(path);
        bean.setResPath(path);
        bean.setStatue("等待上传");
        bean.setUploadProgress(0);
        bean.setFileName(fileName);
        bean.setOssUrl(ossUrl);
        bean.setBucketName(ossInfo.getBucketName());
        bean.setAccessKeyId(ossInfo.getAccessKeyId());
        bean.setAccessKeySecret(ossInfo.getAccessKeySecret());
        bean.setEndpoint(ossInfo.getEndpoint());
        bean.setExpressNumber(expressNumber);
        bean.setActivationCode(code);
        bean.setPreviewUrl(getPreviewUrl(ossInfo, ossUrl));
        return bean;
    }

    /**
     * OSS文件访问地址：scheme://bucket.endpoint主机/对象路径
     */
    private static String getPreviewUrl(OssInfoEntity.DataBean ossInfo, String ossUrl) {
        String endpoint = ossInfo.getEndpoint() == null ? "" : ossInfo.getEndpoint();
        Uri uri = Uri.parse(endpoint.contains("://") ? endpoint : "https://" + endpoint);
        return uri.getScheme() + "://" + ossInfo.getBucketName() + "." + uri.getHost() + "/" + ossUrl;
    }

    private OSSClient createOssClient(OssInfoEntity.DataBean ossInfo) {
        // The client signs requests with the key pair from the current OSS parameters.
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(ossInfo.getAccessKeyId(), ossInfo.getAccessKeySecret());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(9); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        return new OSSClient(getApplicationContext(), ossInfo.getEndpoint(), credentialProvider, conf);
    }

    private static boolean isVideo(LocalMedia media) {
        // The mime type decides when present; otherwise Utils.isVideoForUrl checks the real path.
        String mimeType = media.getMimeType();
        if (!TextUtils.isEmpty(mimeType)) {
            return mimeType.startsWith("video");
        }
        return Utils.isVideoForUrl(media.getRealPath());
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // On connect, sends the current delete option to the binder. The hint then shows either a
        // running upload or the number of unfinished rows in the database.
        mMyBinder = (UploadVideoService.MyBinder) service;
        mMyBinder.setIsDeleteOriginal(mBinding.cbDelete.isChecked());
        if (mMyBinder.isDownloading()) {
            showUploadHint("正在上传中（点击查看详情）");
        } else {
            long count = mUploadResBeanDao.count();
            if (count > 0) {
                showUploadHint("有" + count + "个文件未上传完成，点击“上传”继续上传");
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Cleared so that upload reports the service as not ready.
        mMyBinder = null;
    }

    private void showUploadHint(String hint) {
        mBinding.tvUploadHint.setVisibility(View.VISIBLE);
        mBinding.tvUploadHint.setText(hint);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadInfoEvent(UploadInfoEvent event) {
        // Kept so that per-file progress events can append a percentage to the latest status text.
        mUploadInfo = event.getInfo();
        showUploadHint(mUploadInfo + "（点击查看详情）");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUploadEvent(UpdateUploadEvent event) {
        List<UploadResBean> list = event.getUploadInfoList();
        int position = event.getPosition();
        // Events whose position falls outside the list are ignored.
        if (list != null && position >= 0 && position < list.size()) {
            showUploadHint(mUploadInfo + " " + list.get(position).getUploadProgress() + "%（点击查看详情）");
        }
    }

    /**
     * Sticky, so a result posted while the page was closed still arrives when it subscribes.
     * removeUploadStickyEvents then drops all four sticky upload events, so an old result or
     * progress is not shown again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUploadVideoSuccessEvent(UploadVideoSuccessEvent event) {
        removeUploadStickyEvents();
        showUploadHint("全部上传完成");
        ToastUtils.s(this, "上传成功");
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUploadErrorEvent(UploadErrorEvent event) {
        removeUploadStickyEvents();
        String msg = event.getMsg();
        showUploadHint("上传失败：" + msg + "，点击“上传”重试");
        ToastUtils.s(this, "上传失败：" + msg);
        // On "邀请码失效", the stored parameters are dropped and the popup reopened, so the next upload
        // must fetch parameters for a new code.
        if (msg != null && msg.contains("邀请码失效")) {
            mOssInfo = null;
            showActivationCodePopup("");
        }
    }

    private void removeUploadStickyEvents() {
        EventBus.getDefault().removeStickyEvent(UploadInfoEvent.class);
        EventBus.getDefault().removeStickyEvent(UpdateUploadEvent.class);
        EventBus.getDefault().removeStickyEvent(UploadVideoSuccessEvent.class);
        EventBus.getDefault().removeStickyEvent(UploadErrorEvent.class);
    }

    @Override
    protected void onDestroy() {
        // Unbinds before super.onDestroy. The started service keeps running any uploads.
        unbindService(this);
        super.onDestroy();
    }
}
