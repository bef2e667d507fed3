/*
 * Runs the home tab: a pull-to-refresh, two-column grid of auction groups, with a header view
 * holding a banner carousel, a five-column shortcut grid, a flow of coin label tags and a
 * live-room list. initView creates the presenter-backed lists and adapters, then asks the
 * presenter for live, banner and auction data, and for labels when logged in. The on...Success
 * callbacks merge results into the shared lists that the adapters were built on. When the live
 * status is "2", it binds a TeamSpeak connection service for voice audio and polls the live-room
 * state every ten seconds through a Handler. EventBus events drive voice connect and disconnect,
 * label changes and the reset on logout.
 */
package com.aldenex.app.fragment.index;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldenex.app.R;
import com.aldenex.app.activity.v4.auctionsearch.AuctionSearchActivity;
import com.aldenex.app.activity.v4.login.LoginActivity;
import com.aldenex.app.activity.v4.officialaction.OfficialActionActivity;
import com.aldenex.app.activity.v4.speciallist.SpecialListActivity;
import com.aldenex.app.activity.v4.web.V4WebActivity;
import com.aldenex.app.adapter.AuctionAdapter;
import com.aldenex.app.adapter.LiveRoomAdapter;
import com.aldenex.app.adapter.SortAdapter;
import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.base.BaseMvpFragment;
import com.aldenex.app.base.HxApplication;
import com.aldenex.app.databinding.FragmentIndexPageBinding;
import com.aldenex.app.entity.CustomLabelEntity;
import com.aldenex.app.entity.HomeAuctionEntity;
import com.aldenex.app.entity.HomeFavEntity;
import com.aldenex.app.entity.HomeLiveEntity;
import com.aldenex.app.entity.ImageEntity;
import com.aldenex.app.entity.LabelUpdateEntity;
import com.aldenex.app.entity.LiveEntity;
import com.aldenex.app.entity.PJTokenEntity;
import com.aldenex.app.entity.SortEntity;
import com.aldenex.app.event.HomeClickEvent;
import com.aldenex.app.event.LiveStatusEvent;
import com.aldenex.app.event.LogoutEvent;
import com.aldenex.app.event.PersonalCenterEvent;
import com.aldenex.app.event.TS3ConnectStatusEvent;
import com.aldenex.app.listener.AppUpdateListener;
import com.aldenex.app.listener.LiveAudioListener;
import com.aldenex.app.util.DataServer;
import com.aldenex.app.util.DensityUtil;
import com.aldenex.app.util.EscapeUtils;
import com.aldenex.app.util.HeadsetUtils;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.aldenex.app.util.UpdateAppUtils;
import com.aldenex.app.util.Utils;
import com.aldenex.app.widget.GridItemDecoration;
import com.aldenex.app.widget.RecycleViewDivider;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.stx.xhb.androidx.XBanner;
import com.teamspeak.ts3sdkclient.connection.ConnectionHandler;
import com.teamspeak.ts3sdkclient.connection.ConnectionParams;
import com.teamspeak.ts3sdkclient.service.TSConnectionService;
import com.teamspeak.ts3sdkclient.service.TSServiceUtils;
import com.teamspeak.ts3sdkclient.ts3sdk.events.ConnectStatusChange;
import com.teamspeak.ts3sdkclient.ts3sdk.states.PublicError;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view for the result callbacks, handles taps on the live hint text
 * itself, and reacts to app update requests through AppUpdateListener.
 */
public class IndexPageFragment extends BaseMvpFragment<IndexPagePresenterImpl> implements IndexPageContract.IndexPageView, View.OnClickListener, AppUpdateListener {

    private static final String TAG = "IndexPageFragment";
    private FragmentIndexPageBinding mBinding;
    /**
     * Banner models. The list is replaced only when it is still empty or a pull refresh is in
     * progress, so repeated responses do not reset the carousel.
     */
    private List<ImageEntity.GuangaoBean> imageList;
    private List<HomeFavEntity.ItemsBean> favList;
    private AuctionAdapter mAuctionAdapter;
    /**
     * Same list instance the auction adapter is built on, so item clicks read the tapped group by
     * its adapter position from here.
     */
    private List<HomeAuctionEntity.GrouplistBean> beanList;
    private boolean isLoadMore = false;
    private RecyclerView mRvHeader;
    private RecyclerView mRvLive;
    private RelativeLayout mRlSearch;
    /**
     * Last command string returned by the live-room poll; it decides whether the hint is shown and
     * whether polling continues.
     */
    private String auctionCmd;
    private String auctionGid;
    private String auctionTipText;
    private TagFlowLayout mTagFlowLayout;
    /**
     * Tags shown in the flow layout. Custom labels are inserted from index 1, so the first default
     * tag stays in front.
     */
    private List<CustomLabelEntity.DataBean> tagList;
    /**
     * Default labels from DataServer, restored whenever the custom labels are cleared or the user
     * logs out.
     */
    private List<CustomLabelEntity.DataBean> defTagList;
    private List<SortEntity> mSortData;
    /**
     * Set when a pull refresh starts. While it is true, banner and auction responses replace the
     * existing lists, and the auction callback ends the refresh animation.
     */
    private boolean isRefresh;
    private LiveRoomAdapter mLiveRoomAdapter;
    private List<LiveEntity.GrouplistBean> liveList;
    /**
     * The "indexshow" value from the live info response. "1" or "2" shows the live list; "2" also
     * connects voice and enables live-room polling.
     */
    private String liveStatus;
    /**
     * Set from outside through setLiveImgVisibility and forwarded to the chat room page as the
     * "isPlay" extra.
     */
    private boolean liveImgVisibility;
    private HomeLiveEntity mHomeLiveEntity;
    /**
     * Created lazily and reused for every post, so removeCallbacks with the same instance can
     * cancel the pending poll.
     */
    private Runnable liveRunnable;
    private CustomHandler mCustomHandler;
    private XBanner mXBanner;

    /**
     * Receives audio start and end notifications from muteOrPlay and disconnectedChatRoom; it may
     * stay null.
     */
    public void setLiveAudioListener(LiveAudioListener mLiveAudioListener) {
        this.mLiveAudioListener = mLiveAudioListener;
    }

    private LiveAudioListener mLiveAudioListener;

    @Override
    protected View initLayoutResID() {
        // Depends on initView having inflated mBinding first; before that, mBinding is null.
        return mBinding.getRoot();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting the counter gives live-room polling a fresh budget of 60 responses after each
        // resume. When the status is "2", one request restarts the polling that onPause cancelled.
        isForeground = true;
        liveRunnableCount = 0;
        if ("2".equals(liveStatus)) {
            presenter.getLiveRoomInfo();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Cancels any pending ten-second poll so no requests fire while the fragment is paused;
        // onResume starts the polling again.
        isForeground = false;
        if (mCustomHandler != null) {
            mCustomHandler.removeCallbacks(liveRunnable);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (null != mXBanner) {
                mXBanner.startAutoPlay();
            }
        } else {
            if (null != mXBanner) {
                mXBanner.stopAutoPlay();
            }
        }
    }

    @Override
    protected boolean isNeedEvent() {
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(LayoutInflater inflater) {
        // The lists are created before initRv because the adapters keep these exact references.
        // tagList is seeded with the defaults before the tag adapter is built from it.
        mBinding = FragmentIndexPageBinding.inflate(inflater);
        imageList = new ArrayList<>();
        favList = new ArrayList<>();
        tagList = new ArrayList<>();
        beanList = new ArrayList<>();
        liveList = new ArrayList<>();
        defTagList = DataServer.getHomeTag();
        mSortData = DataServer.getSortData();
        tagList.addAll(defTagList);
        initRv();
        initSmartRefresh();
        initOnClick();
        presenter.getLiveInfo();
        presenter.getBannerInfo();
        presenter.getAuctionInfo();
        // Labels are fetched only when the shared-preferences "isLogin" flag is true, which
        // defaults to false.
        boolean isLogin = (boolean) SharedPreferencesUtil.getData("isLogin", false);
        if (isLogin) {
            this.context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    presenter.getLabel();
                }
            });
        }
    }

    private void initOnClick() {
        mBinding.tvHintLive.setOnClickListener(this);
    }

    private void initSmartRefresh() {
        // Only pull refresh is enabled. Load more is switched off and its listener does nothing.
        mBinding.smartRefreshLayout.setEnableRefresh(true);
        mBinding.smartRefreshLayout.setEnableLoadMore(false);
        ClassicsHeader header = new ClassicsHeader(context);
        header.setTextSizeTime(9f);
        header.setTextSizeTitle(12);
        mBinding.smartRefreshLayout.setRefreshHeader(header);
        mBinding.smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        mBinding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull refresh re-requests the same data as initView, with isRefresh set so that
                // the responses replace the cached lists.
                isRefresh = true;
                presenter.getBannerInfo();
                presenter.getLiveInfo();
                presenter.getAuctionInfo();
                boolean isLogin = (boolean) SharedPreferencesUtil.getData("isLogin", false);
                if (isLogin) {
                    IndexPageFragment.this.context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            presenter.getLabel();
                        }
                    });
                }

            }
        });
        mBinding.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

        });

    }

    private void initBannerData() {
        // Autoplay is enabled only for two or more images, so a single ad stays still.
        mXBanner.setAutoPlayAble(imageList.size() > 1);
        mXBanner.setBannerData(R.layout.layout_fresco_imageview, imageList);

    }

    private void initRv() {
        // The auction grid has two columns with 10dp spacing from GridItemDecoration.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        mBinding.recyclerView.setLayoutManager(manager);
        GridItemDecoration mGridItemDecoration = new GridItemDecoration(DensityUtil.dip2px(context, 10), true);
        mGridItemDecoration.setNoShowSpace(1, 0);
        mBinding.recyclerView.addItemDecoration(mGridItemDecoration);
        mAuctionAdapter = new AuctionAdapter(R.layout.item_home_auction, beanList);
        mAuctionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the group's special list, passing its group id as the "gid" extra.
                HomeAuctionEntity.GrouplistBean bean = beanList.get(position);
                if (null != bean) {
                    Intent intent = new Intent(getLifecycleActivity(), SpecialListActivity.class);
                    intent.putExtra("gid", bean.getGroupId());
                    startActivity(intent);
                }
            }
        });
        initHeader();
    }


    private void initHeader() {
        // Inflated without a parent and added to the auction adapter as a header near the end of
        // this method, so the banner, shortcuts, tags and live list scroll together with the
        // auction grid.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_index_header, null);
        mRvLive = (RecyclerView) view.findViewById(R.id.rv_live);
        mXBanner = (XBanner) view.findViewById(R.id.xBanner);
        mRvHeader = (RecyclerView) view.findViewById(R.id.recycler_header);
        mTagFlowLayout = (TagFlowLayout) view.findViewById(R.id.tagFlowLayout);
        mRlSearch = (RelativeLayout) view.findViewById(R.id.rl_search);
        initListener();
        initBanner(mXBanner);
        initTagAdapter();

        // Shortcut taps are dispatched by comparing the item name with fixed literals. Some
        // entries need login; when logged out they open LoginActivity, some with a "flag" naming
        // the entry. Others post HomeClickEvent for handling elsewhere or open web pages with
        // ApiConstant URLs.
        mRvHeader.setLayoutManager(new GridLayoutManager(context, 5));
        SortAdapter mSortAdapter = new SortAdapter(R.layout.item_sort, mSortData);
        mSortAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SortEntity bean = mSortData.get(position);
                if (null != bean) {
                    if ("个人中心".equals(bean.getName())) {
                        boolean isLogin = (boolean) SharedPreferencesUtil.getData("isLogin", false);
                        if (isLogin) {
                            EventBus.getDefault().post(new HomeClickEvent("个人中心"));
                        } else {
                            Intent intent = new Intent(getLifecycleActivity(), LoginActivity.class);
                            intent.putExtra("flag", "个人中心");
                            startActivity(intent);
                        }
                    } else if ("帮助中心".equals(bean.getName())) {
                        EventBus.getDefault().post(new HomeClickEvent("帮助中心"));
                    } else if ("成交历史".equals(bean.getName())) {
                        boolean isLogin = (boolean) SharedPreferencesUtil.getData("isLogin", false);
                        if (isLogin) {
                            EventBus.getDefault().post(new HomeClickEvent("成交历史"));
                        } else {
                            Intent intent = new Intent(getLifecycleActivity(), LoginActivity.class);
                            intent.putExtra("flag", "成交历史");
                            startActivity(intent);
                        }
                    } else if ("华夏评级".equals(bean.getName())) {
                        // The token request result arrives in onPJTokenSuccess, which opens the
                        // web page.
                        presenter.getPJToken();
                    } else if ("官方限时拍".equals(bean.getName())) {
                        Intent intent = new Intent(context, OfficialActionActivity.class);
                        startActivity(intent);
                    } else if ("华夏图库".equals(bean.getName())) {
                        boolean isLogin = (boolean) SharedPreferencesUtil.getData("isLogin", false);
                        if (isLogin) {
                            Intent intent = new Intent(context, V4WebActivity.class);
                            intent.putExtra("webUrl", ApiConstant.API_H5_MAP_DEPOT);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getLifecycleActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                    } else if ("最新动态".equals(bean.getName())) {
                        Intent intent = new Intent(context, V4WebActivity.class);
                        intent.putExtra("webUrl", ApiConstant.API_H5_DYNAMIC);
                        startActivity(intent);
                    } else if ("站点代理".equals(bean.getName())) {
                        Intent intent = new Intent(context, V4WebActivity.class);
                        intent.putExtra("webUrl", ApiConstant.API_H5_SITE_AGENCY);
                        startActivity(intent);
                    } else if ("古钱币百科".equals(bean.getName())) {
                        Intent intent = new Intent(context, V4WebActivity.class);
                        intent.putExtra("webUrl", ApiConstant.API_H5_COIN_LABEL);
                        startActivity(intent);
                    } else if ("评级查询".equals(bean.getName())) {
                        boolean isLogin = (boolean) SharedPreferencesUtil.getData("isLogin", false);
                        if (isLogin) {
                            Intent intent = new Intent(context, V4WebActivity.class);
                            intent.putExtra("webUrl", ApiConstant.API_H5_RATE_SEARCH);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getLifecycleActivity(), LoginActivity.class);
                            startActivity(intent);
                        }

                    } else if ("有奖竞猜".equals(bean.getName())) {

                    }
                }
            }
        });

        mRvHeader.setAdapter(mSortAdapter);
        // Nested scrolling is turned off so these inner lists don't scroll on their own inside the
        // outer auction grid.
        mRvHeader.setNestedScrollingEnabled(false);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        mRvLive.setLayoutManager(manager);
        RecycleViewDivider mRecycleViewDivider = new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(context, 10), getResources().getColor(R.color.colorF7F7F7));
        mRvLive.addItemDecoration(mRecycleViewDivider);
        mRvLive.setNestedScrollingEnabled(false);
        // The live list uses 10dp vertical dividers. Tapping a live image opens its URL in the web
        // page, and "go" opens the live page only while the status is "2". Both pass the bound
        // flag and the playing flag.
        mLiveRoomAdapter = new LiveRoomAdapter(context);
        mLiveRoomAdapter.setLiveImgClickListener(new LiveRoomAdapter.LiveImgClickListener() {
            @Override
            public void onLiveImgClick(String url) {
                Intent intent = new Intent(context, V4WebActivity.class);
                intent.putExtra("webUrl", url);
                intent.putExtra("isConnect", mServiceBound);
                intent.putExtra("isPlay", liveImgVisibility);
                intent.putExtra("flag", "chatRoom");
                startActivity(intent);
            }
        });
        mLiveRoomAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (view.getId() == R.id.tv_go) {
                    if ("2".equals(liveStatus)) {
                        Intent intent = new Intent(context, V4WebActivity.class);
                        intent.putExtra("webUrl", ApiConstant.API_H5_LIVE);
                        intent.putExtra("isConnect", mServiceBound);
                        intent.putExtra("isPlay", liveImgVisibility);
                        intent.putExtra("flag", "chatRoom");
                        startActivity(intent);
                    }
                }
            }
        });
        mRvLive.setAdapter(mLiveRoomAdapter);

        // The header is added before the adapter is attached. The loading layout acts as the empty
        // view until onAuctionSuccess supplies groups.
        mAuctionAdapter.addHeaderView(view);
        mBinding.recyclerView.setAdapter(mAuctionAdapter);
        mAuctionAdapter.setEmptyView(R.layout.layout_loading);

    }

    private void initTagAdapter() {
        // A new TagAdapter over the same tagList is built every time the list changes, which is
        // how the flow layout is redrawn.
        TagAdapter<CustomLabelEntity.DataBean> tagAdapter = new TagAdapter<CustomLabelEntity.DataBean>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, CustomLabelEntity.DataBean bean) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_tag, parent, false);
                TextView mTvTag = (TextView) view.findViewById(R.id.tv_tag);
                mTvTag.setText(bean.getLabelName());
                return view;
            }
        };
        mTagFlowLayout.setAdapter(tagAdapter);
        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                CustomLabelEntity.DataBean bean = tagList.get(position);
                if (null != bean) {
                    String labelName = bean.getLabelName();
                    // The "＋自选钱币" entry opens the label page, or login when logged out. Any other
                    // tag runs a search with the escaped label appended as the "skey" parameter.
                    if ("＋自选钱币".equals(labelName)) {
                        boolean isLogin = (boolean) SharedPreferencesUtil.getData("isLogin", false);
                        if (isLogin) {
                            Intent intent = new Intent(context, V4WebActivity.class);
                            intent.putExtra("webUrl", ApiConstant.API_H5_LABEL);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getLifecycleActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        String escName = EscapeUtils.escape(labelName);
                        Intent intent = new Intent(context, V4WebActivity.class);
                        intent.putExtra("webUrl", ApiConstant.API_H5_AUCTION_SEARCH + "&skey=" + escName);
                        startActivity(intent);
                    }
                }
                return true;
            }
        });

    }


    private void initBanner(XBanner mXBanner) {
        mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                ImageEntity.GuangaoBean bean = (ImageEntity.GuangaoBean) model;
                String linkurl = bean.getLinkurl();
                if (!TextUtils.isEmpty(linkurl)) {
                    // For "goods-list.html" links the text after the last '=' becomes the gid; for
                    // example "...goods-list.html?gid=123" yields "123", and a link without '='
                    // yields an empty gid. Other links open only if they start with "https"; the
                    // rest are ignored.
                    if (linkurl.indexOf("goods-list.html") != -1) {
                        String coinGid = "";
                        if (linkurl.lastIndexOf("=") != -1) {
                            coinGid = linkurl.substring(linkurl.lastIndexOf("=") + 1);
                        }
                        Intent intent = new Intent(context, SpecialListActivity.class);
                        intent.putExtra("gid", coinGid);
                        startActivity(intent);
                    } else {
                        if (linkurl.startsWith("https")) {
                            Intent intent = new Intent(context, V4WebActivity.class);
                            intent.putExtra("webUrl", linkurl);
                            startActivity(intent);
                        }

                    }
                }
            }
        });
        mXBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object mode, View view, int position) {
                ImageEntity.GuangaoBean mBean = (ImageEntity.GuangaoBean) mode;
                Glide.with(context).load("https:" + mBean.getXBannerUrl()).centerCrop().into((ImageView) view);
            }
        });
    }

    private void initListener() {
        mRlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AuctionSearchActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    protected IndexPagePresenterImpl initPresenter() {
        return new IndexPagePresenterImpl(this);
    }

    @Override
    public void onLiveSuccess(LiveEntity entity) {
        // An error value of "0" means success. liveList is filled only while it is empty, so later
        // responses update liveStatus but keep the first room list. Any other status or error
        // hides the list.
        if ("0".equals(entity.getError())) {
            liveStatus = entity.getIndexshow();
            if ("1".equals(liveStatus) || "2".equals(liveStatus)) {
                mRvLive.setVisibility(View.VISIBLE);
                if (liveList.size() <= 0) {
                    liveList.clear();
                    List<LiveEntity.GrouplistBean> list = entity.getGrouplist();
                    if (list.size() > 0) {
                        liveList.addAll(list);
                        mLiveRoomAdapter.setLiveStatue(liveStatus);
                        mLiveRoomAdapter.setList(liveList);
                    }
                }
                if ("2".equals(liveStatus)) {
                    // Starts the voice connection and the first live-room request, which begins
                    // the polling cycle in onLiveRoomSuccess.
                    onClickConnect();
                    presenter.getLiveRoomInfo();
                }
            } else {
                mRvLive.setVisibility(View.GONE);
            }
        } else {
            mRvLive.setVisibility(View.GONE);
        }
    }


    @Override
    public void onBannerSuccess(ImageEntity entity) {
        if ("0".equals(entity.getError())) {
            // When the response has a non-"0" error, only the banner visibility changes; the
            // cached images are kept.
            if (imageList.size() <= 0 || isRefresh) {
                imageList.clear();
                imageList.addAll(entity.getGuangao());
                mXBanner.setVisibility(View.VISIBLE);
                initBannerData();
            }
        } else {
            mXBanner.setVisibility(View.GONE);
        }
    }



    @Override
    public void onAuctionSuccess(HomeAuctionEntity auctionEntity) {
        if ("0".equals(auctionEntity.getError())) {
            // A null or empty group list keeps the old data. setList is called only with a
            // non-empty list, so the loading empty view stays until real data arrives. The refresh
            // animation ends on any response while isRefresh is set, even with an error code.
            if (beanList.size() <= 0 || isRefresh) {
                List<HomeAuctionEntity.GrouplistBean> mBeanList = auctionEntity.getGrouplist();
                if (null != mBeanList) {
                    if (mBeanList.size() > 0) {
                        beanList.clear();
                        beanList.addAll(mBeanList);
                    }
                }
                if (beanList.size() > 0) {
                    mAuctionAdapter.setList(beanList);
                }
            }
        }
        if (isRefresh) {
            mBinding.smartRefreshLayout.finishRefresh();
        }
    }


    @Override
    public void onPJTokenSuccess(PJTokenEntity entity) {
        // Saves the token under "pjToken" in shared preferences, then opens the grading page with
        // the token in its query. A null entity or a non-"0" error does nothing.
        if (entity != null && TextUtils.equals("0", entity.getError())) {
            SharedPreferencesUtil.putData("pjToken", entity.getToken());
            String url = "https://www.grading-portal.example/Home?token=" + entity.getToken();
            Intent intent = new Intent(context, V4WebActivity.class);
            intent.putExtra("webUrl", url);
            startActivity(intent);
        }

    }

    @Override
    public void onGetLabelSuccess(CustomLabelEntity entity) {
        // On code 200 with a non-empty list, the tags are rebuilt as the defaults with the custom
        // labels inserted at index 1. For example, defaults [A, B] and custom [x, y] give [A, x,
        // y, B]. A null or empty list leaves the tags as they are; any other code resets them to
        // the defaults.
        if (entity.getCode() == 200) {
            List<CustomLabelEntity.DataBean> list = entity.getData();
            if (null != list) {
                if (!list.isEmpty()) {
                    tagList.clear();
                    tagList.addAll(defTagList);
                    tagList.addAll(1, list);
                    initTagAdapter();
                }
            }
        } else {
            tagList.clear();
            tagList.addAll(defTagList);
            initTagAdapter();
        }
    }

    private boolean isForeground = true;   //true在前台，false后台
    /**
     * Counts live-room responses since the last onResume; it caps the polling at 60 responses.
     */
    private int liveRunnableCount = 0;

    @Override
    public void onLiveRoomSuccess(HomeLiveEntity mLiveEntity) {
        // "none" hides the hint and cancels polling. "actn_start" or "actn_price" shows the hint,
        // reconnects voice if it is not bound, and schedules the next request 10 s later while the
        // count is below 60, which gives about ten minutes after a resume. At 60, scheduling stops
        // and the hint shows fixed text.
        liveRunnableCount += 1;
        mHomeLiveEntity = mLiveEntity;
        Log.e(TAG, "聊天室实时刷新请求==: " + liveRunnableCount);
        auctionCmd = mLiveEntity.getCmd();
        if ("none".equals(auctionCmd)) {
            mBinding.tvHintLive.setVisibility(View.GONE);
            if (null != mCustomHandler) {
                mCustomHandler.removeCallbacks(liveRunnable);
            }
        } else if ("actn_start".equals(auctionCmd) || "actn_price".equals(auctionCmd)) {
            auctionGid = mLiveEntity.getGid();
            mBinding.tvHintLive.setVisibility(View.VISIBLE);
            if (!mServiceBound) {
                onClickConnect();
            }
            if (TextUtils.equals(auctionCmd, "actn_start")) {
                auctionTipText = "开始出价";
            }
            if (TextUtils.equals(auctionCmd, "actn_price")) {
                auctionTipText = "竞价中";
            }

            if (liveRunnableCount < 60) {
                if (null == liveRunnable) {
                    liveRunnable = new Runnable() {
                        @Override
                        public void run() {
                            presenter.getLiveRoomInfo();
                        }
                    };
                }
                if (null == mCustomHandler) {
                    mCustomHandler = new CustomHandler(this);
                }
                mCustomHandler.postDelayed(liveRunnable, 10 * 1000);
            } else {
                mBinding.tvHintLive.setText("拍卖进行中，详情点击浏览");
            }
        } else if ("wait".equals(auctionCmd)) {

        }

    }

    @Override
    public void onError(String flag, String errorMessage) {
        // Only "auction" errors are handled. Pending refresh or load-more animations end and their
        // flags reset. If no groups have loaded yet, the grid shows the error view, which lets the
        // user retry.
        if ("auction".equals(flag)) {
            if (isLoadMore) {
                mBinding.smartRefreshLayout.finishLoadMore();
                isLoadMore = false;
            }
            if (isRefresh) {
                mBinding.smartRefreshLayout.finishRefresh();
                isRefresh = false;
            }
            if (beanList.size() == 0) {
                mAuctionAdapter.setList(null);
                mAuctionAdapter.setEmptyView(getLoadingErrorView());
            }
        }
    }

    @Override
    public String getCid() {
        // Reads the stored "cid"; it returns "" when none is saved.
        return (String) SharedPreferencesUtil.getData("cid", "");
    }

    private View getLoadingErrorView() {
        // A retry tap switches back to the loading view and requests the live, banner and auction
        // data again. Labels are not requested again.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_loading_error, null);
        View mLlLoadError = view.findViewById(R.id.ll_loading_error);
        mLlLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAuctionAdapter.setList(null);
                mAuctionAdapter.setEmptyView(R.layout.layout_loading);
                presenter.getLiveInfo();
                presenter.getBannerInfo();
                presenter.getAuctionInfo();

            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {
        // Opens the chat room page built from the main API base, but only while the status is "2".
        if (v.getId() == R.id.tv_hint_live) {
            if ("2".equals(liveStatus)) {
                Intent intent = new Intent(context, V4WebActivity.class);
                intent.putExtra("webUrl", HxApplication.API_MAIN_BASE + "chatroom.html");
                intent.putExtra("flag", "chatRoom");
                startActivity(intent);
            }
        }
    }


    /**
     * A static class holding only a weak reference, so delayed polls posted through it do not keep
     * the fragment strongly reachable. It is used only for postDelayed and removeCallbacks.
     */
    private static class CustomHandler extends Handler {

        private WeakReference<IndexPageFragment> reference;

        public CustomHandler(IndexPageFragment fragment) {
            reference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /***********************************语音直播***************************************************/
    private TSConnectionService mConnectionService;
    private TSConnectionService.LocalBinder mLocalBinder;
    private ConnectionHandler mConnectionHandler;
    private boolean mServiceBound = false;
    private ConnectionParams mParams;
    private boolean isInitiativeDisconnect = false;
    private String server;
    private String nickname;
    private String portStr;
    private int headsetStatus;

    /**
     * Runs after bindService succeeds. It reads the binder, service and handler, then picks the
     * speak type from headset status (1 gives 0, 2 gives 2, anything else gives 1) before starting
     * the connection. A non-zero error resets the bound flag, stops the service and unbinds it.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            Log.e(TAG, "onServiceConnected");
            mLocalBinder = (TSConnectionService.LocalBinder) iBinder;
            mConnectionService = mLocalBinder.getService();
            mConnectionHandler = mConnectionService.getConnectionHandler();
            //根据耳机状态选择播放方式
            headsetStatus = HeadsetUtils.getHeadsetStatus(context);
            if (headsetStatus == 1) {
                mParams.mSpeakType = 0;
            } else if (headsetStatus == 2) {
                mParams.mSpeakType = 2;
            } else {
                mParams.mSpeakType = 1;
            }
            int err = mLocalBinder.startConnect(mParams);
            String mErrorMsg = PublicError.getPublicErrorString(err);
            Log.e(TAG, "聊天室语音服务连接状态：" + err + ",提示：" + mErrorMsg);
            if (err != 0) {
                Log.e(TAG, "连接出错: " + mErrorMsg);
                mServiceBound = false;
                TSServiceUtils.stopService(context);
                TSServiceUtils.unBindService(getContext(), serviceConnection);
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            setStatesForUnbound();
        }
    };

    /**
     * Clears every service reference and flag. It is called from onServiceDisconnected and
     * disconnectedChatRoom, so isInitiativeDisconnect starts false for the next session.
     */
    private void setStatesForUnbound() {
        Log.e("断开聊天室服务------", "聊天室服务断开成功！！！！！");
        mServiceBound = false;
        mLocalBinder = null;
        mConnectionService = null;
        mConnectionHandler = null;
        isInitiativeDisconnect = false;
    }

    public void onClickConnect() {
        // Nothing starts unless both server and nickname are non-empty. An empty portStr gives
        // port 0, and a non-numeric one makes parseInt throw NumberFormatException. mParams must
        // be set before binding because onServiceConnected reads it. mServiceBound holds the
        // bindService result, before onServiceConnected runs.
        if (validateInset()) {
            String identity = HxApplication.getApp().getNativeInstance().ts3client_createIdentity();
            int port = 0;
            if (portStr.length() > 0) {
                port = Integer.parseInt(portStr);
            }
            mParams = new ConnectionParams(server, port, nickname, identity);
            TSServiceUtils.startService(context);
            mServiceBound = TSServiceUtils.bindService(context, serviceConnection);
        }
        isInitiativeDisconnect = false;
    }

    //主动切换直播状态
    public void switchLiveStatue(boolean isManualClose) {
        // A manual close marks the disconnect as initiated by the user, so the listener's
        // onLiveAudioEnd receives true.
        if (isManualClose) {
            isInitiativeDisconnect = true;
            onClickDisconnect();
        } else {
            onClickConnect();
        }
    }

    public void setLiveImgVisibility(boolean liveImgVisibility) {
        this.liveImgVisibility = liveImgVisibility;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveStatusEvent event) {
        // Only records that the next disconnect was manual; it does not disconnect.
        if (event.isManualClose()) {
            isInitiativeDisconnect = true;
        }
    }

    public void onClickDisconnect() {
        // Disconnects through the binder when present. Cleanup happens in disconnectedChatRoom
        // when a TS3ConnectStatusEvent reports status 0.
        if (mLocalBinder != null) {
            mLocalBinder.disconnect();
        }
    }

    private boolean validateInset() {
        boolean has_server = !TextUtils.isEmpty(server);
        boolean has_nickname = !TextUtils.isEmpty(nickname);
        return has_server && has_nickname;
    }

    //开始播放
    private void muteOrPlay() {
        // Reports audio start with false, then reconnects if the service is not bound.
        if (mLiveAudioListener != null) {
            mLiveAudioListener.onLiveAudioStart(false);
        }

        if (!mServiceBound) {
            onClickConnect();
        }
    }

    //断开连接
    private void disconnectedChatRoom() {
        if (mLiveAudioListener != null) {
            // Reports whether the user ended the audio. The service is stopped and unbound only if
            // it is both bound and running; state is reset in every case.
            mLiveAudioListener.onLiveAudioEnd(isInitiativeDisconnect);
        }
        if (mServiceBound && TSServiceUtils.isServiceRunning(context)) {
            TSServiceUtils.stopService(context);
            TSServiceUtils.unBindService(context, serviceConnection);
            mServiceBound = false;
        }
        setStatesForUnbound();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TS3ConnectStatusEvent event) {
        // Status 0 takes the disconnect path and any other status takes the play path. The cast
        // requires the event to carry a ConnectStatusChange.
        if (((ConnectStatusChange) event.getEvent()).getNewStatus() == 0) {
            disconnectedChatRoom();
        } else {
            muteOrPlay();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        // Logout drops the custom labels and shows the defaults again.
        tagList.clear();
        tagList.addAll(defTagList);
        initTagAdapter();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PersonalCenterEvent event) {
        // Fetches the labels again when a personal center event arrives.
        presenter.getLabel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LabelUpdateEntity event) {
        String flag = event.getFlag();
        String label = event.getLabel();
        // For "add", a label already in tagList is ignored; a new one goes in at index 1 with type
        // 0 and empty id and mid. For removal, default labels are never removed, and only the
        // first match in tagList is removed.
        if ("add".equals(flag)) {    //添加自选币
            for (int i = 0; i < tagList.size(); i++) {
                String labelName = tagList.get(i).getLabelName();
                if (labelName.equals(label)) {  //防止重复添加
                    return;
                }
            }
            CustomLabelEntity.DataBean selectTag = new CustomLabelEntity.DataBean();
            selectTag.setLabelName(label);
            selectTag.setLabelType(0);
            selectTag.setLabelId("");
            selectTag.setMid("");
            tagList.add(1, selectTag);
            initTagAdapter();

        } else {    //删除自选币

            for (int i = 0; i < defTagList.size(); i++) {
                String labelName = defTagList.get(i).getLabelName();
                if (labelName.equals(label)) {  //主页的默认标签，不用移除
                    return;
                }
            }
            for (int i = 0; i < tagList.size(); i++) {
                String lableName = tagList.get(i).getLabelName();
                if (lableName.equals(label)) {
                    tagList.remove(i);
                    initTagAdapter();
                    return;
                }
            }
        }
    }

    @Override
    public void onAppUpdate() {
        // Passes the current version name to the update utility with the update API.
        String versionName = Utils.getAppVersionName(context);
        UpdateAppUtils.updateApp(context, ApiConstant.API_UPDATE, versionName, true);
    }

    @Override
    public void onDestroy() {
        // Stops the voice session before super.onDestroy when it is bound. It disconnects through
        // the service's handler if present, then stops and unbinds only when the service is
        // running.
        if (mServiceBound) {
            if (mConnectionService != null) {
                mConnectionService.getConnectionHandler().disconnect();
            }
            if (TSServiceUtils.isServiceRunning(context)) {
                TSServiceUtils.stopService(context);
                TSServiceUtils.unBindService(context, serviceConnection);
                mServiceBound = false;
            }
        }
        super.onDestroy();

    }
}
