/*
 * Screen that lists upload resources passed in through the launching Intent under the key "upload"
 * and shows them in a vertical RecyclerView. The list is copied into entityList in onCreate,
 * before the view binding and base setup run, and initView builds the adapter over that same list.
 * A UploadResEvent received on the main thread replaces the adapter's data, and the back icon
 * closes the screen.
 */
package com.aldenex.app.activity.upload;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.aldenex.app.R;
import com.aldenex.app.adapter.UploadInfoAdapter;
import com.aldenex.app.base.BaseMvpActivity;
import com.aldenex.app.databinding.ActivityUploadInfoBinding;
import com.aldenex.app.entity.UploadResEntity;
import com.aldenex.app.event.UploadResEvent;
import com.aldenex.app.util.ScreenUtils;
import com.aldenex.app.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadInfoActivity extends BaseMvpActivity<UploadInfoPresenterImpl> implements
        UploadInfoView.View, View.OnClickListener {


    /**
     * Backing list handed to UploadInfoAdapter; it is filled from the Intent extra before the
     * adapter is created, so the first layout already shows it.
     */
    private List<UploadResEntity> entityList = new ArrayList<>();
    private ActivityUploadInfoBinding mBinding;
    private UploadInfoAdapter mUploadInfoAdapter;

    @Override
    protected UploadInfoPresenterImpl initPresenter() {
        return new UploadInfoPresenterImpl(this);
    }

    @Override
    protected View initLayoutResID() {
        return mBinding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extra is cast unchecked to a list of UploadResEntity, so it must have been put as a
        // Serializable list under "upload".
        List<UploadResEntity> list = (List<UploadResEntity>) getIntent().getSerializableExtra("upload");
        entityList.addAll(list);
        // The binding is inflated before super.onCreate so that initLayoutResID can return its
        // root if the base class asks for it during creation.
        mBinding = ActivityUploadInfoBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
    }

    /**
     * 过滤掉已经上传完成的资源
     * @param list
     */
    private void initList(List<UploadResEntity> list) {
        for (int i = 0; i < list.size(); i++) {
            UploadResEntity entity = list.get(i);
            if (!"上传完成".equals(entity.getStatus())) {
                UploadResEntity uploadResEntity = new UploadResEntity();
                List<UploadResEntity.UploadInfo> uploadInfo = entity.getUploadInfo();
                List<UploadResEntity.UploadInfo> uploadInfos = new ArrayList<>();
                if (uploadInfo != null && uploadInfo.size() > 0) {
                    for (int j = 0; j < uploadInfo.size(); j++) {
                        UploadResEntity.UploadInfo info = uploadInfo.get(j);
                        if (!"上传完成".equals(info.getStatue())) {
                            uploadInfos.add(info);
                        }
                    }
                }
                uploadResEntity.setUploadInfo(uploadInfos);
                entityList.add(uploadResEntity);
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
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.colorWhite).navigationBarColor(R.color.colorWhite).navigationBarDarkIcon(true).init();
        initRv();
        mBinding.ivBack.setOnClickListener(this);
    }

    private void initRv() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mBinding.recycler.setLayoutManager(manager);
        // Items are separated by a 10dp divider drawn in the white color, converted to pixels for
        // the current screen density.
        mBinding.recycler.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, ScreenUtils.dip2px(this, 10), R.color.colorWhite));
        mUploadInfoAdapter = new UploadInfoAdapter(R.layout.item_upload_info, entityList);
        mBinding.recycler.setAdapter(mUploadInfoAdapter);
    }

    @Override
    public void onClick(android.view.View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadResEvent event) {
        List<UploadResEntity> list = event.getList();
        // The event's list replaces what the adapter shows, and main-thread delivery keeps this
        // RecyclerView update on the UI thread.
        mUploadInfoAdapter.setNewData(list);
    }

}
