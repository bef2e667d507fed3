package com.aldenex.app.activity.editres;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.aldenex.app.R;
import com.aldenex.app.activity.EditImageActivity;
import com.aldenex.app.adapter.EditResAdapter;
import com.aldenex.app.base.BaseMvpActivity;
import com.aldenex.app.databinding.ActivityEditResBinding;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 上传前查看已选的图片/视频：左右滑动浏览，图片可进入编辑，完成后把（编辑过的）列表返回给 ChooseResActivity
 * 启动参数：data（ArrayList<LocalMedia>）、index（点击的位置）；返回：RESULT_OK，data（ArrayList<LocalMedia>）
 */
public class EditResActivity extends BaseMvpActivity<EditResPresenterImpl> implements EditResView.View, View.OnClickListener {

    private static final int REQUEST_CODE_EDIT_IMAGE = 101;

    private ActivityEditResBinding mBinding;
    private ArrayList<LocalMedia> mData = new ArrayList<>();
    private int mIndex;
    private EditResAdapter mEditResAdapter;
    private LinearLayoutManager mLayoutManager;
    private PagerSnapHelper mSnapHelper;
    private String mEditSavePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ArrayList<LocalMedia> list = getIntent().getParcelableArrayListExtra("data");
        if (list != null) {
            mData.addAll(list);
        }
        mIndex = getIntent().getIntExtra("index", 0);
        if (mIndex < 0 || mIndex >= mData.size()) {
            mIndex = 0;
        }
        mBinding = ActivityEditResBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected EditResPresenterImpl initPresenter() {
        return new EditResPresenterImpl(this);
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
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mBinding.recyclerView.setLayoutManager(mLayoutManager);
        mEditResAdapter = new EditResAdapter(this, mData);
        mBinding.recyclerView.setAdapter(mEditResAdapter);
        mSnapHelper = new PagerSnapHelper();
        mSnapHelper.attachToRecyclerView(mBinding.recyclerView);
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = mSnapHelper.findSnapView(mLayoutManager);
                    if (snapView != null) {
                        int position = mLayoutManager.getPosition(snapView);
                        if (position != RecyclerView.NO_POSITION) {
                            mIndex = position;
                            showIndex();
                        }
                    }
                }
            }
        });
        mBinding.recyclerView.scrollToPosition(mIndex);
        showIndex();

        mBinding.ivBack.setOnClickListener(this);
        mBinding.tvComplete.setOnClickListener(this);
        mBinding.tvEdit.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    /**
     * 显示当前位置，视频不可编辑
     */
    private void showIndex() {
        if (mData.isEmpty()) {
            mBinding.tvDisplay.setText("");
            mBinding.tvEdit.setVisibility(View.GONE);
            return;
        }
        mBinding.tvDisplay.setText((mIndex + 1) + "/" + mData.size());
        mBinding.tvEdit.setVisibility(isVideo(mData.get(mIndex)) ? View.GONE : View.VISIBLE);
    }

    private boolean isVideo(LocalMedia media) {
        String mimeType = media.getMimeType();
        if (!TextUtils.isEmpty(mimeType)) {
            return mimeType.startsWith("video");
        }
        String realPath = media.getRealPath();
        if (TextUtils.isEmpty(realPath)) {
            return false;
        }
        String path = realPath.toLowerCase(Locale.ROOT);
        return path.endsWith(".mp4") || path.endsWith(".3gp") || path.endsWith(".wmv") || path.endsWith(".avi")
                || path.endsWith(".mpeg") || path.endsWith(".rm") || path.endsWith(".rmvb") || path.endsWith(".flv")
                || path.endsWith(".mov") || path.endsWith(".mkv") || path.endsWith(".mod");
    }

    /**
     * 编辑当前图片，编辑结果保存为新文件
     */
    private void editImage() {
        if (mData.isEmpty()) {
            return;
        }
        LocalMedia media = mData.get(mIndex);
        if (isVideo(media) || TextUtils.isEmpty(media.getRealPath())) {
            return;
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getCacheDir();
        }
        mEditSavePath = new File(dir, "edit_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
        Intent intent = new Intent(this, EditImageActivity.class);
        intent.putExtra("IMAGE_URI", media.getRealPath());
        intent.putExtra("IMAGE_SAVE_PATH", mEditSavePath);
        intent.putExtra("flag", "edit");
        startActivityForResult(intent, REQUEST_CODE_EDIT_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_EDIT_IMAGE && resultCode == RESULT_OK && data != null) {
            //用编辑后的图片替换当前项
            LocalMedia edited = data.getParcelableExtra("intent_path");
            if (edited == null && mEditSavePath != null && new File(mEditSavePath).exists()) {
                edited = LocalMedia.generateLocalMedia(this, mEditSavePath);
            }
            if (edited != null) {
                mData.set(mIndex, edited);
                mEditResAdapter.notifyItemChanged(mIndex);
                showIndex();
            }
        }
    }

    /**
     * 返回编辑后的列表
     */
    private void complete() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("data", mData);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_complete) {
            complete();
        } else if (id == R.id.tv_edit) {
            editImage();
        }
    }
}
