/*
 * Lets the user shoot or pick images and videos, arrange them in a reorderable grid, and hand them
 * to a bound upload service. On start the presenter fetches object-storage credentials. Their
 * response sets the credentials and the allowed media type, and until it arrives the camera/album
 * chooser ignores taps. Picked media come back through onActivityResult into the grid adapter.
 * Tapping upload copies each item's paths, builds an UploadResEntity with one storage key per file
 * and passes it to the service through the binder. Service callbacks and EventBus subscribers then
 * drive a single progress popup and decide when the page reports the result and closes.
 */
package com.aldenex.app.activity.chooseres;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.aldenex.app.R;
import com.aldenex.app.activity.camera.ShootMediaActivity;
import com.aldenex.app.activity.editres.EditResActivity;
import com.aldenex.app.adapter.GridImageAdapter;
import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.base.BaseMvpActivity;
import com.aldenex.app.databinding.ActivityChooseResBinding;
import com.aldenex.app.entity.OssTokenEntity;
import com.aldenex.app.entity.UploadResEntity;
import com.aldenex.app.event.UploadResProgressEvent;
import com.aldenex.app.event.UploadResSuccessEvent;
import com.aldenex.app.event.UploadResToWebEvent;
import com.aldenex.app.listener.OnItemClickListener;
import com.aldenex.app.popup.ChooseCameraOrPhotoPopup;
import com.aldenex.app.popup.PermissionPopup;
import com.aldenex.app.popup.UploadResProgressPopup;
import com.aldenex.app.service.UploadResService;
import com.aldenex.app.util.DataUtils;
import com.aldenex.app.util.GlideEngine;
import com.aldenex.app.util.MeSandboxFileEngine;
import com.aldenex.app.util.ScreenUtils;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.aldenex.app.util.ToastUtils;
import com.aldenex.app.util.Utils;
import com.aldenex.app.widget.FullyGridLayoutManager;
import com.aldenex.app.widget.GridSpacingItemDecoration;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plays four roles: view for the presenter (token and upload responses), connection to
 * UploadResService, listener for that service's progress, error and success callbacks, and click
 * handler for the back and upload buttons.
 */
public class ChooseResActivity extends BaseMvpActivity<ChooseResPresenterImpl> implements ChooseResView.View, ServiceConnection, UploadResService.UploadResListener, View.OnClickListener {

    private static final String TAG = "ChooseResActivity";

    /**
     * Inflated in onCreate before super.onCreate, because initLayoutResID returns its root and
     * would throw NullPointerException if called while it is still null.
     */
    private ActivityChooseResBinding mBinding;

    /**
     * This field and the six below stay null until onOssTokenSuccess receives a response whose
     * error is "0". uploadResInfo copies whatever they hold at that moment into the entity.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String expiration;
    private String endpoint;
    private String bucketName;
    private String fileDir;
    /**
     * 待上传文件的路径集合
     */
    private List<String> uploadUrls = new ArrayList<>();
    /**
     * Kept parallel to uploadUrls: index i in both lists comes from the same LocalMedia.
     * uploadResInfo reads both by the same index, so they must always be filled and cleared
     * together.
     */
    private List<String> filePaths = new ArrayList<>();

    /**
     * -1 means the token response has not set a media type yet. Otherwise it holds a
     * SelectMimeType value. That value is the album's mime filter in showImageSelector and the
     * "type" extra sent to ShootMediaActivity.
     */
    private int uploadType = -1;
    private String recordType = "default";
    /**
     * Read from the "yewu" extra and replaced by "" when missing, so getYewu and setYewu never see
     * null. The value "1" limits selection to one file in initView.
     */
    private String business;
    private PermissionPopup mPermissionPopup;
    private ChooseCameraOrPhotoPopup mChooseCameraOrPhotoPopup;
    private UploadResProgressPopup mUploadResProgressPopup;

    /**
     * Results come back under three request codes. Album picks are launched with forResult(188) in
     * showImageSelector, and onActivityResult accepts 188 as well as REQUEST_CODE_CHOOSE for them.
     */
    private static final int REQUEST_CODE_SHOOT = 0x01;
    private static final int REQUEST_CODE_CHOOSE = 23;
    private static final int REQUEST_CODE_EDIT = 100;

    /**
     * Decides when the web side is told the result. False: uploadResInfo posts the planned storage
     * keys and closes at once. True: the page stays open until UploadResSuccessEvent or
     * uploadSuccess delivers the uploaded names.
     */
    private boolean isDelay;
    /**
     * Taken from the "cid" extra and only handed back through getCid; it may be null when the
     * extra is absent.
     */
    private String cid;

    @Override
    protected ChooseResPresenterImpl initPresenter() {
        return new ChooseResPresenterImpl(this);
    }

    @Override
    protected View initLayoutResID() {
        return mBinding.getRoot();
    }

    @Override
    protected String loadingMsg() {
        return "上传中...";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so they are already set when the base class runs
        // its setup.
        cid = getIntent().getStringExtra("cid");
        business = getIntent().getStringExtra("yewu");
        isDelay = getIntent().getBooleanExtra("isDelay", false);
        if (business == null) {
            business = "";
        }
        // The binding must exist before super.onCreate, which may ask initLayoutResID for the root
        // view.
        mBinding = ActivityChooseResBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.colorWhite)
                .navigationBarColor(R.color.colorWhite)
                .navigationBarDarkIcon(true)
                .init();
        if ("1".equals(business)) {
            //业务类型为1时只允许选择一个文件
            maxSelectNum = 1;
        }
        // The token request starts here, but its answer is asynchronous. Until onOssTokenSuccess
        // sets uploadType, chooser taps return early.
        initListener();
        presenter.getOssTokenInfo();

        // Binding is asynchronous. mMyBinder stays null until onServiceConnected, and uploadRes
        // and both cancel handlers dereference it. The binding is undone in onDestroy.
        Intent intent = new Intent(this, UploadResService.class);
        bindService(intent, this, Context.BIND_AUTO_CREATE);

        // Builds selectorStyle, which showImageSelector passes to the album. It must run before
        // the first chooser pick can reach showImageSelector.
        getWeChatStyle();

        // Four columns with 8dp gaps between cells and none at the outer edges; the span count
        // here must match spanCount below.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mBinding.recycler.setLayoutManager(manager);
        int spanCount = 4;
        int spacing = ScreenUtils.dip2px(this, 8);
        boolean includeEdge = false;
        mBinding.recycler.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        // The add-cell listener reopens the camera/album chooser, so the grid can keep growing up
        // to the selection limit.
        mAdapter = new GridImageAdapter(this, onAddPicClickListener);
        mBinding.recycler.setAdapter(mAdapter);

        // A tap opens the editor with the whole list and the tapped index. The editor's list comes
        // back under REQUEST_CODE_EDIT and replaces the adapter data. The cast requires getData to
        // return an ArrayList.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(ChooseResActivity.this, EditResActivity.class);
                intent.putParcelableArrayListExtra("data", (ArrayList<LocalMedia>) mAdapter.getData());
                intent.putExtra("index", position);
                startActivityForResult(intent, REQUEST_CODE_EDIT);
            }
        });
        // Drag rule: when the list is below maxSelectNum, every item can be dragged. When it is
        // full, the last position is excluded. Example: with the limit 7 and 7 items, positions 0
        // to 5 drag but position 6 does not.
        mAdapter.setItemLongClickListener((holder, position, v) -> {
            //如果item不是最后一个，则执行拖拽
            int size = mAdapter.getData().size();
            if (size != maxSelectNum) {
                mItemTouchHelper.startDrag(holder);
                return;
            }

            if (holder.getLayoutPosition() != size - 1) {
                mItemTouchHelper.startDrag(holder);
            }

        });
        //   创建拖拽的回调
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            // Dims every non-camera cell to 0.7 alpha while the helper queries its flags;
            // clearView restores full alpha. Drag works in all four directions, and swipe flags
            // are 0, so swiping is disabled and onSwiped has nothing to handle.
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                /*
                    用于返回运动标志
                    返回值的计算公式为：
                    int makeMovementFlags(int dragFlags, int swipeFlags)
                    dragFlags 是上下左右的拖动,swipeFlags 是左右滑动标志
                */

                if (viewHolder.getItemViewType() != GridImageAdapter.TYPE_CAMERA) {
                    viewHolder.itemView.setAlpha(0.7f);
                }
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;

                return makeMovementFlags(dragFlags, 0);

            }

            // Moves the dragged item by swapping adjacent pairs, so the items in between shift by
            // one instead of trading places with the endpoints. Example: from 1 to 4 swaps (1,2),
            // (2,3), (3,4). The item ends at 4 and the old items at 2 to 4 end at 1 to 3. Dropping
            // onto a camera-type cell changes nothing.
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                try {
                    int fromPosition = viewHolder.getAdapterPosition();
                    int toPosition = target.getAdapterPosition();

                    if (target.getItemViewType() != GridImageAdapter.TYPE_CAMERA) {
                        //交换(fromPosition,toPosition)位置之间的数据
                        if (fromPosition < toPosition) {//当从通过拖动的图片从前向后拖动时
                            for (int i = fromPosition; i < toPosition; i++) {
                                Collections.swap(mAdapter.getData(), i, i + 1);

                            }
                        } else {
                            for (int i = fromPosition; i > toPosition; i--) {
                                Collections.swap(mAdapter.getData(), i, i - 1);

                            }
                        }
                        //刷新(fromPosition,toPosition)位置之间的数据
                        mAdapter.notifyItemMoved(fromPosition, toPosition);
                    }

                } catch (Exception e) {
                    // A stale holder can report position -1, which makes Collections.swap throw
                    // IndexOutOfBoundsException. The exception is only logged, and the drag
                    // continues.
                    e.printStackTrace();
                }

                // Returns true even when the target was a camera cell and nothing moved.
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                //暂时不做处理
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
                return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
            }

            // Runs when a drag ends. It restores alpha and redraws the whole list so every cell
            // reflects the swapped order. Camera cells skip this, including the call to super.
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                if (viewHolder.getItemViewType() != GridImageAdapter.TYPE_CAMERA) {
                    viewHolder.itemView.setAlpha(1.0f);
                    super.clearView(recyclerView, viewHolder);
                    mAdapter.notifyDataSetChanged();
                }
            }

            // With this true the helper also starts drags on long-press by itself, in addition to
            // the explicit startDrag calls in the long-click listener.
            @Override
            public boolean isLongPressDragEnabled() {
                //是否可拖拽
                return true;
            }

        });
        //   绑定拖拽事件
        mItemTouchHelper.attachToRecyclerView(mBinding.recycler);


        // The chooser opens as soon as the page does. A pick made before the token response
        // arrives is ignored because uploadType is still -1.
        showCameraOrPhoto();

    }

    private void initListener() {
        mBinding.ivBack.setOnClickListener(this);
        mBinding.tvUpload.setOnClickListener(this);
    }

    /**
     * Back closes the page without uploading. Upload starts the path uploadRes → uploadResInfo →
     * service.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_upload) {
            uploadRes();
        }
    }

    /**
     * 上传录制的图片资源
     */
    private void uploadRes() {
        // Refuses to start while the service reports a task in progress. The lists are then
        // cleared so a repeated tap does not append the same files twice.
        if (mMyBinder.getService().isDownLoading()) {
            ToastUtils.s(this, "有正在上传的任务，请稍后再试");
            return;
        }
        uploadUrls.clear();
        filePaths.clear();
        List<LocalMedia> localMedias = mAdapter.getData();
        if (localMedias.size() > 0) {
            for (int i = 0; i < localMedias.size(); i++) {
                LocalMedia localMedia = localMedias.get(i);
                // Null entries are skipped in both lists together, which keeps uploadUrls and
                // filePaths the same length.
                if (localMedia != null) {
                    uploadUrls.add(localMedia.getPath());
                    filePaths.add(localMedia.getRealPath());
                }
            }
        }

        // An empty grid only shows a toast, and nothing is sent to the service.
        if (uploadUrls != null && uploadUrls.size() > 0) {
            uploadResInfo();
        } else {
            Toast.makeText(ChooseResActivity.this, "请选择上传内容", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the stored credentials into one UploadResEntity and adds one UploadInfo per file,
     * each with status "等待上传" and progress 0. The storage keys go into arrList in the same order
     * as the files.
     */
    private void uploadResInfo() {
        // A missing "code" preference defaults to "", and the empty code then goes into both the
        // auth URL and every storage key.
        String code = (String) SharedPreferencesUtil.getData("code", "");
        //将上传信息存入UploadResEntity类
        UploadResEntity uploadResEntity = new UploadResEntity();
        uploadResEntity.setAuthServerUrl(ApiConstant.API_OSS_TOKEN + "?cid=" + code);//读取访问凭证的url
        uploadResEntity.setEndpoint(endpoint);
        uploadResEntity.setBucketName(bucketName);
        uploadResEntity.setAccessKeyId(accessKeyId);
        uploadResEntity.setAccessKeySecret(accessKeySecret);
        uploadResEntity.setExpiration(expiration);
        uploadResEntity.setSecurityToken(securityToken);
        uploadResEntity.setFileDir(fileDir);
        uploadResEntity.setYewu(business);
        uploadResEntity.setStatus("等待上传");

        List<UploadResEntity.UploadInfo> uploads = new ArrayList<>();
        List<String> arrList = new ArrayList<>();
        if (uploadUrls != null && uploadUrls.size() > 0) {
            for (int i = 0; i < uploadUrls.size(); i++) {
                UploadResEntity.UploadInfo uploadInfo = new UploadResEntity.UploadInfo();
                String uploadUrl = uploadUrls.get(i);
                String filePath = filePaths.get(i);
                uploadInfo.setUploadUrl(uploadUrl);//系统拍摄/本地图片存储路径
                uploadInfo.setStatue("等待上传");
                uploadInfo.setUploadProgress(0);
                //生成oss对象存储路径
                String ossUrl = "";
                // Storage key: fileDir/<yyyy>/<MM-dd>/code + current millis + index + extension.
                // The extension is ".mp4" only when the real path ends with ".mp4", otherwise
                // ".jpg". Example: fileDir "a", code "c", millis 1000, index 2, a video →
                // "a/<yyyy>/<MM-dd>/c10002.mp4". The clock is read again for each file.
                if (filePath.endsWith(".mp4")) {
                    ossUrl = fileDir + "/" + DataUtils.getTodayData("yyyy") + "/" + DataUtils.getTodayData("MM-dd") + "/" + code + System.currentTimeMillis() + i + ".mp4";
                } else {
                    ossUrl = fileDir + "/" + DataUtils.getTodayData("yyyy") + "/" + DataUtils.getTodayData("MM-dd") + "/" + code + System.currentTimeMillis() + i + ".jpg";
                }
                uploadInfo.setOssUrl(ossUrl);
                uploads.add(uploadInfo);
                arrList.add(ossUrl);
            }
        }

        uploadResEntity.setUploadInfo(uploads);
        // The entity reaches the service through the binder. Without a delay the page does not
        // wait: it posts the keys as a JSON array, e.g. ["a/<yyyy>/<MM-dd>/c10000.jpg"], and
        // closes.
        mMyBinder.getService().setData(uploadResEntity);
        if (!isDelay) {
            EventBus.getDefault().post(new UploadResToWebEvent(new Gson().toJson(arrList)));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and null intents are ignored, so the grid keeps its current contents.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_SHOOT) {
                // The shooter returns one LocalMedia under "data", which is appended to the
                // existing list rather than replacing it.
                LocalMedia head = data.getExtras().getParcelable("data");
                List<LocalMedia> localMedias = mAdapter.getData();
                localMedias.add(head);
                mAdapter.setList(localMedias);
                mAdapter.notifyDataSetChanged();
                mBinding.recycler.setVisibility(View.VISIBLE);
            } else if (requestCode == REQUEST_CODE_CHOOSE || requestCode == 188) {
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                for (LocalMedia media : selectList) {
                    Log.i(TAG,"媒体类型:" + media.getMimeType());
                    Log.i(TAG,"是否压缩:" + media.isCompressed());
                    Log.i(TAG,"压缩:" + media.getCompressPath());
                    Log.i(TAG,"原图:" + media.getPath());
                    Log.i(TAG,"是否裁剪:" + media.isCut());
                    Log.i(TAG,"裁剪:" + media.getCutPath());
                    Log.i(TAG,"是否开启原图:" + media.isOriginal());
                    Log.i(TAG,"原图路径:" + media.getRealPath());
                    Log.i(TAG,"宽高: " + media.getWidth() + "x" + media.getHeight());
                    Log.i(TAG,"Size: " + media.getSize());
                }
                mAdapter.setList(selectList);
                mAdapter.notifyDataSetChanged();
                mBinding.recycler.setVisibility(View.VISIBLE);

            } else if (requestCode == REQUEST_CODE_EDIT) {
                // The editor returns the full, possibly reordered or trimmed, list, which replaces
                // the current one.
                ArrayList<LocalMedia> selectList = data.getParcelableArrayListExtra("data");
                mAdapter.setList(selectList);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Grid adapter whose list is the single source of the media to upload; drag, edit and picker
     * results all rewrite it.
     */
    private GridImageAdapter mAdapter;
    private PictureSelectorStyle selectorStyle;
    /**
     * Default album limit, lowered to 1 in initView for business "1". showImageSelector may still
     * override it by media type.
     */
    private int maxSelectNum = 7;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Set only in onServiceConnected; null before the connection completes.
     */
    private UploadResService.MyBinder mMyBinder = null;

    /**
     * 选择照片、拍照、视频、拍摄、文件
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {

        @Override
        public void onAddPicClick() {
            showCameraOrPhoto();
        }
    };

    /**
     * The popup and its listener are created once and reused. The listener reads uploadType and
     * maxSelectNum when it runs, so later token or limit changes still apply. If every permission
     * is already granted the pick proceeds directly; otherwise an explanation popup comes first
     * and requests them.
     */
    private void showCameraOrPhoto() {
        if (mChooseCameraOrPhotoPopup == null) {
            mChooseCameraOrPhotoPopup = new ChooseCameraOrPhotoPopup(this);
            mChooseCameraOrPhotoPopup.setChooseTypeListener(new ChooseCameraOrPhotoPopup.ChooseTypeListener() {
                @Override
                public void onChooseType(String type) {
                    if (uploadType == -1) {
                        //uploadType为-1，还没获取到上传文件限制信息
                        return;
                    }
                    // Shooting needs five permissions: camera, microphone, both media-read
                    // permissions and external storage. The album branch below needs only the last
                    // three.
                    if ("camera".equals(type)) {//拍摄
                        String[] permissions = new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.READ_MEDIA_VIDEO,
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        };
                        if (XXPermissions.isGranted(ChooseResActivity.this, permissions)) {
                            Intent intent = new Intent(ChooseResActivity.this, ShootMediaActivity.class);
                            intent.putExtra("type", uploadType);
                            startActivityForResult(intent, REQUEST_CODE_SHOOT);
                        } else {
                            showPermissionPopup("camera", getResources().getString(R.string.perm_title_default), getResources().getString(R.string.perm_hint_upload));
                        }
                    } else {//相册
                        String[] permissions = new String[]{
                                Manifest.permission.READ_MEDIA_VIDEO,
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        };
                        if (XXPermissions.isGranted(ChooseResActivity.this, permissions)) {
                            showImageSelector(maxSelectNum);
                        } else {
                            showPermissionPopup("photo", getResources().getString(R.string.perm_external_storage_title), getResources().getString(R.string.perm_external_storage));
                        }
                    }
                }
            });
        }
        mChooseCameraOrPhotoPopup.showPopupWindow();
    }


    /**
     * Like the chooser, the popup and its OK listener are built once. Each call only updates
     * title, hint and type. The listener receives the type back from the popup and runs the
     * matching request: "camera" opens the shooter, "photo" opens the album, and "external" only
     * asks for storage access.
     */
    private void showPermissionPopup(String type, String title, String hint) {
        if (mPermissionPopup == null) {
            mPermissionPopup = new PermissionPopup(this);
            mPermissionPopup.setPermissionOkListener(new PermissionPopup.PermissionOkListener() {
                @Override
                public void onPermissionOk(String type, String permission) {
                    if ("camera".equals(type)) {
                        String[] permissions = new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.READ_MEDIA_VIDEO,
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        };
                        XXPermissions.with(ChooseResActivity.this)
                                .permission(permissions)
                                .request(new OnPermissionCallback() {

                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        // all is true only when every requested permission was
                                        // granted. A partial grant shows a toast and opens
                                        // nothing.
                                        if (all) {
                                            Intent intent = new Intent(ChooseResActivity.this, ShootMediaActivity.class);
                                            intent.putExtra("type", uploadType);
                                            startActivityForResult(intent, REQUEST_CODE_SHOOT);
                                        } else {
                                            ToastUtils.s(ChooseResActivity.this,"未获取相机、录音和存储权限，无法使用该功能");
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        // Only a permanent denial gets a dialog, whose positive
                                        // button opens the system permission page. An ordinary
                                        // denial does nothing, so the user can tap again to be
                                        // asked again.
                                        if (never) {
                                            new AlertDialog.Builder(context)
                                                    .setTitle(R.string.common_permission_description_title)
                                                    .setMessage(getString(R.string.common_permission_camera_fail_hint))
                                                    .setCancelable(false)
                                                    .setPositiveButton(R.string.common_permission_granted, (dialog, which) -> {
                                                        dialog.dismiss();
                                                        XXPermissions.startPermissionActivity(context, permissions);
                                                    })
                                                    .setNegativeButton(R.string.common_permission_denied, (dialog, which) -> {
                                                        dialog.dismiss();
                                                    })
                                                    .show();
                                        }
                                    }
                                });
                    } else if ("photo".equals(type)) {
                        String[] permissions = new String[]{
                                Manifest.permission.READ_MEDIA_VIDEO,
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        };
                        XXPermissions.with(ChooseResActivity.this)
                                .permission(permissions)
                                .request(new OnPermissionCallback() {

                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (all) {
                                            showImageSelector(maxSelectNum);
                                        } else {
                                            ToastUtils.s(ChooseResActivity.this,"未获取存储权限，无法使用该功能");
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        if (never) {
                                            new AlertDialog.Builder(context)
                                                    .setTitle(R.string.common_permission_description_title)
                                                    .setMessage(getString(R.string.common_permission_store_fail_hint))
                                                    .setCancelable(false)
                                                    .setPositiveButton(R.string.common_permission_granted, (dialog, which) -> {
                                                        dialog.dismiss();
                                                        XXPermissions.startPermissionActivity(context, permissions);
                                                    })
                                                    .setNegativeButton(R.string.common_permission_denied, (dialog, which) -> {
                                                        dialog.dismiss();
                                                    })
                                                    .show();
                                        }
                                    }
                                });
                    } else if ("external".equals(type)) {
                        String[] permissions = new String[]{
                                Manifest.permission.READ_MEDIA_VIDEO,
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        };
                        XXPermissions.with(ChooseResActivity.this)
                                .permission(permissions)
                                .request(new OnPermissionCallback() {

                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        // No follow-up action here: a full grant ends silently,
                                        // and a partial one shows a toast.
                                        if (!all) {
                                            ToastUtils.s(ChooseResActivity.this,"未获取存储权限，无法使用该功能");
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        if (never) {
                                            new AlertDialog.Builder(context)
                                                    .setTitle(R.string.common_permission_description_title)
                                                    .setMessage(getString(R.string.common_permission_store_fail_hint))
                                                    .setCancelable(false)
                                                    .setPositiveButton(R.string.common_permission_granted, (dialog, which) -> {
                                                        dialog.dismiss();
                                                        XXPermissions.startPermissionActivity(context, permissions);
                                                    })
                                                    .setNegativeButton(R.string.common_permission_denied, (dialog, which) -> {
                                                        dialog.dismiss();
                                                    })
                                                    .show();
                                        }
                                    }
                                });
                    }
                }
            });
        }
        mPermissionPopup.setInfo(title, hint);
        mPermissionPopup.setType(type, "");
        mPermissionPopup.showPopupWindow();
    }

    /**
     * Opens the album in multi-select mode, filtered by uploadType, with the current grid
     * preselected. Videos in the list are limited to 31 seconds, and images and videos cannot be
     * mixed.
     */
    private void showImageSelector(int maxSelectNumImage) {
        PictureSelectionModel model = PictureSelector.create(this)
                .openGallery(uploadType)
                .setSelectorUIStyle(selectorStyle)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .setSelectionMode(SelectModeConfig.MULTIPLE)// 多选
                .setLanguage(0)// 设置语言
                .setImageSpanCount(4)// 每行显示个数
                .isPageStrategy(true)// 是否开启分页策略
                .isOriginalControl(false)// 是否显示原图控制按钮
                .isDisplayCamera(false)
                .isOpenClickSound(false)// 是否开启点击声音
                .setSelectedData(mAdapter.getData())// 已选择的图片数据
                .isWithSelectVideoImage(false)// 图片和视频不可同时选择
                .isPreviewFullScreenMode(true)
                .isPreviewZoomEffect(true)// 图片预览效果
                .isPreviewImage(true)// 是否可以预览图片
                .isPreviewVideo(true)// 是否可以预览视频
                .setFilterVideoMaxSecond(31)// 设置筛选可见的视频最大时长，单位S
                .setSelectMaxDurationSecond(31)// 设置最大可选视频时长，单位S
                .isMaxSelectEnabledMask(true);// 是否开启超过最大选择数遮罩
        // The limit depends on the type. Video always gets 1 whatever the argument. All-media or
        // image gets the argument, e.g. 7, or 1 for business "1". Any other type gets 0.
        if (uploadType == SelectMimeType.ofVideo()) {
            maxSelectNumImage = 1;
            model.setMaxSelectNum(maxSelectNumImage);
        } else {
            if (uploadType == SelectMimeType.ofAll() || uploadType == SelectMimeType.ofImage()) {
                model.setMaxSelectNum(maxSelectNumImage);
            } else {
                model.setMaxSelectNum(0);
            }
        }

        // The result comes back to onActivityResult under 188, which replaces the grid list.
        model.forResult(188);

        // These two flags are written into the library's shared selector config after the launch
        // call.
        SelectorProviders.getInstance().getSelectorConfig().isOriginalControl = false;
        SelectorProviders.getInstance().getSelectorConfig().isCheckOriginalImage = true;
    }

    /**
     * Success notice delivered on the main thread. The progress popup closes in every case. Only
     * delayed pages forward the uploaded URLs and close; in the other mode uploadResInfo has
     * already posted the planned keys.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadResSuccessEvent event) {
        if (mUploadResProgressPopup != null && mUploadResProgressPopup.isShowing()) {
            mUploadResProgressPopup.dismiss();
        }
        if (isDelay) {
            String urls = event.getUrls();
            EventBus.getDefault().post(new UploadResToWebEvent(urls));
            finish();
        }
    }

    /**
     * 请求拍摄和存储权限
     */
    private void requestCodeRecordPermissions() {
        // Asks for all five shooting permissions at once and opens the chooser only when every one
        // is granted. This override has no denial handler.
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
        };
        if (XXPermissions.isGranted(this, permissions)) {
            showCameraOrPhoto();
        } else {
            XXPermissions.with(this)
                    .permission(permissions)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                showCameraOrPhoto();
                            } else {
                                ToastUtils.s(ChooseResActivity.this,"未获取部分权限，无法使用该功能");
                            }
                        }
                    });
        }
    }

    /**
     * Registers this activity as the service's listener, so updateProgress, uploadError and
     * uploadSuccess start arriving only after this point.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        mMyBinder = (UploadResService.MyBinder) service;
        mMyBinder.getService().setUploadResListener(this);
    }

    /**
     * Leaves mMyBinder holding the old binder; later calls go to it unchanged.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    /**
     * runOnUiThread moves popup work onto the main thread whatever thread calls this. The popup is
     * created once, and whichever progress path creates it first fixes its cancel behaviour. Here
     * cancel stops the service and keeps the popup showing; the EventBus path instead dismisses
     * it.
     */
    @Override
    public void updateProgress(int current, int total, int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mUploadResProgressPopup == null) {
                    mUploadResProgressPopup = new UploadResProgressPopup(ChooseResActivity.this);
                    mUploadResProgressPopup.setCancelListener(new UploadResProgressPopup.CancelListener() {
                        @Override
                        public void onCancel() {
                            mMyBinder.getService().cancelUploading();
                            if (!mUploadResProgressPopup.isShowing()) {
                                mUploadResProgressPopup.showPopupWindow();
                            }
                        }
                    });
                }
                mUploadResProgressPopup.setContent(current, total, progress);
                if (!mUploadResProgressPopup.isShowing()) {
                    mUploadResProgressPopup.showPopupWindow();
                }
            }
        });
    }

    /**
     * Hides the progress popup, if one is showing, before the toast so the message is not covered.
     */
    @Override
    public void uploadError(String errMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mUploadResProgressPopup != null && mUploadResProgressPopup.isShowing()) {
                    mUploadResProgressPopup.dismiss();
                }
                ToastUtils.s(ChooseResActivity.this, errMsg);
            }
        });
    }

    /**
     * Unlike updateProgress and uploadError this touches the UI directly without runOnUiThread, so
     * it must be called on the main thread.
     */
    @Override
    public void uploadSuccess(String name) {
        ToastUtils.s(this, "上传成功");
        if (mUploadResProgressPopup != null && mUploadResProgressPopup.isShowing()) {
            mUploadResProgressPopup.dismiss();
        }
        String appVersionName = Utils.getAppVersionName(this);
        // A version name beginning with the digit 4 returns the uploaded name to the caller as the
        // "uploadJson" result. Any other version notifies the web side only in delay mode. Without
        // delay nothing further happens here.
        if (appVersionName.startsWith("4")) {
            Intent intent = new Intent();
            intent.putExtra("uploadJson", name);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            if (isDelay) {
                EventBus.getDefault().post(new UploadResToWebEvent(name));
                finish();
            }
        }
    }

    /**
     * Runs on the main thread through EventBus, so no runOnUiThread is needed. Its popup shares
     * the field with updateProgress, and only the first creator's cancel listener is installed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadResProgressEvent(UploadResProgressEvent event) {
        int current = event.getCurrent();
        int total = event.getTotal();
        int progress = event.getProgress();
        if (mUploadResProgressPopup == null) {
            mUploadResProgressPopup = new UploadResProgressPopup(ChooseResActivity.this);
            // Cancel here dismisses the popup first, then tells the service to stop.
            mUploadResProgressPopup.setCancelListener(new UploadResProgressPopup.CancelListener() {
                @Override
                public void onCancel() {
                    if (mUploadResProgressPopup != null && mUploadResProgressPopup.isShowing()) {
                        mUploadResProgressPopup.dismiss();
                    }
                    mMyBinder.getService().cancelUploading();
                }
            });
        }
        mUploadResProgressPopup.setContent(current, total, progress);
        if (!mUploadResProgressPopup.isShowing()) {
            mUploadResProgressPopup.showPopupWindow();
        }
    }

    /**
     * Stores the credentials only when error is "0", and derives uploadType from filetype. Any
     * comma means all media, e.g. "image,video" → ofAll. Exactly "image" means images only. Every
     * other value falls to video only.
     */
    @Override
    public void onOssTokenSuccess(OssTokenEntity entity) {
        if ("0".equals(entity.getError())) {
            accessKeyId = entity.getAccessKeyId();
            accessKeySecret = entity.getAccessKeySecret();
            securityToken = entity.getSecurityToken();
            expiration = entity.getExpiration();
            endpoint = entity.getHost();
            bucketName = entity.getOssname();
            fileDir =  entity.getDir();
            String filetype = entity.getFiletype();
            if (filetype.indexOf(",") != -1) {
                uploadType = SelectMimeType.ofAll();
            } else {
                if ("image".equals(filetype)) {
                    uploadType = SelectMimeType.ofImage();
                } else {
                    uploadType = SelectMimeType.ofVideo();
                }
            }
        } else {
            // Errors containing "-1020" are dropped without a toast. In both error cases
            // uploadType stays -1, so the chooser stays inactive.
            if (entity.getError().indexOf("-1020") == -1) {
                ToastUtils.s(this, entity.getError());
            }
        }
    }

    /**
     * Handles the presenter's upload response. An error of "0" closes the page. Any other value,
     * including the "" that optString returns when the key is missing, is shown as a toast. Empty
     * input is ignored, and malformed JSON is only logged.
     */
    @Override
    public void onUploadSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String error = jsonObject.optString("error");
                if ("0".equals(error)) {
                    Toast.makeText(this, "上传成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pairs with bindService in initView; the listener registration is not undone here.
     */
    @Override
    protected void onDestroy() {
        unbindService(this);
        super.onDestroy();
    }

    /**
     * Presenter-side upload failures are only shown as a toast. The page stays open so the user
     * can retry.
     */
    @Override
    public void onUploadError(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Generic presenter error callback; the code is ignored and only the message is shown.
     */
    @Override
    public void onError(int code, String msgError) {
        Toast.makeText(this, msgError, Toast.LENGTH_SHORT).show();
    }

    /**
     * Left empty: the token request starts from initView instead.
     */
    @Override
    protected void loadData() {
    }

    /**
     * The presenter reads this when it builds its requests; the value is the raw "cid" extra.
     */
    @Override
    public String getCid() {
        return cid;
    }

    /**
     * Never null, because onCreate replaces a missing extra with "".
     */
    @Override
    public String getYewu() {
        return business;
    }

    /**
     * 样式
     */

    private void getWeChatStyle() {
        // 相册主题样式
        selectorStyle = new PictureSelectorStyle();

        /* 列表主题样式说明 */
        SelectMainStyle selectMainStyle = new SelectMainStyle();
        // Builds selectorStyle from three parts: the list and selection style, the title bar and
        // the bottom bar. showImageSelector hands it to the album, so this must run before the
        // first album launch, as initView ensures.
        selectMainStyle.setSelectNumberStyle(true);
        // 预览界面选择按钮样式
        selectMainStyle.setPreviewSelectNumberStyle(false);
        // 预览界面底部列表是否显示已选图片
        selectMainStyle.setPreviewDisplaySelectGallery(true);
        // 选择图片样式0/9
        selectMainStyle.setSelectBackground(R.drawable.ps_default_num_selector);
        // 预览界面选择按钮样式
        selectMainStyle.setPreviewSelectBackground(R.drawable.ps_preview_checkbox_selector);
        selectMainStyle.setSelectNormalBackgroundResources(R.drawable.ps_select_complete_normal_bg);
        selectMainStyle.setSelectNormalTextColor(ContextCompat.getColor(this, R.color.ps_color_53575e));
        selectMainStyle.setSelectNormalText(getString(R.string.ps_send));
        // 开启微信底部列表样式
        selectMainStyle.setAdapterPreviewGalleryBackgroundResource(R.drawable.ps_preview_gallery_bg);
        // The preview strip's cell size is given in dp and converted to pixels for the current
        // screen density; 52dp becomes 156px on a 3x screen.
        selectMainStyle.setAdapterPreviewGalleryItemSize(DensityUtil.dip2px(this, 52));
        selectMainStyle.setPreviewSelectText(getString(R.string.ps_select));
        selectMainStyle.setPreviewSelectTextSize(14);
        selectMainStyle.setPreviewSelectTextColor(ContextCompat.getColor(this, R.color.ps_color_white));
        selectMainStyle.setPreviewSelectMarginRight(DensityUtil.dip2px(this, 6));
        selectMainStyle.setSelectBackgroundResources(R.drawable.ps_select_complete_bg);
        selectMainStyle.setSelectText(getString(R.string.ps_send_num));
        selectMainStyle.setSelectTextColor(ContextCompat.getColor(this, R.color.ps_color_white));
        selectMainStyle.setMainListBackgroundColor(ContextCompat.getColor(this, R.color.ps_color_black));
        selectMainStyle.setCompleteSelectRelativeTop(true);
        selectMainStyle.setPreviewSelectRelativeBottom(true);
        selectMainStyle.setAdapterItemIncludeEdge(false);

        /* 标题栏主题样式说明 */
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        // 是否隐藏取消按钮
        titleBarStyle.setHideCancelButton(true);
        titleBarStyle.setAlbumTitleRelativeLeft(true);
        // 相册列表标题背景样式
        titleBarStyle.setTitleAlbumBackgroundResource(R.drawable.ps_album_bg);
        titleBarStyle.setTitleDrawableRightResource(R.drawable.ps_ic_grey_arrow);
        titleBarStyle.setPreviewTitleLeftBackResource(R.drawable.ps_ic_back);

        /* 底部导航栏主题样式说明 */
        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        bottomNavBarStyle.setBottomPreviewNarBarBackgroundColor(ContextCompat.getColor(this, R.color.ps_color_half_grey));
        // 预览按钮文字
        bottomNavBarStyle.setBottomPreviewNormalText(getString(R.string.ps_preview));
        // 预览按钮文字颜色
        bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(this, R.color.ps_color_9b));
        // 预览按钮文字大小
        bottomNavBarStyle.setBottomPreviewNormalTextSize(16);
        bottomNavBarStyle.setCompleteCountTips(false);
        bottomNavBarStyle.setBottomPreviewSelectText(getString(R.string.ps_preview_num));
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(this, R.color.ps_color_white));

        // The three parts are attached to the one style object only at the end, so every setting
        // above must be made before this point.
        selectorStyle.setTitleBarStyle(titleBarStyle);
        selectorStyle.setBottomBarStyle(bottomNavBarStyle);
        selectorStyle.setSelectMainStyle(selectMainStyle);
    }

}
