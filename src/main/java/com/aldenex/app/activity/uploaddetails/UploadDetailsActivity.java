/*
 * Screen that shows the state of resource uploads by binding to UploadVideoService and displaying
 * the service's UploadResBean list. The service is bound in initView and unbound in onDestroy.
 * Once the service connects, the binder hands over the service object and its list goes into the
 * adapter. Each later UpdateUploadEvent refreshes only the row at its position.
 */
package com.aldenex.app.activity.uploaddetails;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.gyf.immersionbar.ImmersionBar;
import com.aldenex.app.R;
import com.aldenex.app.adapter.UploadDetailsAdapter;
import com.aldenex.app.base.BaseMvpActivity;
import com.aldenex.app.databinding.ActivityUploadInfoBinding;
import com.aldenex.app.db.bean.UploadResBean;
import com.aldenex.app.event.UpdateUploadEvent;
import com.aldenex.app.service.UploadVideoService;
import com.aldenex.app.util.ScreenUtils;
import com.aldenex.app.widget.MyLinearLayoutManager;
import com.aldenex.app.widget.RecycleViewDivider;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadDetailsActivity extends BaseMvpActivity<UploadDetailsPresenterImpl> implements UploadDetailsView.View, ServiceConnection, View.OnClickListener {

  /**
   * Reuses the upload list layout binding, which supplies the recycler and the back icon.
   */
  private ActivityUploadInfoBinding mBinding;
  private UploadDetailsAdapter mUploadDetailsAdapter;
  private UploadVideoService mUploadVideoService;
  /**
   * Set in onServiceConnected; null until the service connection is made.
   */
  private UploadVideoService.MyBinder mMyBinder = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    mBinding = ActivityUploadInfoBinding.inflate(getLayoutInflater());
    super.onCreate(savedInstanceState);
  }

  @Override
  protected UploadDetailsPresenterImpl initPresenter() {
    return new UploadDetailsPresenterImpl(this);
  }

  @Override
  protected android.view.View initLayoutResID() {
    return mBinding.getRoot();
  }

  @Override
  protected void loadData() {

  }

  @Override
  protected String loadingMsg() {
    return "资源上传中...";
  }

  @Override
  protected void initView() {
    ImmersionBar.with(this).navigationBarColor(R.color.app_color_white).navigationBarDarkIcon(true).statusBarDarkFont(true).statusBarColor(R.color.colorWhite).init();
    initRv();

    //绑定Service
    Intent intent = new Intent(this, UploadVideoService.class);
    // BIND_AUTO_CREATE creates the service if needed and keeps it alive while this binding exists;
    // the matching unbind is in onDestroy.
    bindService(intent, this, BIND_AUTO_CREATE);

    mBinding.ivBack.setOnClickListener(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onDestroy() {
    unbindService(this);
    super.onDestroy();
  }

  @Override
  public void onClick(android.view.View v) {
    if (v.getId() == R.id.iv_back) {
      finish();
    }
  }

  private void initRv() {
    MyLinearLayoutManager manager = new MyLinearLayoutManager(this);
    mBinding.recycler.setLayoutManager(manager);
    mBinding.recycler.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, ScreenUtils.dip2px(this, 10), R.color.colorWhite));
    //关闭item变更动画
    ((SimpleItemAnimator) mBinding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);

    mUploadDetailsAdapter = new UploadDetailsAdapter(R.layout.item_upload_video_info);
    mBinding.recycler.setAdapter(mUploadDetailsAdapter);
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    // The IBinder is cast to the service's MyBinder, which gives direct access to the service
    // object in this process.
    mMyBinder = (UploadVideoService.MyBinder) service;
    mUploadVideoService = mMyBinder.getService();
    List<UploadResBean> beanList = mUploadVideoService.getBeanList();
    // A null or empty list returns early and leaves the adapter empty, with no list set.
    if (beanList == null || beanList.isEmpty()) {
      return;
    }
    mUploadDetailsAdapter.setList(beanList);
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUpdateUploadEvent(UpdateUploadEvent event) {
    int position = event.getPosition();
    // Only the row at the event's position is redrawn, so the position must index the list that
    // was set on the adapter.
    mUploadDetailsAdapter.notifyItemChanged(position);
  }

}
