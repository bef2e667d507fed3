/*
 * Shows auction groups in a two-column staggered list, with a header of tag chips that open search
 * screens. The presenter fetches the list and answers through onAuctionListSuccess or onError.
 * Those callbacks replace the loading placeholder with the items, an empty view, or a retry view.
 * isFirst controls whether a failure clears the list: it does only until the first successful
 * response arrives. Tapping a group opens SpecialListActivity with its group id. Tapping a tag
 * opens either the advanced query screen or a result screen keyed by that tag.
 */
package com.aldenex.app.activity.v4.officialaction;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.aldenex.app.R;
import com.aldenex.app.activity.v4.auctionquery.AuctionQueryActivity;
import com.aldenex.app.activity.v4.auctionqueryresult.AuctionQueryResultActivity;
import com.aldenex.app.activity.v4.speciallist.SpecialListActivity;
import com.aldenex.app.adapter.OfficialAuctionAdapter;
import com.aldenex.app.base.BaseMvpActivity;
import com.aldenex.app.databinding.ActivityOfficialActionBinding;
import com.aldenex.app.entity.HomeAuctionEntity;
import com.aldenex.app.entity.LabelEntity;
import com.aldenex.app.util.DataServer;
import com.aldenex.app.util.DensityUtil;
import com.aldenex.app.widget.GridItemDecoration;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 官方拍卖会
 */
public class OfficialActionActivity extends BaseMvpActivity<OfficialActionPresenterImpl> implements OfficialActionContract.OfficialActionView, View.OnClickListener {

    /**
     * Inflated in onCreate; its root is what initLayoutResID hands back as the screen's layout.
     */
    private ActivityOfficialActionBinding mBinding;
    private OfficialAuctionAdapter mOfficialAuctionAdapter;
    /**
     * Holds the groups from the latest successful response and is passed to the adapter's setList.
     * Item clicks look up the tapped group here by position.
     */
    private List<HomeAuctionEntity.GrouplistBean> entityList;
    private TagFlowLayout mTagFlowLayout;
    private List<LabelEntity> tagList;
    /**
     * Stays true until a response with error "0" arrives. While true, a failed or non-"0" response
     * swaps in the retry view. Once it is false, failures leave the current list on screen.
     */
    private boolean isFirst = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .statusBarColor(R.color.app_color_white)
                .navigationBarColor(R.color.app_color_white)
                .init();
        // initLayoutResID reads mBinding.getRoot(), so the binding is created before
        // super.onCreate and is never null when the layout is requested.
        mBinding = ActivityOfficialActionBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View initLayoutResID() {
        return mBinding.getRoot();
    }

    @Override
    protected void initView() {
        entityList = new ArrayList<>();
        initRv();
        initListener();
    }

    private void initRv() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items between the two columns to
        // close gaps after items change.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        ((DefaultItemAnimator) mBinding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) mBinding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Together with the two calls above, this makes item changes from setList redraw at once
        // instead of cross-fading.
        mBinding.recyclerView.getItemAnimator().setChangeDuration(0);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.recyclerView.addItemDecoration(new GridItemDecoration(DensityUtil.dip2px(this, 10), true));
        mOfficialAuctionAdapter = new OfficialAuctionAdapter();
        mBinding.recyclerView.setAdapter(mOfficialAuctionAdapter);
        mOfficialAuctionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The clicked position indexes entityList directly. The null check skips entries
                // that the server list carried as null.
                HomeAuctionEntity.GrouplistBean groupBean = OfficialActionActivity.this.entityList.get(position);
                if (groupBean != null) {
                    Intent intent = new Intent(OfficialActionActivity.this, SpecialListActivity.class);
                    intent.putExtra("gid", groupBean.getGroupId());
                    startActivity(intent);
                }
            }
        });

        //头部
        mTagFlowLayout = (TagFlowLayout) LayoutInflater.from(this).inflate(R.layout.header_official_auction, null);
        // The same tagList feeds both the tag adapter and the click handler, so a clicked position
        // maps to the entry that was drawn there.
        tagList = DataServer.getAuctionAllTag();
        TagAdapter tagAdapter = new TagAdapter<LabelEntity>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, LabelEntity labelEntity) {
                View view = LayoutInflater.from(OfficialActionActivity.this).inflate(R.layout.layout_price_search_tag, parent, false);
                TextView tvName = view.findViewById(R.id.tv_name);
                tvName.setText(labelEntity.getName());
                // Every tag gets the same normal colour and background, and there is no selected
                // state.
                tvName.setTextColor(getResources().getColor(R.color.colorUpdate));
                tvName.setBackground(getResources().getDrawable(R.drawable.home_tag_normal));
                return view;
            }
        };
        mTagFlowLayout.setAdapter(tagAdapter);
        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                LabelEntity labelEntity = tagList.get(position);
                if (labelEntity != null) {
                    String name = labelEntity.getName();
                    // Only the tag named exactly "高级检索" opens AuctionQueryActivity, and it passes
                    // no extras. Every other tag opens the result screen with its gtype and name,
                    // an empty group id and an empty time range.
                    if ("高级检索".equals(name)) {
                        Intent intent = new Intent(OfficialActionActivity.this, AuctionQueryActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(OfficialActionActivity.this, AuctionQueryResultActivity.class);
                        intent.putExtra("gtype", labelEntity.getGType());
                        intent.putExtra("skey", name);
                        intent.putExtra("gid", "");
                        intent.putExtra("timeStart", "");
                        intent.putExtra("timeEnd", "");
                        startActivity(intent);
                    }
                }
                return true;
            }
        });
        // Added as the adapter's header so the tags scroll together with the list.
        mOfficialAuctionAdapter.addHeaderView(mTagFlowLayout);
    }

    private void initListener() {
        mBinding.ivBack.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // The loading layout stays as the empty view until one of the response callbacks replaces
        // it.
        mOfficialAuctionAdapter.setEmptyView(R.layout.layout_loading);
        presenter.getAuctionListData();
    }

    @Override
    protected String loadingMsg() {
        return getString(R.string.loading);
    }

    @Override
    protected OfficialActionPresenterImpl initPresenter() {
        return new OfficialActionPresenterImpl(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onAuctionListSuccess(HomeAuctionEntity entry) {
        // An error of "0" counts as success. For example, "0" with an empty or null grouplist
        // clears the adapter and shows empty_goods_concern. A non-"0" error after an earlier
        // success changes nothing on screen.
        if ("0".equals(entry.getError())) {
            entityList.clear();
            List<HomeAuctionEntity.GrouplistBean> auctionEntities = entry.getGrouplist();
            if (auctionEntities != null) {
                entityList.addAll(auctionEntities);
            }
            if (entityList.size() > 0) {
                mOfficialAuctionAdapter.setList(entityList);
            } else {
                mOfficialAuctionAdapter.setList(null);
                mOfficialAuctionAdapter.setEmptyView(R.layout.empty_goods_concern);
            }
        } else {
            if (isFirst) {
                mOfficialAuctionAdapter.setList(null);
                mOfficialAuctionAdapter.setEmptyView(getLoadingErrorView());
            }
        }
        // isFirst is cleared only on success. A first load that fails, is retried and fails again
        // still shows the retry view.
        if (isFirst && "0".equals(entry.getError())) {
            isFirst = false;
        }
    }

    @Override
    public void onError(String s, String msg) {
        // The source tag and message are ignored. A failure only shows the retry view if nothing
        // has loaded successfully yet.
        if (isFirst) {
            mOfficialAuctionAdapter.setList(null);
            mOfficialAuctionAdapter.setEmptyView(getLoadingErrorView());
        }
    }

    /**
     * Inflates a new view on each call. Tapping it clears the list, restores the loading view and
     * asks the presenter again, and the answer returns through the same two callbacks.
     */
    private View getLoadingErrorView() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_loading_error, null);
        view.findViewById(R.id.ll_loading_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOfficialAuctionAdapter.setList(null);
                mOfficialAuctionAdapter.setEmptyView(R.layout.layout_loading);
                presenter.getAuctionListData();
            }
        });
        return view;
    }
}
