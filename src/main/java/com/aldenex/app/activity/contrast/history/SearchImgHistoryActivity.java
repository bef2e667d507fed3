/*
 * Shows the user's past image-comparison searches in a pull-to-refresh list and lets the user
 * preview or rerun any of them. Setup ends with an automatic refresh, which asks the presenter for
 * history, and onSuccess fills the adapter. Tapping either image of a row opens a two-image
 * viewer. Tapping tv_go stores that row's two URLs in frontUrl and backUrl and asks the presenter
 * to search again, and the presenter reads them back through getFrontUrl and getBackUrl. The
 * search result then opens the success popup or the failure popup, each built once and reused.
 */
package com.aldenex.app.activity.contrast.history;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyjingfish.openimagelib.OpenImage;
import com.flyjingfish.openimagelib.enums.MediaType;
import com.gyf.immersionbar.ImmersionBar;
import com.aldenex.app.R;
import com.aldenex.app.adapter.SearchImgHistoryAdapter;
import com.aldenex.app.base.BaseMvpActivity;
import com.aldenex.app.databinding.ActivitySearchImgHistoryBinding;
import com.aldenex.app.entity.SearchImgEntity;
import com.aldenex.app.entity.SearchImgHistoryEntity;
import com.aldenex.app.popup.SearchImageFailPopup;
import com.aldenex.app.popup.SearchImgSuccessPopup;
import com.aldenex.app.util.DensityUtil;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.aldenex.app.widget.GridSpacingItemDecoration;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchImgHistoryActivity extends BaseMvpActivity<SearchImgHistoryPresenterImpl> implements SearchImgHistoryContract.SearchImgHistoryView, View.OnClickListener {

    private ActivitySearchImgHistoryBinding mBinding;

    private SearchImgHistoryAdapter mAdapter;



    /**
     * These are set only when tv_go is tapped and are read by the presenter during searchHistory,
     * so they stay null until then.
     */
    private String frontUrl;
    private String backUrl;

    /**
     * Both popups are created on first use and kept for later searches.
     */
    private SearchImgSuccessPopup mSearchImgSuccessPopup;

    private SearchImageFailPopup mSearchImageFailPopup;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The binding is inflated before super.onCreate because initLayoutResID returns its root
        // and would dereference null if called earlier.
        mBinding = ActivitySearchImgHistoryBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View initLayoutResID() {
        return mBinding.getRoot();
    }

    @Override
    protected void initView() {
        // initRefresh must run before initRv, because initRv triggers autoRefresh and the refresh
        // listener has to be installed by then.
        initBar();
        initListener();
        initRefresh();
        initRv();
    }



    private void initListener() {
        mBinding.ivBack.setOnClickListener(this);
    }

    private void initRv() {
        mAdapter = new SearchImgHistoryAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mBinding.recyclerView.setLayoutManager(linearLayoutManager);
        // Single-column spacing of 10dp, converted to pixels for the device density.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(1, DensityUtil.dip2px(this,10), true);
        mBinding.recyclerView.addItemDecoration(itemDecoration);
        mBinding.recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                int id = view.getId();
                if (id == R.id.iv_img1 || id == R.id.iv_img2) {
                    // position comes from the adapter, so it indexes the same list that setList
                    // filled.
                    SearchImgHistoryEntity.DataDTO.RecordsDTO recordsDTO = mAdapter.getData().get(position);
                    List<String> urls = new ArrayList<>();
                    // Full image URLs are built by appending the record's getQ0 and getQ1 values
                    // to a fixed bucket prefix. Index 0 pairs with iv_img1 and index 1 with
                    // iv_img2.
                    urls.add("https://oss-bucket.example/"+recordsDTO.getQ0());
                    urls.add("https://oss-bucket.example/"+recordsDTO.getQ1());

                    List<ImageView> imageViews = new ArrayList<>();
                    // Both image views of the clicked row are looked up and passed to the viewer
                    // as source views, in the same order as urls.
                    ImageView imageView1 = (ImageView) mAdapter.getViewByPosition(position, R.id.iv_img1);
                    imageViews.add(imageView1);
                    ImageView imageView2 = (ImageView) mAdapter.getViewByPosition(position, R.id.iv_img2);
                    imageViews.add(imageView2);

                    // For example, tapping iv_img2 gives 1, so the viewer opens on the second URL.
                    int clickPositon = id == R.id.iv_img1 ? 0 : 1;

                    OpenImage.with(SearchImgHistoryActivity.this)
                            .setClickImageViews(imageViews)
                            .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                            .setImageUrlList(urls,MediaType.IMAGE)
                            .setClickPosition(clickPositon)
                            .show();

                } else if(id == R.id.tv_go){

                    SearchImgHistoryEntity.DataDTO.RecordsDTO recordsDTO = mAdapter.getData().get(position);
                    // The URLs are kept in fields rather than passed along, because the presenter
                    // pulls them through getFrontUrl and getBackUrl when it builds the form.
                    frontUrl = "https://oss-bucket.example/"+recordsDTO.getQ0();
                    backUrl = "https://oss-bucket.example/"+recordsDTO.getQ1();
                    presenter.searchHistory();
                    // The indicator is hidden again in searchImgSuccess or searchImgError,
                    // whichever the presenter calls.
                    showLoading();
                }
            }
        });

        // Starts a refresh in code, which fires onRefresh and loads the history without a user
        // gesture.
        mBinding.smartRefreshLayout.autoRefresh();
    }

    private void initRefresh() {
        mBinding.smartRefreshLayout.setEnableRefresh(true); // 开启刷新
        // There is no paging, so each pull reloads the list through getHistory.
        mBinding.smartRefreshLayout.setEnableLoadMore(false); // 关闭加载更多
        ClassicsHeader refreshHeader = new ClassicsHeader(this);
        refreshHeader.setTextSizeTime(9);
        refreshHeader.setTextSizeTitle(12);
        ClassicsFooter refreshFooter = new ClassicsFooter(this);
        refreshFooter.setTextSizeTitle(12);
        mBinding.smartRefreshLayout.setRefreshHeader(refreshHeader);
        mBinding.smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));

        mBinding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.getHistory();
            }
        });



    }

    private void initBar() {
        ImmersionBar.with(this)
                .navigationBarColor(R.color.colorWhite)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .statusBarColor(R.color.colorWhite)
                .init();
    }

    @Override
    protected String loadingMsg() {
        return this.getResources().getString(R.string.loading);
    }



    @Override
    protected SearchImgHistoryPresenterImpl initPresenter() {
        return new SearchImgHistoryPresenterImpl(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onSuccess(SearchImgHistoryEntity entity) {
        // The refresh indicator stops before the code is checked, so it ends even when the reply
        // carries no usable records.
        mBinding.smartRefreshLayout.finishRefresh();
        if (entity.getCode()==200){
            SearchImgHistoryEntity.DataDTO data = entity.getData();
            if (data!=null){
                List<SearchImgHistoryEntity.DataDTO.RecordsDTO> records = data.getRecords();
                // An empty or missing record list leaves the adapter untouched, so earlier rows
                // stay on screen after a refresh that returns none.
                if (records!=null && records.size()>0) {
                    mAdapter.setList(records);
                }

            }
        }
    }

    @Override
    public void searchImgSuccess(SearchImgEntity entity) {

        hideLoading();

        // Code 200 shows the returned list in the success popup. Any other code shows the server's
        // msg in the failure popup.
        if (entity.getCode().intValue()==200){
            if (mSearchImgSuccessPopup==null) {
                mSearchImgSuccessPopup = new SearchImgSuccessPopup(this);
            }
            List<SearchImgEntity.DataDTO> list = entity.getData();
            mSearchImgSuccessPopup.setData(list);
            mSearchImgSuccessPopup.showPopupWindow();
        }else{
            if (mSearchImageFailPopup==null) {
                mSearchImageFailPopup = new SearchImageFailPopup(this);
            }
            mSearchImageFailPopup.setImageResult(entity.getMsg());
            List<String> ph = new ArrayList<>();
            ph.add(frontUrl);
            ph.add(backUrl);
            mSearchImageFailPopup.showPopupWindow();
        }
    }

    @Override
    public void searchImgError(String msg) {
        // When the request fails, loading is hidden and the same failure popup shows the error
        // text.
        hideLoading();
        if (mSearchImageFailPopup==null) {
            mSearchImageFailPopup = new SearchImageFailPopup(this);
        }
        mSearchImageFailPopup.setImageResult(msg);
        List<String> ph = new ArrayList<>();
        ph.add(frontUrl);
        ph.add(backUrl);
        mSearchImageFailPopup.showPopupWindow();
    }

    @Override
    public void onError(String msg) {
        // Only the refresh indicator is stopped; the current list stays as it is and the message
        // is not shown.
        mBinding.smartRefreshLayout.finishRefresh();
    }

    @Override
    public String getAndroidId() {
        // Reads the stored searchImgLogin number and returns it as text, which is "-1" when
        // nothing is stored. The presenter sends this value as uid in the history request.
        return String.valueOf((int)SharedPreferencesUtil.getData("searchImgLogin",-1));
    }

    @Override
    public String getFrontUrl() {
        return frontUrl;
    }

    @Override
    public String getBackUrl() {
        return backUrl;
    }

    @Override
    public void onClick(View v) {
        // The back icon is the only view registered with this listener, and tapping it closes the
        // screen.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
