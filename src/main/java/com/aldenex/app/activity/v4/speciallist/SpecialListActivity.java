/*
 * Lists the lots of one special sale (gid from the intent) as a paged grid or list, with a sort
 * bar and two rows of category tags in the list header. Users can follow a lot, set a reminder or
 * bid. Every filter change goes through reloadList, which resets paging before
 * presenter.getSpecialList reads gid, page, gType and the sort values back through the getters.
 * Follow and reminder requests share itemCode and actionItem and run one at a time. Bidding first
 * fetches the lot's details, and detailsPurpose then decides which bid popup opens or refreshes.
 */
package com.aldenex.app.activity.v4.speciallist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.aldenex.app.R;
import com.aldenex.app.activity.v4.auctiondetails.AuctionDetailsNewActivity;
import com.aldenex.app.activity.v4.login.LoginActivity;
import com.aldenex.app.adapter.SpecialListAdapter;
import com.aldenex.app.base.BaseMvpActivity;
import com.aldenex.app.databinding.ActivitySpecialListBinding;
import com.aldenex.app.databinding.HeaderSpecialTagBinding;
import com.aldenex.app.databinding.ItemSpeciallistSortBinding;
import com.aldenex.app.entity.AttentionEntity;
import com.aldenex.app.entity.AuctionBidEntity;
import com.aldenex.app.entity.AuctionDetailsEntity;
import com.aldenex.app.entity.AuctionEndEntity;
import com.aldenex.app.entity.SpecialListEntity;
import com.aldenex.app.event.LogoutEvent;
import com.aldenex.app.event.PersonalCenterEvent;
import com.aldenex.app.listener.AuctionBidSuccessListener;
import com.aldenex.app.listener.AuctionBidWebRefreshListener;
import com.aldenex.app.listener.AuctionListBidPriceListener;
import com.aldenex.app.popup.AuctionBidListWebPopup;
import com.aldenex.app.popup.AuctionBidPopup;
import com.aldenex.app.popup.SpecialListBidPricePopup;
import com.aldenex.app.util.DataUtils;
import com.aldenex.app.util.DensityUtil;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.aldenex.app.util.ToastUtils;
import com.aldenex.app.widget.GridItemDecoration;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import cn.iwgang.countdownview.CustomCountDownTimer;

/**
 * 专场拍品列表（extra：gid 专场id）
 */
public class SpecialListActivity extends BaseMvpActivity<SpecialListPresenterImpl> implements SpecialListContract.SpecialListView,
        View.OnClickListener, AuctionListBidPriceListener, AuctionBidPopup.AuctionBidListener, SpecialListBidPricePopup.RefreshPriceListener,
        AuctionBidWebRefreshListener, AuctionBidSuccessListener {

    //列表样式：1 列表，2 宫格（与SpecialListAdapter一致）
    private static final int TYPE_LINEAR = 1;
    /**
     * listType starts as grid, and onClick flips between this value and TYPE_LINEAR.
     */
    private static final int TYPE_GRID = 2;

    //排序栏：名称与对应的排序参数（默认：不排序）
    private static final String[] SORT_NAMES = {"默认", "编号", "关注"};

    //拍品详情的用途
    private static final int DETAILS_WEB_OPEN = 1;      //打开网页出价弹窗
    private static final int DETAILS_WEB_REFRESH = 2;   //刷新网页出价弹窗
    private static final int DETAILS_PRICE_OPEN = 3;    //打开原生出价弹窗
    private static final int DETAILS_PRICE_REFRESH = 4; //刷新原生出价弹窗
    /**
     * Has no case in onAuctionDetailsSuccess, so a details reply with this purpose only syncs
     * price, leader flag and status into the list row.
     */
    private static final int DETAILS_ITEM = 5;          //网页出价成功后刷新该拍品

    private ActivitySpecialListBinding mBinding;
    private HeaderSpecialTagBinding mHeaderBinding;
    private SpecialListAdapter mSpecialListAdapter;
    private BaseQuickAdapter<String, BaseViewHolder> mSortAdapter;
    private GridItemDecoration mGridItemDecoration;
    /**
     * Holds every lot loaded so far. initRv uses it to refill a freshly created adapter after a
     * layout switch, and it is compared with the reported total to decide when paging stops.
     */
    private final List<SpecialListEntity.ItemsBean> itemList = new ArrayList<>();
    private int listType = TYPE_GRID;

    //列表请求参数
    private String gid;
    /**
     * One-based page number sent via getPid. Load-more increments it before the request, and
     * onError decrements it again if that request fails.
     */
    private int page = 1;
    private String gType = "";
    /**
     * Selected sort column: 0 is default, 1 is number and 2 is follows. getAuctionSort and
     * getFavSort each send "1" only for their own column, and order carries asc or desc, empty for
     * default.
     */
    private int sortIndex = 0;
    private String order = "";
    private boolean isLoadMore;
    /**
     * True until the first successful list reply. While it is true, a list failure shows the
     * full-screen error view instead of a toast.
     */
    private boolean isFirstLoad = true;

    //分类标签
    private final List<SpecialListEntity.TypecomBean> typeList = new ArrayList<>();
    private final List<SpecialListEntity.TypecomBean.SubtypeBean> subTypeList = new ArrayList<>();
    private TagAdapter<SpecialListEntity.TypecomBean> mTypeTagAdapter;
    private TagAdapter<SpecialListEntity.TypecomBean.SubtypeBean> mSubTypeTagAdapter;
    /**
     * Positions in the two tag adapters; index 0 in both lists is the added placeholder labelled
     * as all.
     */
    private int typeIndex = 0;
    private int subTypeIndex = 0;

    //关注、提醒：同一时间只处理一个请求
    private String itemCode;
    /**
     * The lot being followed or reminded. The success callbacks write the new state into this same
     * object before updateItem redraws it.
     */
    private SpecialListEntity.ItemsBean actionItem;
    private String actionFlag;
    /**
     * Set when a follow or reminder request starts. It is cleared by the success callbacks or by
     * onError for the matching flags, and new taps are ignored meanwhile.
     */
    private boolean isActionRequesting;
    /**
     * Target values the presenter reads through getFav and getRemind; each is set to the opposite
     * of the lot's current state.
     */
    private String fav = "";
    private String remind = "";

    //出价
    private SpecialListEntity.ItemsBean bidItem;
    /**
     * Tells the next onAuctionDetailsSuccess which popup action to perform; it holds one of the
     * DETAILS_ constants.
     */
    private int detailsPurpose;
    /**
     * Price chosen in the native bid popup. It is kept until the confirm popup calls onAuctionBid,
     * and the presenter reads it via getBidPrice.
     */
    private String bidPrice;
    private AuctionBidListWebPopup mAuctionBidListWebPopup;
    private SpecialListBidPricePopup mSpecialListBidPricePopup;
    private AuctionBidPopup mAuctionBidPopup;

    //结标倒计时
    private CustomCountDownTimer mCustomCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .statusBarColor(R.color.app_color_white)
                .navigationBarColor(R.color.app_color_white)
                .init();
        // The binding and gid are set before super.onCreate because initView dereferences mBinding
        // and the list request reads gid.
        mBinding = ActivitySpecialListBinding.inflate(getLayoutInflater());
        gid = getIntent().getStringExtra("gid");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View initLayoutResID() {
        return mBinding.getRoot();
    }

    @Override
    protected SpecialListPresenterImpl initPresenter() {
        return new SpecialListPresenterImpl(this);
    }

    @Override
    protected String loadingMsg() {
        return getString(R.string.loading);
    }

    @Override
    protected void initView() {
        mBinding.ivBack.setOnClickListener(this);
        mBinding.insideFixedBar.ivSwitch.setOnClickListener(this);
        mBinding.flLoadingError.llLoadingError.setOnClickListener(this);
        // initTypeHeader creates the header binding before initRv adds its root as the adapter
        // header, so this order has to stay.
        initSmartRefresh();
        initSortBar();
        initTypeHeader();
        initRv();
    }

    @Override
    protected void loadData() {
        // page starts at 1 and isLoadMore at false, so this first request fetches the first page
        // and replaces the list.
        showLoadView();
        presenter.getSpecialList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the end-of-sale countdown keeps its onFinish from reloading the list after the
        // screen is gone.
        if (mCustomCountDownTimer != null) {
            mCustomCountDownTimer.stop();
            mCustomCountDownTimer = null;
        }
    }

    private void initSmartRefresh() {
        mBinding.smartRefreshLayout.setEnableRefresh(true);
        mBinding.smartRefreshLayout.setEnableLoadMore(true);
        mBinding.smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mBinding.smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mBinding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reloadList();
            }
        });
        mBinding.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The flag and page are advanced before the request. onSpecialListSuccess appends
                // when the flag is set, and onError rolls the page back.
                isLoadMore = true;
                page++;
                presenter.getSpecialList();
            }
        });
    }

    //排序栏：点击选中；再次点击已选中的排序项切换升序/降序
    private void initSortBar() {
        // One row with one column per sort name.
        mBinding.insideFixedBar.rvSort.setLayoutManager(new GridLayoutManager(this, SORT_NAMES.length));
        List<String> sortList = new ArrayList<>();
        Collections.addAll(sortList, SORT_NAMES);
        mSortAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_speciallist_sort, sortList) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, String name) {
                TextView tvName = ItemSpeciallistSortBinding.bind(helper.itemView).tvName;
                // Only the selected column is red. The default column gets no arrow; the others
                // show ↑ for asc and ↓ otherwise.
                int position = helper.getLayoutPosition();
                if (position == sortIndex) {
                    tvName.setTextColor(getResources().getColor(R.color.app_color_red));
                    if (position == 0) {
                        tvName.setText(name);
                    } else {
                        tvName.setText(name + ("asc".equals(order) ? " ↑" : " ↓"));
                    }
                } else {
                    tvName.setTextColor(getResources().getColor(R.color.app_color_black));
                    tvName.setText(name);
                }
            }
        };
        mSortAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Example: tapping the number column from default sets asc, tapping it again gives
                // desc, and tapping the follows column then starts that column at asc. Tapping
                // default while already on it does nothing and skips the reload.
                if (position == 0) {
                    if (sortIndex == 0) {
                        return;
                    }
                    order = "";
                } else if (position == sortIndex) {
                    order = "asc".equals(order) ? "desc" : "asc";
                } else {
                    order = "asc";
                }
                sortIndex = position;
                mSortAdapter.notifyDataSetChanged();
                reloadList();
            }
        });
        mBinding.insideFixedBar.rvSort.setAdapter(mSortAdapter);
    }

    //分类标签（专场返回的typecom）：第一行大类，第二行所选大类的小类
    private void initTypeHeader() {
        mHeaderBinding = HeaderSpecialTagBinding.inflate(LayoutInflater.from(this));
        // Position 0 is the placeholder added by setTypeData and is labelled as all. Other tags
        // show name and count, and the tag at typeIndex is coloured as selected.
        mTypeTagAdapter = new TagAdapter<SpecialListEntity.TypecomBean>(typeList) {
            @Override
            public View getView(FlowLayout parent, int position, SpecialListEntity.TypecomBean typeBean) {
                String name = position == 0 ? "全部" : typeBean.getTypename() + "(" + typeBean.getTypecount() + ")";
                return getTagView(parent, name, position == typeIndex);
            }
        };
        mSubTypeTagAdapter = new TagAdapter<SpecialListEntity.TypecomBean.SubtypeBean>(subTypeList) {
            @Override
            public View getView(FlowLayout parent, int position, SpecialListEntity.TypecomBean.SubtypeBean subBean) {
                String name = position == 0 ? "全部" : subBean.getTypename() + "(" + subBean.getTypecount() + ")";
                return getTagView(parent, name, position == subTypeIndex);
            }
        };
        mHeaderBinding.tagFlowLayout.setMaxSelectCount(1);
        mHeaderBinding.secondTag.setMaxSelectCount(1);
        mHeaderBinding.tagFlowLayout.setAdapter(mTypeTagAdapter);
        mHeaderBinding.secondTag.setAdapter(mSubTypeTagAdapter);
        mHeaderBinding.tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A new category resets the sub-category to its placeholder and rebuilds the
                // second row from the placeholder plus the category's subtypes. The row stays
                // empty when the category has no subtypes, or when all is chosen, which also
                // clears gType.
                typeIndex = position;
                subTypeIndex = 0;
                subTypeList.clear();
                SpecialListEntity.TypecomBean typeBean = typeList.get(position);
                if (position == 0) {
                    gType = "";
                } else {
                    gType = typeBean.getGtype();
                    List<SpecialListEntity.TypecomBean.SubtypeBean> subtype = typeBean.getSubtype();
                    if (subtype != null && !subtype.isEmpty()) {
                        subTypeList.add(new SpecialListEntity.TypecomBean.SubtypeBean());
                        subTypeList.addAll(subtype);
                    }
                }
                // Selection follows typeIndex and subTypeIndex, so the highlighted tags match the
                // filter that is actually sent.
                mTypeTagAdapter.setSelectedList(Collections.singleton(typeIndex));
                mSubTypeTagAdapter.setSelectedList(Collections.singleton(subTypeIndex));
                mHeaderBinding.secondTag.setVisibility(subTypeList.isEmpty() ? View.GONE : View.VISIBLE);
                reloadList();
                return true;
            }
        });
        mHeaderBinding.secondTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The placeholder at 0 filters by the parent category's gtype; other positions
                // filter by the sub-category's own gtype.
                subTypeIndex = position;
                if (position == 0) {
                    gType = typeList.get(typeIndex).getGtype();
                } else {
                    gType = subTypeList.get(position).getGtype();
                }
                mSubTypeTagAdapter.setSelectedList(Collections.singleton(subTypeIndex));
                reloadList();
                return true;
            }
        });
        // Both rows stay hidden until setTypeData receives categories. The second row appears only
        // when a category tap yields subtypes.
        mHeaderBinding.tagFlowLayout.setVisibility(View.GONE);
        mHeaderBinding.secondTag.setVisibility(View.GONE);
    }

    private View getTagView(FlowLayout parent, String name, boolean isSelected) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_price_search_tag, parent, false);
        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText(name);
        tvName.setTextColor(getResources().getColor(isSelected ? R.color.app_color_red : R.color.colorUpdate));
        tvName.setBackground(getResources().getDrawable(R.drawable.home_tag_normal));
        return view;
    }

    //分类只取第一次返回的typecom（整个专场的分类）
    private void setTypeData(List<SpecialListEntity.TypecomBean> typecom) {
        // Only the first non-empty typecom is kept, so later pages and filtered reloads leave the
        // tags and their indices alone. The empty placeholder at index 0 lines adapter positions
        // up with typeIndex.
        if (!typeList.isEmpty() || typecom == null || typecom.isEmpty()) {
            return;
        }
        typeList.add(new SpecialListEntity.TypecomBean());
        typeList.addAll(typecom);
        mTypeTagAdapter.setSelectedList(Collections.singleton(typeIndex));
        mHeaderBinding.tagFlowLayout.setVisibility(View.VISIBLE);
    }

    //列表/宫格：SpecialListAdapter的条目类型在创建时确定，切换样式时重新创建适配器
    private void initRv() {
        // The same header view is reused across adapters, so it is detached from the old adapter
        // before the new one adds it.
        if (mSpecialListAdapter != null) {
            mSpecialListAdapter.removeAllHeaderView();
        }
        // Removed on every rebuild so that switching back to grid does not stack a second spacing
        // decoration.
        if (mGridItemDecoration != null) {
            mBinding.recyclerView.removeItemDecoration(mGridItemDecoration);
            mGridItemDecoration = null;
        }
        if (listType == TYPE_GRID) {
            // Two columns with 10dp spacing.
            mBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            mGridItemDecoration = new GridItemDecoration(DensityUtil.dip2px(this, 10), true);
            mGridItemDecoration.setNoShowSpace(1, 0);
            mBinding.recyclerView.addItemDecoration(mGridItemDecoration);
            mBinding.insideFixedBar.ivSwitch.setImageResource(android.R.drawable.ic_menu_sort_by_size);
        } else {
            mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            mBinding.insideFixedBar.ivSwitch.setImageResource(android.R.drawable.ic_dialog_dialer);
        }
        mSpecialListAdapter = new SpecialListAdapter(listType);
        mSpecialListAdapter.addHeaderView(mHeaderBinding.getRoot());
        // Keeps the category header visible while the empty view is showing.
        mSpecialListAdapter.setHeaderWithEmptyEnable(true);
        mSpecialListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                SpecialListEntity.ItemsBean bean = mSpecialListAdapter.getItem(position);
                Intent intent = new Intent(SpecialListActivity.this, AuctionDetailsNewActivity.class);
                intent.putExtra("itemCode", bean.getItemcode());
                intent.putExtra("isSpecial", true);
                startActivity(intent);
            }
        });
        mSpecialListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                SpecialListEntity.ItemsBean bean = mSpecialListAdapter.getItem(position);
                int id = view.getId();
                // Grid and list rows use different view ids for the same action, so both ids are
                // matched.
                if (id == R.id.iv_collect_gl || id == R.id.ll_collect) {
                    attentionGoods(bean);
                } else if (id == R.id.tv_bid_gl || id == R.id.tv_bid_ll) {
                    bid(bean);
                } else if (id == R.id.tv_wx_notification) {
                    remind(bean);
                }
            }
        });
        mBinding.recyclerView.setAdapter(mSpecialListAdapter);
        // After a layout switch the new adapter is refilled from itemList without another request.
        if (!itemList.isEmpty()) {
            mSpecialListAdapter.setList(itemList);
        }
    }

    private void reloadList() {
        // Filters, sorting, retry, login changes and the sale ending all come through here. It
        // sets page 1 and replace mode, and re-enables load-more after an earlier no-more-data
        // state.
        isLoadMore = false;
        page = 1;
        mBinding.smartRefreshLayout.setNoMoreData(false);
        presenter.getSpecialList();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_switch) {
            listType = listType == TYPE_GRID ? TYPE_LINEAR : TYPE_GRID;
            initRv();
        } else if (id == R.id.ll_loading_error) {
            showLoadView();
            reloadList();
        }
    }

    private boolean checkLogin() {
        // A missing flag defaults to false. When the user is not signed in, the login screen opens
        // and the caller drops its action.
        boolean isLogin = (boolean) SharedPreferencesUtil.getData("isLogin", false);
        if (!isLogin) {
            startActivity(new Intent(this, LoginActivity.class));
        }
        return isLogin;
    }

    //关注/取消关注拍品
    private void attentionGoods(SpecialListEntity.ItemsBean bean) {
        if (!checkLogin() || isActionRequesting) {
            return;
        }
        isActionRequesting = true;
        actionItem = bean;
        actionFlag = "attentionGoods";
        itemCode = bean.getItemcode();
        // "0" becomes "1", and any other value, including null, becomes "0".
        fav = "0".equals(bean.getIsfav()) ? "1" : "0";
        presenter.attentionGoods();
    }

    //微信提醒：拍卖中的拍品为结拍提醒，未开拍的拍品为开拍提醒
    private void remind(SpecialListEntity.ItemsBean bean) {
        // Ended lots get no reminder. For the others, the status text decides both the toggle
        // target and which request is sent.
        if ("已结束".equals(bean.getStatus()) || !checkLogin() || isActionRequesting) {
            return;
        }
        isActionRequesting = true;
        actionItem = bean;
        itemCode = bean.getItemcode();
        // A lot in auction gets an end reminder via auctionEndNotification. Any other status gets
        // a start reminder via attention, and actionFlag tells onAttentionSuccess which kind of
        // reply it received.
        remind = "1".equals(bean.getFavalert()) ? "0" : "1";
        if ("拍卖中".equals(bean.getStatus())) {
            actionFlag = "remind";
            presenter.auctionEndNotification();
        } else {
            actionFlag = "attention";
            presenter.attention();
        }
    }

    //出价：先取拍品详情，拍卖中的拍品用网页出价弹窗，未开拍的拍品用原生出价弹窗
    private void bid(SpecialListEntity.ItemsBean bean) {
        if ("已结束".equals(bean.getStatus()) || !checkLogin()) {
            return;
        }
        bidItem = bean;
        itemCode = bean.getItemcode();
        // Once the details reply arrives, lots in auction open the web bid popup and others open
        // the native price popup.
        detailsPurpose = "拍卖中".equals(bean.getStatus()) ? DETAILS_WEB_OPEN : DETAILS_PRICE_OPEN;
        showLoading();
        presenter.getAuctionDetails();
    }

    private void requestBidItemDetails(int purpose) {
        if (bidItem == null) {
            return;
        }
        // itemCode is shared with follow and reminder requests, so it is reset from bidItem before
        // each details request. No loading indicator is shown for these refreshes.
        itemCode = bidItem.getItemcode();
        detailsPurpose = purpose;
        presenter.getAuctionDetails();
    }

    //刷新列表中的某个拍品（不重新加载图片）
    private void updateItem(SpecialListEntity.ItemsBean bean) {
        // A bean no longer in the adapter data, for example after a reload replaced the list,
        // gives -1 and is skipped.
        int position = mSpecialListAdapter.getItemPosition(bean);
        if (position != -1) {
            // The refresh flag is turned on for the setData rebind and cleared in a runnable
            // posted to the RecyclerView rather than straight after setData.
            mSpecialListAdapter.setRefresh(true);
            mSpecialListAdapter.setData(position, bean);
            mBinding.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mSpecialListAdapter.setRefresh(false);
                }
            });
        }
    }

    //登录失效（-1020）：清除登录信息并去登录
    private boolean checkLoginInvalid(String error) {
        // Returns true when it has handled the error, so callers skip their own toast.
        if (error != null && error.contains("-1020")) {
            loginFailure();
            ToastUtils.s(this, "登陆失效，请重新登陆！");
            startActivity(new Intent(this, LoginActivity.class));
            return true;
        }
        return false;
    }

    //结标倒计时，结标后刷新列表
    private void startEndTime(String gdate) {
        if (mCustomCountDownTimer != null) {
            mCustomCountDownTimer.stop();
            mCustomCountDownTimer = null;
        }
        // Milliseconds left until the end time. Zero or less marks the sale as ended without
        // starting a timer.
        long time = DataUtils.getStringToDate(gdate, "yyyy-MM-dd HH:mm:ss") - new Date().getTime();
        if (time <= 0) {
            mBinding.specialListHeader.tvStatus.setText("已结束");
            mBinding.tvEndTime.setText("已结标");
            return;
        }
        mBinding.specialListHeader.tvStatus.setText("拍卖中");
        setEndTime(time);
        mCustomCountDownTimer = new CustomCountDownTimer(time, 1000) {
            @Override
            public void onTick(long l) {
                setEndTime(l);
            }

            @Override
            public void onFinish() {
                mBinding.specialListHeader.tvStatus.setText("已结束");
                mBinding.tvEndTime.setText("已结标");
                // When the sale ends, the list is reloaded so the lots show their final state.
                reloadList();
            }
        };
        mCustomCountDownTimer.start();
    }

    private void setEndTime(long l) {
        // Example: 90,061,000 ms gives 1 day (86,400,000); the remaining 3,661,000 ms gives 1
        // hour, 1 minute and 1 second.
        int day = (int) (l / (24 * 60 * 60 * 1000));
        int hour = (int) (l % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
        int min = (int) (l % (60 * 60 * 1000) / (60 * 1000));
        int second = (int) (l % (60 * 1000) / 1000);
        mBinding.tvEndTime.setText("距结标：" + day + "天" + hour + "时" + min + "分" + second + "秒");
    }

    private void finishRefreshOrLoad() {
        if (mBinding.smartRefreshLayout.isRefreshing()) {
            mBinding.smartRefreshLayout.finishRefresh();
        }
        if (mBinding.smartRefreshLayout.isLoading()) {
            mBinding.smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showLoadView() {
        mBinding.flLoadingError.getRoot().setVisibility(View.GONE);
        mBinding.flLoading.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadView() {
        mBinding.flLoading.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void onSpecialListSuccess(SpecialListEntity specialListEntity) {
        // Spinners are stopped before the error check, so a failed pull or load-more also ends its
        // animation.
        finishRefreshOrLoad();
        if (!"0".equals(specialListEntity.getError())) {
            onError("list", specialListEntity.getError());
            return;
        }
        hideLoadView();
        // From this point list failures appear as toasts instead of the full-screen error view.
        isFirstLoad = false;

        //专场信息
        String gname = specialListEntity.getGname();
        mBinding.tvTitle.setText(gname);
        mBinding.specialListHeader.tvName.setText(gname);
        String gdate = specialListEntity.getGdate();
        if (!TextUtils.isEmpty(gdate)) {
            mBinding.specialListHeader.tvDate.setText("结标时间：" + DataUtils.getDataFromStr("MM-dd HH:mm", gdate)
                    + "(" + DataUtils.getWeek(gdate) + ")");
            startEndTime(gdate);
        }
        //开拍时间（sdate）未到的专场
        String sdate = specialListEntity.getSdate();
        // Runs after startEndTime, so a future start time overrides the in-auction status set
        // there.
        if (!TextUtils.isEmpty(sdate) && DataUtils.getStringToDate(sdate, "yyyy-MM-dd HH:mm:ss") > new Date().getTime()) {
            mBinding.specialListHeader.tvStatus.setText("未开拍");
        }
        mBinding.specialListHeader.tvTotal.setText("共" + specialListEntity.getGtotal() + "件");
        setTypeData(specialListEntity.getTypecom());

        //拍品
        List<SpecialListEntity.ItemsBean> items = specialListEntity.getItems();
        if (items == null) {
            items = new ArrayList<>();
        }
        // Load-more appends; otherwise the list is replaced, scrolled to the top, and shows the
        // empty view when nothing matches.
        mSpecialListAdapter.setRefresh(false);
        if (isLoadMore) {
            itemList.addAll(items);
            mSpecialListAdapter.addData(items);
        } else {
            itemList.clear();
            itemList.addAll(items);
            mSpecialListAdapter.setList(itemList);
            mBinding.recyclerView.scrollToPosition(0);
            if (itemList.isEmpty()) {
                mSpecialListAdapter.setEmptyView(R.layout.empty_goods_concern);
            }
        }
        int total = 0;
        try {
            // A missing or non-numeric total leaves 0, so paging stops after this page. Otherwise
            // paging stops on an empty page or once itemList holds at least the total, for example
            // 45 lots loaded with a total of "45".
            total = Integer.parseInt(specialListEntity.getGtotal().trim());
        } catch (Exception ignore) {
        }
        if (items.isEmpty() || itemList.size() >= total) {
            mBinding.smartRefreshLayout.setNoMoreData(true);
        }
        isLoadMore = false;
    }

    @Override
    public void onAttentionSuccess(AttentionEntity attentionEntity) {
        isActionRequesting = false;
        String error = attentionEntity.getError();
        // For follows the lot keeps the server's isfav value. For start reminders the locally
        // requested remind value is stored and also picks the message.
        if ("0".equals(error)) {
            if ("attentionGoods".equals(actionFlag)) {
                actionItem.setIsfav(attentionEntity.getIsfav());
                if (!TextUtils.isEmpty(attentionEntity.getFavalert())) {
                    ToastUtils.s(this, attentionEntity.getFavalert());
                }
            } else {
                actionItem.setFavalert(remind);
                ToastUtils.s(this, "1".equals(remind) ? "已开启开拍提醒" : "已取消开拍提醒");
            }
            updateItem(actionItem);
        } else if (!checkLoginInvalid(error)) {
            ToastUtils.s(this, error);
        }
    }

    @Override
    public void onAuctionEndSuccess(AuctionEndEntity auctionEndEntity) {
        isActionRequesting = false;
        String error = auctionEndEntity.getError();
        if ("0".equals(error)) {
            // The end reminder stores the server's isAlert value, which also picks the message.
            actionItem.setFavalert(auctionEndEntity.getIsAlert());
            ToastUtils.s(this, "1".equals(auctionEndEntity.getIsAlert()) ? "已开启结拍提醒" : "已取消结拍提醒");
            updateItem(actionItem);
        } else if (!checkLoginInvalid(error)) {
            ToastUtils.s(this, error);
        }
    }

    @Override
    public void onAuctionDetailsSuccess(AuctionDetailsEntity auctionDetailsEntity) {
        hideLoading();
        String error = auctionDetailsEntity.getError();
        if (!"0".equals(error)) {
            if (!checkLoginInvalid(error)) {
                ToastUtils.s(this, error);
            }
            return;
        }
        //同步列表中该拍品的价格与状态
        if (bidItem != null && TextUtils.equals(bidItem.getItemcode(), auctionDetailsEntity.getItemcode())) {
            bidItem.setItemcprice(auctionDetailsEntity.getItemcprice());
            bidItem.setIsleaderprice(auctionDetailsEntity.getIsleaderprice());
            bidItem.setStatus(auctionDetailsEntity.getStatus());
            updateItem(bidItem);
        }
        // The web popup receives the whole details reply as JSON, titled with the lot code.
        String dataJson = new Gson().toJson(auctionDetailsEntity);
        String title = auctionDetailsEntity.getItemcode();
        switch (detailsPurpose) {
            case DETAILS_WEB_OPEN:
                // The popup is created once with its listeners; later opens just hand it new data.
                if (mAuctionBidListWebPopup == null) {
                    mAuctionBidListWebPopup = new AuctionBidListWebPopup(this, dataJson, title, "list");
                    mAuctionBidListWebPopup.setAuctionBidWebRefreshListener(this);
                    mAuctionBidListWebPopup.setAuctionBidSuccessListener(this);
                } else {
                    mAuctionBidListWebPopup.setDataJson(dataJson, title);
                }
                mAuctionBidListWebPopup.showPopupWindow();
                break;
            case DETAILS_WEB_REFRESH:
                // Refresh purposes only update a popup that is still showing; otherwise the reply
                // just synced the list row.
                if (mAuctionBidListWebPopup != null && mAuctionBidListWebPopup.isShowing()) {
                    mAuctionBidListWebPopup.setDataJson(dataJson, title);
                }
                break;
            case DETAILS_PRICE_OPEN:
                if (mSpecialListBidPricePopup == null) {
                    mSpecialListBidPricePopup = new SpecialListBidPricePopup(this);
                    mSpecialListBidPricePopup.setAuctionListBidPriceListener(this);
                    mSpecialListBidPricePopup.setRefreshPriceListener(this);
                }
                mSpecialListBidPricePopup.initText(auctionDetailsEntity);
                if (!mSpecialListBidPricePopup.isShowing()) {
                    mSpecialListBidPricePopup.showPopupWindow();
                }
                break;
            case DETAILS_PRICE_REFRESH:
                if (mSpecialListBidPricePopup != null && mSpecialListBidPricePopup.isShowing()) {
                    mSpecialListBidPricePopup.initText(auctionDetailsEntity);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAuctionBidSuccess(AuctionBidEntity auctionBidEntity) {
        hideLoading();
        // A successful bid updates the row's price and leader flag. The native popup receives
        // every reply, success or not, through setErrorInfo.
        if ("0".equals(auctionBidEntity.getError()) && bidItem != null) {
            bidItem.setItemcprice(auctionBidEntity.getItemcprice());
            bidItem.setIsleaderprice(auctionBidEntity.getIsleaderprice());
            updateItem(bidItem);
        }
        if (mSpecialListBidPricePopup != null) {
            mSpecialListBidPricePopup.setErrorInfo(auctionBidEntity);
        }
    }

    @Override
    public void onError(String flag, String errorMsg) {
        if ("list".equals(flag)) {
            finishRefreshOrLoad();
            // A failed load-more gives back the page it used, so the next pull asks for the same
            // page again.
            if (isLoadMore) {
                page--;
                isLoadMore = false;
            }
            if (isFirstLoad) {
                hideLoadView();
                mBinding.flLoadingError.getRoot().setVisibility(View.VISIBLE);
            } else {
                ToastUtils.s(this, errorMsg);
            }
        } else {
            // Only the follow and reminder flags release the single-request guard; other flags
            // just clear the loading indicator.
            if ("attention".equals(flag) || "attentionGoods".equals(flag) || "remind".equals(flag)) {
                isActionRequesting = false;
            }
            hideLoading();
            ToastUtils.s(this, errorMsg);
        }
    }

    //原生出价弹窗提交：确认出价
    @Override
    public void onAuctionListBidPrice(String price, String describe, String ins) {
        // The price is kept for getBidPrice. The confirm popup is created once and shows price,
        // describe and ins before onAuctionBid sends the bid.
        this.bidPrice = price;
        if (mAuctionBidPopup == null) {
            mAuctionBidPopup = new AuctionBidPopup(this);
            mAuctionBidPopup.setAuctionBidListener(this);
        }
        mAuctionBidPopup.setContent(bidPrice, describe, ins);
        mAuctionBidPopup.showPopupWindow();
    }

    //确认出价
    @Override
    public void onAuctionBid() {
        if (bidItem == null) {
            return;
        }
        // Reset from bidItem because a follow or reminder tap can change the shared itemCode while
        // the popups are open.
        itemCode = bidItem.getItemcode();
        showLoading();
        presenter.auctionBid();
    }

    //原生出价弹窗：刷新
    @Override
    public void onRefreshPrice() {
        requestBidItemDetails(DETAILS_PRICE_REFRESH);
    }

    //网页出价弹窗：通知刷新数据
    @Override
    public void onRefresh() {
        requestBidItemDetails(DETAILS_WEB_REFRESH);
    }

    //网页出价弹窗：出价成功（弹窗已关闭），刷新该拍品
    @Override
    public void onAuctionBidSuccess(String resultString) {
        // The web popup has already placed the bid, so only the row is refreshed through
        // DETAILS_ITEM.
        requestBidItemDetails(DETAILS_ITEM);
    }

    //登录后、退出登录后重新加载（关注、提醒、领先状态与账号有关）
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PersonalCenterEvent event) {
        reloadList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        reloadList();
    }

    @Override
    public String getCid() {
        // Stored by LoginActivity.loginSuccess; empty when the user has never signed in.
        return (String) SharedPreferencesUtil.getData("cid", "");
    }

    @Override
    public String getAuctionSort() {
        // Only the number column sends this value; the follows column uses getFavSort instead.
        return sortIndex == 1 ? "1" : "";
    }

    @Override
    public String getItemCode() {
        return itemCode;
    }

    @Override
    public String getRemind() {
        return remind;
    }

    @Override
    public String getGid() {
        return gid;
    }

    @Override
    public String getPid() {
        // One-based page as text, for example "3" after two load-more requests.
        return String.valueOf(page);
    }

    @Override
    public String getGType() {
        return gType;
    }

    @Override
    public String getSaler() {
        // No seller filter is sent from this screen.
        return "";
    }

    @Override
    public String getOrder() {
        return order;
    }

    @Override
    public String getFavSort() {
        return sortIndex == 2 ? "1" : "";
    }

    @Override
    public String getFav() {
        return fav;
    }

    @Override
    public String getBidPrice() {
        return bidPrice;
    }
}
