/*
 * Shows a price-query screen with a horizontal strip of recommended auction items above a paged
 * two-column grid of past results, driven by a search box, a sort popup and page controls. Filter
 * values arrive as Intent extras and are held in fields; presenter calls take no arguments, and
 * the getters at the bottom return those fields, so each handler updates the fields before it
 * calls the presenter. Presenter results come back through the on...Success callbacks, which
 * refill the adapters and redraw the pager. A tapped history row is remembered in clickView,
 * clickGid, clickData and clickIndex, so its picture, collect and praise replies act on the row
 * tapped last. Downloading a preview picture first checks storage permission, and may show an
 * explanation popup and then a system permission request.
 */
package com.aldenex.app.activity.v4.pricequery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.iielse.imageviewer.utils.Config;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.aldenex.app.R;
import com.aldenex.app.activity.imagepre.CustomTransitionHelper;
import com.aldenex.app.activity.imagepre.MyData;
import com.aldenex.app.activity.index.IndexAppActivity;
import com.aldenex.app.activity.qrcode.QRCodeActivity;
import com.aldenex.app.activity.v4.auctiondetails.AuctionDetailsNewActivity;
import com.aldenex.app.activity.v4.auctionqueryresult.AuctionQueryResultActivity;
import com.aldenex.app.activity.v4.login.LoginActivity;
import com.aldenex.app.activity.v4.web.V4WebActivity;
import com.aldenex.app.adapter.PriceQueryAuctioningAdapter;
import com.aldenex.app.adapter.PriceQueryHistoryAdapter;
import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.base.BaseMvpActivity;
import com.aldenex.app.base.HxApplication;
import com.aldenex.app.databinding.ActivityPriceQueryBinding;
import com.aldenex.app.db.BsciCompanyBeanDao;
import com.aldenex.app.db.bean.BsciCompanyBean;
import com.aldenex.app.entity.CommonEntity;
import com.aldenex.app.entity.CompanyEntity;
import com.aldenex.app.entity.HistoryPictureEntity;
import com.aldenex.app.entity.PageEntity;
import com.aldenex.app.entity.PriceQueryAuctioningEntity;
import com.aldenex.app.entity.PriceQueryHistoryEntity;
import com.aldenex.app.listener.PreviewDownloadClickListener;
import com.aldenex.app.popup.DropDownPopup;
import com.aldenex.app.popup.PermissionPopup;
import com.aldenex.app.util.DensityUtil;
import com.aldenex.app.util.FileUtils;
import com.aldenex.app.util.ScreenUtils;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.aldenex.app.util.ToastUtils;
import com.aldenex.app.widget.GridItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 汇询-查询价格页面
 */
public class PriceQueryActivity extends BaseMvpActivity<PriceQueryPresenterImpl> implements PriceQueryContract.PriceQueryView, View.OnClickListener {

    /**
     * Inflated in onCreate before super.onCreate, because initLayoutResID dereferences it.
     */
    private ActivityPriceQueryBinding mBinding;

    /**
     * Two adapters: the horizontal recommended strip inside the header, and the history grid that
     * owns the header and footer views.
     */
    private PriceQueryAuctioningAdapter mPriceQueryAuctioningAdapter;
    private PriceQueryHistoryAdapter mPriceQueryHistoryAdapter;
    /**
     * Backing list for the recommended strip; cleared and refilled on each successful reply, and
     * indexed by click position when a strip item is tapped.
     */
    private List<PriceQueryAuctioningEntity.DataBean> auctioningEntity;
    /**
     * Backing list for the current history page; replaced on each successful reply and indexed by
     * click and child-click positions.
     */
    private List<PriceQueryHistoryEntity.DataBean> historyEntity;
    private DropDownPopup mDropDownPopup;
    private PermissionPopup mStorePopup;
    /**
     * Row whose collect or praise icon was tapped last; the success callbacks flip its flag and
     * write it back at clickIndex.
     */
    private PriceQueryHistoryEntity.DataBean clickData;

    /**
     * Current query filters, first read from Intent extras and later overwritten by the search box
     * and the sort popup; any of them may be null if the extra was absent.
     */
    private String searchKey, startPrice, endPrice, startTime, endTime, sort, sortType, gType, groupid;
    /**
     * page is 1-based and bounded by totalPage from the latest non-empty history reply; clickIndex
     * is the adapter position of clickData.
     */
    private int page = 1, totalPage, clickIndex;
    private LinearLayout mLlPage;
    private TextView mTvCurrentPage, mTvPreviousPage, mTvBottom, mTvNextPage, mTvMore, mTvPageHint, mTvFiltrate;
    private RecyclerView mRvTop;
    private List<PageEntity> pageEntityList;
    /**
     * Item view tapped last; onPictureSuccess looks up its imageView as the start point of the
     * preview transition.
     */
    private View clickView;
    /**
     * clickGid is what getGid returns, so it must be set before historyPicture, addCollect,
     * cancelCollect, addPraise or cancelPraise is called.
     */
    private String clickGid, clickType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // keyboardEnable lets the bar resize content for the soft keyboard, and the listener keeps
        // isKeyboardVisible current for isShouldHideKeyboard.
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarDarkFont(true).statusBarColor(R.color.app_color_white)
                .navigationBarDarkIcon(true).navigationBarColor(R.color.app_color_white)
                .keyboardEnable(true)
                .setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isKeyboardShowing, int keyboardHeight) {
                isKeyboardVisible = isKeyboardShowing;
            }
        })
                .init();
        // Binding and filter fields are set before super.onCreate so that initLayoutResID and
        // initView find them ready whenever they are called.
        mBinding = ActivityPriceQueryBinding.inflate(getLayoutInflater());
        searchKey = getIntent().getStringExtra("searchKey");
        startPrice = getIntent().getStringExtra("startPrice");
        endPrice = getIntent().getStringExtra("endPrice");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        sortType = getIntent().getStringExtra("sortType");
        sort = getIntent().getStringExtra("sort");
        gType = getIntent().getStringExtra("gType");
        groupid = getIntent().getStringExtra("groupid");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View initLayoutResID() {
        // Returns the root of the binding created in onCreate; a null mBinding here would throw.
        return mBinding.getRoot();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        // Offsets the image viewer's transition vertically by the status bar height, since this
        // window fits system windows and the status bar pushes content down.
        Config.INSTANCE.setTRANSITION_OFFSET_Y(ScreenUtils.getStatusBarHeight(this));
        auctioningEntity = new ArrayList<>();
        pageEntityList = new ArrayList<>();
        historyEntity = new ArrayList<>();
        // Order matters: initInfo fills the search bar, initHeaderView creates the header views
        // that initListener binds, and both lists exist before the first replies arrive.
        initInfo();
        initHeaderView();
        initDao();
        addListener();
        //查询推荐标的列表
        presenter.queryAuctioning();
        //查询汇询历史列表
        presenter.queryHistory();
    }

    private void addListener() {
        mBinding.priceQueryHeader.ivBack.setOnClickListener(this);
        mBinding.priceQueryHeader.tvCollect.setOnClickListener(this);
    }

    /**
     * Local company cache; only its first row is read.
     */
    private BsciCompanyBeanDao mBsciCompanyBeanDao;
    private BsciCompanyBean mBsciCompanyBean;
    /**
     * Company groups parsed from the cache and passed to the image viewer on every preview.
     */
    private List<CompanyEntity> entityList = new ArrayList<>();

    /**
     * Reads every cached company row but uses only index 0; its groups JSON is parsed with Gson
     * into List<CompanyEntity>, and an empty table or a null parse leaves entityList empty.
     */
    private void initDao() {
        mBsciCompanyBeanDao = HxApplication.getDaoSession().getBsciCompanyBeanDao();
        List<BsciCompanyBean> list = mBsciCompanyBeanDao.loadAll();
        if (list != null && !list.isEmpty()) {
            mBsciCompanyBean = list.get(0);
            String filterData = mBsciCompanyBean.getGroups();
            Type filterType = new TypeToken<List<CompanyEntity>>() {
            }.getType();
            // A TypeToken is needed because a generic List type cannot be passed as a plain class
            // literal.
            List<CompanyEntity> companyGroupEntities = new Gson().fromJson(filterData, filterType);
            if (companyGroupEntities != null) {
                entityList.addAll(companyGroupEntities);
            }

        }
    }

    /**
     * Builds the header (recommended strip, sort label, page hint) and footer (pager, end hint),
     * wires every click, and attaches both to the history adapter.
     */
    private void initHeaderView() {
        // 15 dp converted to pixels for the grid spacing; at density 2.0 this is 30 px.
        int dp15 = DensityUtil.dip2px(this, 15);
        mBinding.recyclerView.addItemDecoration(new GridItemDecoration(dp15, true));
        // Header and footer are inflated without a parent, since the adapter adds them to its own
        // layout.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_header_search, null);
        View footView = LayoutInflater.from(this).inflate(R.layout.footer_special_tag, null);
        mLlPage = footView.findViewById(R.id.ll_page);
        mTvPreviousPage = footView.findViewById(R.id.tv_previous_page);
        mTvCurrentPage = footView.findViewById(R.id.tv_current_page);
        mTvNextPage = footView.findViewById(R.id.tv_next_page);
        mTvBottom = footView.findViewById(R.id.tv_bottom);

        mRvTop = headerView.findViewById(R.id.recyclerView);
        mTvMore = headerView.findViewById(R.id.tv_more);
        mTvPageHint = headerView.findViewById(R.id.tv_pageHint);
        mTvFiltrate = headerView.findViewById(R.id.tv_filtrate);
        mTvFiltrate.setText("默认排序");
        initListener();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvTop.setLayoutManager(linearLayoutManager);
        mPriceQueryAuctioningAdapter = new PriceQueryAuctioningAdapter();
        mPriceQueryAuctioningAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Position indexes auctioningEntity directly; the item's gid travels as the
                // "itemCode" extra to the detail screen.
                PriceQueryAuctioningEntity.DataBean dataBean = auctioningEntity.get(position);
                if (dataBean != null) {
                    Intent intent = new Intent(PriceQueryActivity.this, AuctionDetailsNewActivity.class);
                    intent.putExtra("itemCode", dataBean.getGid());
                    startActivity(intent);
                }
            }
        });
        mRvTop.setAdapter(mPriceQueryAuctioningAdapter);

        //设置布局管理器(列表View)
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE keeps items in the column they were first laid out in instead of
        // shifting them to fill gaps.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        ((DefaultItemAnimator) mBinding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        //取消默认动画
        ((SimpleItemAnimator) mBinding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // With change animations off and zero duration, a single-row setData after collect or
        // praise redraws without a cross-fade.
        mBinding.recyclerView.getItemAnimator().setChangeDuration(0);
        mBinding.recyclerView.setLayoutManager(manager);

        mPriceQueryHistoryAdapter = new PriceQueryHistoryAdapter();
        // Header and footer become extra adapter rows around the data rows.
        mPriceQueryHistoryAdapter.addHeaderView(headerView);
        mPriceQueryHistoryAdapter.addFooterView(footView);
        mPriceQueryHistoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Remembers the tapped view and gid; the picture request reads the gid through
                // getGid, and the reply uses the view.
                PriceQueryHistoryEntity.DataBean dataBean = historyEntity.get(position);
                if (dataBean != null) {
                    clickView = view;
                    clickGid = dataBean.getGid();
                    presenter.historyPicture();
                }
            }
        });
        mPriceQueryHistoryAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                // Read before the id check, so a child click on any other view still overwrites
                // clickData, clickIndex and clickGid.
                clickData = historyEntity.get(i);
                clickIndex = i;
                if (clickData != null) {
                    clickGid = clickData.getGid();
                    if (view.getId() == R.id.iv_collect) {
                        clickType = "collect";
                        // A flag of 0 means not yet collected, so the tap adds; any other value
                        // cancels. Praise below follows the same rule.
                        if (clickData.getIsCollection() == 0) {
                            presenter.addCollect();
                        } else {
                            presenter.cancelCollect();
                        }
                    } else if (view.getId() == R.id.tv_praise) {
                        clickType = "praise";
                        if (clickData.getIsPraise() == 0) {
                            presenter.addPraise();
                        } else {
                            presenter.cancelPraise();
                        }
                    }
                }
            }
        });

        mBinding.recyclerView.setAdapter(mPriceQueryHistoryAdapter);
    }

    /**
     * Binds the header, footer and search-bar controls; it runs inside initHeaderView because it
     * needs the views found there.
     */
    private void initListener() {
        mTvFiltrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is created once and reused; its callback writes the chosen sort into
                // the activity fields.
                if (mDropDownPopup == null) {
                    mDropDownPopup = new DropDownPopup(PriceQueryActivity.this, new DropDownPopup.DropDownListener() {
                        @Override
                        public void onDropDown(String sort, String sortType, String filtrate) {
                            PriceQueryActivity.this.sort = sort;
                            PriceQueryActivity.this.sortType = sortType;
                            mTvFiltrate.setText(filtrate);
                            // A new sort always restarts at page 1 and reloads only the history
                            // list, not the recommended strip.
                            page = 1;
                            presenter.queryHistory();
                        }
                    });
                }
                mDropDownPopup.showPopupWindow();
            }
        });
        mTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full result list with the current key and time range; type and gid are
                // sent empty.
                Intent intent = new Intent(PriceQueryActivity.this, AuctionQueryResultActivity.class);
                intent.putExtra("gtype", "");
                intent.putExtra("skey", searchKey);
                intent.putExtra("gid", "");
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                startActivity(intent);
            }
        });
        mTvPreviousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guard against going below page 1, independent of the button's clickable state.
                if (page > 1) {
                    page--;
                    presenter.queryHistory();
                }
            }
        });
        mTvCurrentPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is built once; its callback maps the chosen row back to a page
                // number.
                if (pvOptions == null) {
                    pvOptions = new OptionsPickerBuilder(PriceQueryActivity.this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // Row index options1 holds page options1+1; for example, choosing row
                            // 2 gives "3", parsed to 3.
                            int selectPage = Integer.parseInt(pageEntityList.get(options1).getPage());
                            // Choosing the page already shown sends no request.
                            if (page == selectPage) {
                                return;
                            }
                            page = selectPage;
                            presenter.queryHistory();
                        }
                    }).setContentTextSize(20).setDividerColor(Color.GRAY)
                            .setTextColorCenter(Color.BLACK)
                            .setSelectOptions(0).build();
                }
                // The page list is rebuilt on each open from the latest totalPage; with totalPage
                // 0 the list stays empty and the picker is not shown.
                pageEntityList.clear();
                for (int i = 0; i < totalPage; i++) {
                    PageEntity entity = new PageEntity();
                    entity.setPage(i + 1 + "");
                    pageEntityList.add(entity);
                }
                if (pageEntityList.size() > 0) {
                    // Preselects the current row: page 3 selects index 2.
                    pvOptions.setSelectOptions(page - 1);
                    pvOptions.setPicker(pageEntityList);
                    pvOptions.show();
                }
            }
        });
        mTvNextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guard against moving past the last known page.
                if (page < totalPage) {
                    page++;
                    presenter.queryHistory();
                }
            }
        });
        mBinding.priceQueryInsideBar.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is trimmed, so input made only of spaces counts as empty and only
                // shows a toast.
                String keyword = mBinding.priceQueryInsideBar.editText.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.s(PriceQueryActivity.this, "请输入检索名称编号");
                    return;
                }
                // A new search resets page to 1, clears the date range, sets the start price to
                // "0" and clears the end price, then reloads both lists.
                searchKey = keyword;
                page = 1;
                startTime = "";
                endTime = "";
                startPrice = "0";
                endPrice = "";
                closeInput();
                presenter.queryAuctioning();
                presenter.queryHistory();
            }
        });
        mBinding.priceQueryInsideBar.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PriceQueryActivity.this, IndexAppActivity.class);
                intent.putExtra("index", 1);
                startActivity(intent);
            }
        });
        // The IME search action reuses the search icon's handler so both paths apply the same
        // checks.
        mBinding.priceQueryInsideBar.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mBinding.priceQueryInsideBar.ivSearch.performClick();
                }
                // Returning false lets the editor continue its default handling of the action.
                return false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The keyboard check runs on every touch before normal dispatch, and super is always
        // called, so the touch still reaches its target.
        View view = getCurrentFocus();
        //点击其他的区域隐藏键盘
        isShouldHideKeyboard(view, ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Written by the ImmersionBar keyboard listener set up in onCreate.
     */
    private boolean isKeyboardVisible = false;

    /**
     * Hides the keyboard when the focused view is an EditText and the touch lands outside the
     * search box. Returns true only when it hid the keyboard, false when the touch is inside the
     * box, focus is not an EditText, or the keyboard is already hidden.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent ev) {
        if (v != null && v instanceof EditText) {
            int[] l = {0, 0};
            // Window coordinates of the search box, compared with the touch point in the same
            // window space.
            mBinding.priceQueryInsideBar.editText.getLocationInWindow(l);

            int left = l[0],
                    top = l[1],
                    bottom = top + mBinding.priceQueryInsideBar.editText.getHeight(),
                    right = left + mBinding.priceQueryInsideBar.editText.getWidth();
            // Bounds are strict: with left 40 and width 600, right is 640, and a touch at x = 640
            // counts as outside.
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                return false;
            } else {
                // Skips the hide call when the keyboard is already down, as reported by the
                // keyboard listener.
                if (isKeyboardVisible) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);// 必须隐藏
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void closeInput() {
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    0);//软键盘可见，强制隐藏 输入法
        }
    }

    private void initInfo() {
        // Prefills the search box with the incoming key and puts the cursor at the length of the
        // trimmed text.
        mBinding.priceQueryInsideBar.editText.setText(searchKey);
        mBinding.priceQueryInsideBar.editText.setSelection(mBinding.priceQueryInsideBar.editText.getText().toString().trim().length());
        // Four cases for the price chip: both empty hides it; only a start shows "¥100 ~ 不限" for a
        // start of 100; only an end shows "¥0 ~ ¥500" for an end of 500; both give "¥100 ~ ¥500".
        if (TextUtils.isEmpty(startPrice) && TextUtils.isEmpty(endPrice)) {
            mBinding.priceQueryInsideBar.llPrice.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(startPrice) && TextUtils.isEmpty(endPrice)) {
            mBinding.priceQueryInsideBar.llPrice.setVisibility(View.VISIBLE);
            mBinding.priceQueryInsideBar.tvPrice.setText("¥" + startPrice + " ~ 不限");
        } else if (TextUtils.isEmpty(startPrice) && !TextUtils.isEmpty(endPrice)) {
            mBinding.priceQueryInsideBar.llPrice.setVisibility(View.VISIBLE);
            mBinding.priceQueryInsideBar.tvPrice.setText("¥0 ~ ¥" + endPrice);
        } else {
            mBinding.priceQueryInsideBar.llPrice.setVisibility(View.VISIBLE);
            mBinding.priceQueryInsideBar.tvPrice.setText("¥" + startPrice + " ~ ¥" + endPrice);
        }
        // Same four cases for the date chip, where a missing end reads as today and a missing
        // start reads as unlimited.
        if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            mBinding.priceQueryInsideBar.llDate.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            mBinding.priceQueryInsideBar.llDate.setVisibility(View.VISIBLE);
            mBinding.priceQueryInsideBar.tvDate.setText(startTime + " ~ 今日");
        } else if (TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            mBinding.priceQueryInsideBar.llDate.setVisibility(View.VISIBLE);
            mBinding.priceQueryInsideBar.tvDate.setText("不限" + " ~ " + endTime);
        } else {
            mBinding.priceQueryInsideBar.llDate.setVisibility(View.VISIBLE);
            mBinding.priceQueryInsideBar.tvDate.setText(startTime + " ~ " + endTime);
        }
    }

    @Override
    public void showLoadView() {
        showLoading();
    }

    @Override
    public void hideLoadView() {
        hideLoading();
    }

    @Override
    public void onError(String errMsg) {

    }

    @Override
    protected String loadingMsg() {
        return getString(R.string.loading);
    }

    @Override
    protected PriceQueryPresenterImpl initPresenter() {
        return new PriceQueryPresenterImpl(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_collect) {
            Intent intent = new Intent(this, V4WebActivity.class);
            intent.putExtra("webUrl", ApiConstant.API_H5_COLLECT);
            startActivity(intent);
        }
    }

    @Override
    public void onQueryAuctionSuccess(PriceQueryAuctioningEntity entity) {
        // Only code 200 refills the strip; any other code leaves the previous items shown.
        if (entity.getCode() == 200) {
            auctioningEntity.clear();
            auctioningEntity.addAll(entity.getData());
            mPriceQueryAuctioningAdapter.setList(auctioningEntity);
        } else {
            entity.getMsg().indexOf("没有找到相关记录");
        }
    }

    @Override
    public void onQueryHistorySuccess(PriceQueryHistoryEntity entity) {
        // Handles the history reply: 200 with rows fills the grid and pager, 200 without rows or
        // 204 shows the empty view, a message containing "-1020" sends the user to login, and
        // anything else shows the message as a toast.
        if (entity.getCode() == 200) {
            historyEntity.clear();
            historyEntity.addAll(entity.getData());
            if (historyEntity.size() > 0) {
                mTvFiltrate.setVisibility(View.VISIBLE);
                mBinding.llEmpty.setVisibility(View.GONE);
                // setRefresh(false) marks a whole-list load, while the collect and praise
                // callbacks pass true before a single-row setData.
                mPriceQueryHistoryAdapter.setRefresh(false);
                mPriceQueryHistoryAdapter.setList(historyEntity);
                // Jumps back to the top so a new page starts at its first row.
                mBinding.recyclerView.scrollToPosition(0);
                // totalPage is only updated here, so the page buttons and picker use the count
                // from the last non-empty reply.
                totalPage = entity.getTotalPage();
                mTvPageHint.setText("(共" + totalPage + "条,第" + page + "页)");
                mTvPageHint.setVisibility(View.VISIBLE);
                bottomPageSize();
            } else {
                mPriceQueryHistoryAdapter.setRefresh(false);
                mPriceQueryHistoryAdapter.setList(historyEntity);
                mTvFiltrate.setVisibility(View.GONE);
                mTvPageHint.setVisibility(View.GONE);
                mBinding.llEmpty.setVisibility(View.VISIBLE);
            }
        } else if (entity.getCode() == 204) {
            mTvFiltrate.setVisibility(View.GONE);
            mTvPageHint.setVisibility(View.GONE);
            mBinding.llEmpty.setVisibility(View.VISIBLE);
        } else if (entity.getMsg().indexOf("-1020") != -1) {
            loginFailure();
            Toast.makeText(context, "登陆失效，请重新登陆！", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            Toast.makeText(this, entity.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPictureSuccess(HistoryPictureEntity entity) {
        // Only error 0 opens the viewer; other values show nothing.
        if (entity.getError() == 0) {
            String longWebImage = entity.getTRG_PICS();
            try {
                // TRG_PICS is a JSON array string of picture names; a parse failure is printed and
                // no viewer opens.
                JSONArray array = new JSONArray(longWebImage);
                java.util.List<MyData> photoList = new ArrayList<>();

                for (int i = 0; i < array.length(); i++) {
                    // Each name gets the fixed image base prepended and a counter label; with
                    // three names the labels are "1/3", "2/3" and "3/3".
                    MyData item = new MyData(
                            i, "https://images.example/pic/" + array.optString(i), (i + 1) + "/" + array.length(), false
                    );
                    photoList.add(item);
                }
                // An empty array opens nothing, which also keeps get(0) below from failing.
                if (photoList.isEmpty()) {
                    return;
                }
                CustomTransitionHelper helper = new CustomTransitionHelper();
                // Opens the viewer at the first picture, animating from the tapped row's
                // imageView, and passes the cached company groups.
                helper.show(clickView.findViewById(R.id.imageView), photoList.get(0), photoList, 0, PriceQueryActivity.this, new PreviewDownloadClickListener() {
                    @Override
                    public void onPreviewDownloadClick(Fragment fragment, int position) {
                        // The viewer reports a position inside photoList, which maps straight to
                        // the picture to download.
                        MyData myData = photoList.get(position);
                        downloadFile(fragment, myData);
                    }
                }, entityList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAddCollectSuccess(CommonEntity entity) {
        // On success the flag is flipped locally and only row clickIndex is rebound, with no list
        // reload; the three callbacks below do the same for their flags.
        if (entity.getCode() == 200) {
            clickData.setIsCollection(1);
            mPriceQueryHistoryAdapter.setRefresh(true);
            mPriceQueryHistoryAdapter.setData(clickIndex, clickData);
        }
    }

    @Override
    public void onCancelCollectSuccess(CommonEntity entity) {
        if (entity.getCode() == 200) {
            clickData.setIsCollection(0);
            mPriceQueryHistoryAdapter.setRefresh(true);
            mPriceQueryHistoryAdapter.setData(clickIndex, clickData);
        }
    }

    @Override
    public void onAddPraiseSuccess(CommonEntity entity) {
        if (entity.getCode() == 200) {
            clickData.setIsPraise(1);
            mPriceQueryHistoryAdapter.setRefresh(true);
            mPriceQueryHistoryAdapter.setData(clickIndex, clickData);
        }
    }

    @Override
    public void onCancelPraiseSuccess(CommonEntity entity) {
        if (entity.getCode() == 200) {
            clickData.setIsPraise(0);
            mPriceQueryHistoryAdapter.setRefresh(true);
            mPriceQueryHistoryAdapter.setData(clickIndex, clickData);
        }
    }

    /**
     * Downloads right away when MANAGE_EXTERNAL_STORAGE is already granted and the URL is not
     * empty; otherwise shows the storage explanation popup for this picture.
     */
    private void downloadFile(Fragment fragment, MyData myData) {
        if (XXPermissions.isGranted(this, Permission.MANAGE_EXTERNAL_STORAGE)) {
            String url = myData.getResUrl();
            if (!TextUtils.isEmpty(url)) {
                FileUtils.downloadFile(this, url);
            }
        } else {
            showStorePopup(fragment, "store", getString(R.string.perm_external_storage_title), getString(R.string.perm_external_storage), myData);
        }
    }

    /**
     * The popup is built once with the first fragment passed in; later calls reuse it but replace
     * its listener, so the OK action always uses the current myData.
     */
    private void showStorePopup(Fragment fragment, String type, String title, String hint, MyData myData) {
        if (mStorePopup == null) {
            mStorePopup = new PermissionPopup(fragment);
        }
        mStorePopup.setPermissionOkListener(new PermissionPopup.PermissionOkListener() {
            @Override
            public void onPermissionOk(String type, String theme) {
                popupImpl(type,myData);
            }
        });
        mStorePopup.setType(type, "");
        mStorePopup.setInfo(title, hint);
        mStorePopup.showPopupWindow();
    }

    /**
     * Dispatches on the popup type: "store" requests storage and media permissions and then
     * downloads, "scan" requests the camera and opens the QR screen.
     */
    private void popupImpl(String type,MyData myData) {
        if ("camera".equals(type)) {
        } else if ("store".equals(type)) {
            // All three permissions are requested in one call; the download runs only when every
            // one is granted.
            XXPermissions.with(this)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .permission(Permission.READ_MEDIA_IMAGES)
                    .permission(Permission.READ_MEDIA_VIDEO).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (all) {
                        String linkUrl = myData.getResUrl();
                        if (!TextUtils.isEmpty(linkUrl)) {
                            FileUtils.downloadFile(PriceQueryActivity.this, linkUrl);
                        }
                    } else {
                        ToastUtils.s(PriceQueryActivity.this, "存储权限未获取，无法下载");
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    // Only a permanent denial shows the dialog, whose positive button opens the
                    // system permission page for the denied set.
                    if (never) {
                        new AlertDialog.Builder(context)
                                .setTitle(R.string.common_permission_description_title)
                                .setMessage(getString(R.string.common_permission_store_fail_hint))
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
        } else if ("scan".equals(type)) {
            // The camera grant opens QRCodeActivity; here any denial, permanent or not, shows the
            // settings dialog.
            XXPermissions.with(this).permission(Permission.CAMERA).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (all) {
                        Intent intent = new Intent(PriceQueryActivity.this, QRCodeActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtils.s(PriceQueryActivity.this, "相机权限未获取，无法下载");
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    new AlertDialog.Builder(context)
                            .setTitle(R.string.common_permission_description_title)
                            .setMessage(getString(R.string.common_permission_scan_fail_hint))
                            .setCancelable(false)
                            .setPositiveButton(R.string.common_permission_granted, (dialog, which) -> {
                                dialog.dismiss();
                                XXPermissions.startPermissionActivity(context, permissions);
                            })
                            .setNegativeButton(R.string.common_permission_denied, (dialog, which) -> dialog.dismiss())
                            .show();
                }
            });
        }
    }

    /**
     * Page picker, created on the first tap on the current-page label.
     */
    private OptionsPickerView pvOptions;

    /**
     * Updates the footer pager after each non-empty reply. Example with totalPage 5: page 1 dims
     * Previous, page 5 dims Next and shows the end hint, and page 3 enables both.
     */
    private void bottomPageSize() {
        // With one page or fewer the pager is hidden and the end hint is shown instead.
        if (totalPage > 1) {
            mLlPage.setVisibility(View.VISIBLE);
            if (page == 1) {
                mTvPreviousPage.setClickable(false);
                mTvPreviousPage.setBackground(getResources().getDrawable(R.drawable.page_select_no));
                mTvNextPage.setClickable(true);
                mTvNextPage.setBackground(getResources().getDrawable(R.drawable.page_select_yes));
                mTvBottom.setVisibility(View.GONE);
            } else if (page == totalPage) {
                mTvPreviousPage.setClickable(true);
                mTvPreviousPage.setBackground(getResources().getDrawable(R.drawable.page_select_yes));
                mTvNextPage.setClickable(false);
                mTvNextPage.setBackground(getResources().getDrawable(R.drawable.page_select_no));
                mTvBottom.setVisibility(View.VISIBLE);
            } else {
                mTvPreviousPage.setClickable(true);
                mTvPreviousPage.setBackground(getResources().getDrawable(R.drawable.page_select_yes));
                mTvNextPage.setClickable(true);
                mTvNextPage.setBackground(getResources().getDrawable(R.drawable.page_select_yes));
                mTvBottom.setVisibility(View.GONE);
            }
            // Label reads "3/5页" for page 3 of 5.
            mTvCurrentPage.setText(page + "/" + totalPage + "页");
        } else {
            mLlPage.setVisibility(View.GONE);
            mTvBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getCid() {
        // The cid comes from shared preferences under "cid", with "" when unset.
        return (String) SharedPreferencesUtil.getData("cid", "");
    }

    @Override
    public String getType() {
        return gType;
    }

    @Override
    public String getGName() {
        return searchKey;
    }

    @Override
    public String getGroupid() {
        return groupid;
    }

    @Override
    public String getStartTime() {
        return startTime;
    }

    @Override
    public String getEndTime() {
        return endTime;
    }

    @Override
    public String getPage() {
        // Sent as a string; page 1 becomes "1".
        return String.valueOf(page);
    }

    @Override
    public String getStartPrice() {
        return startPrice;
    }

    @Override
    public String getEndPrice() {
        return endPrice;
    }

    @Override
    public String getAuctionStatus() {
        // Always "0" for every query from this screen.
        return "0";
    }

    @Override
    public String getSortType() {
        return sortType;
    }

    @Override
    public String getSort() {
        return sort;
    }

    @Override
    public String getGid() {
        // The gid of the row tapped last, used by the picture, collect and praise requests.
        return clickGid;
    }
}
