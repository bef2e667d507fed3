/*
 * Shows a paged two-column grid of auction results for a search passed in through the launching
 * Intent (type, keyword, dates), and lets the user search again, move between pages and toggle a
 * favourite on an item. The activity is the view half of a presenter pair. It keeps the query
 * state in fields (page, gType, searchKey, startTime, endTime, itemCode, clickBean, clickIndex)
 * and then calls presenter.queryAuctioning() or attentionGoods(). The presenter reads that state
 * back through the getters and replies through onQueryAuctionSuccess or onAttentionSuccess. The
 * pager controls live in a footer row of the grid, and bottomPageSize refreshes them after each
 * successful query.
 */
package com.aldenex.app.activity.v4.auctionqueryresult;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;
import com.aldenex.app.R;
import com.aldenex.app.activity.v4.auctiondetails.AuctionDetailsNewActivity;
import com.aldenex.app.activity.v4.auctionsearch.AuctionSearchActivity;
import com.aldenex.app.adapter.AuctionQueryResultAdapter;
import com.aldenex.app.base.BaseMvpActivity;
import com.aldenex.app.databinding.ActivityAuctionQueryResultBinding;
import com.aldenex.app.entity.AttentionEntity;
import com.aldenex.app.entity.PageEntity;
import com.aldenex.app.entity.PriceQueryAuctioningEntity;
import com.aldenex.app.util.DensityUtil;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.aldenex.app.util.ToastUtils;
import com.aldenex.app.widget.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AuctionQueryResultActivity extends BaseMvpActivity<AuctionQueryResultPresenterImpl> implements AuctionQueryResultContract.AuctionQueryResultView, View.OnClickListener {

    private ActivityAuctionQueryResultBinding mBinding;
    /**
     * Backing list for the adapter; a successful query replaces its contents, and item clicks
     * index into it by adapter position.
     */
    private List<PriceQueryAuctioningEntity.DataBean> auctioningEntity;
    private AuctionQueryResultAdapter mAuctionQueryResultAdapter;
    /**
     * Views inside the pager footer, which initRv inflates and attaches to the adapter rather than
     * to the activity layout.
     */
    private TextView mTvPreviousPage, mTvCurrentPage, mTvNextPage, mTvBottom;
    private LinearLayout mLlPage;
    /**
     * Category type from the Intent; once the user edits or submits a keyword it is cleared to
     * empty, which switches getType and getGName to keyword mode.
     */
    private String gType;
    private String searchKey;
    private String gid, startTime, endTime;
    /**
     * One-based page number sent to the server; the previous, next and picker controls change it
     * before each reload.
     */
    private int page = 1;
    /**
     * Page count from the last successful query; it stays 0 until then, so the next button and the
     * picker do nothing before the first result.
     */
    private int totalPage;
    private List<PageEntity> pageEntityList;
    private OptionsPickerView pvOptions;
    /**
     * Time of the last favourite request sent for clickIndex, used to throttle repeated taps on
     * the same item.
     */
    private long clickTime;
    /**
     * itemCode, clickBean and clickIndex describe the item whose favourite toggle was last sent:
     * the presenter reads itemCode and getFav, and onAttentionSuccess updates clickBean at
     * clickIndex.
     */
    private String itemCode;
    private PriceQueryAuctioningEntity.DataBean clickBean;
    /**
     * Set by the ImmersionBar keyboard listener below; the touch handler hides the keyboard only
     * while this is true.
     */
    private boolean isKeyboardVisible = false;
    private int clickIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // keyboardEnable plus the listener are what keep isKeyboardVisible current for
        // isShouldHideKeyboard.
        ImmersionBar.with(AuctionQueryResultActivity.this).fitsSystemWindows(true).statusBarColor(R.color.app_color_white)
                .statusBarDarkFont(true).navigationBarColor(R.color.app_color_white).navigationBarDarkIcon(true).keyboardEnable(true)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean visible, int i) {
                        isKeyboardVisible = visible;
                    }
                }).init();
        // Binding and extras are set up before super.onCreate, because initLayoutResID returns
        // this binding's root and initView reads the extras.
        mBinding = ActivityAuctionQueryResultBinding.inflate(getLayoutInflater());
        gType = getIntent().getStringExtra("gtype");
        searchKey = getIntent().getStringExtra("skey");
        gid = getIntent().getStringExtra("gid");
        startTime = getIntent().getStringExtra("timeStart");
        endTime = getIntent().getStringExtra("timeEnd");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View initLayoutResID() {
        return mBinding.getRoot();
    }

    @Override
    protected void initView() {
        // Both lists are created before initRv and the first query, which use them.
        auctioningEntity = new ArrayList<>();
        pageEntityList = new ArrayList<>();
        initRv();
        initInfo();
        initListener();
        // First load uses page 1 and the filters taken from the Intent.
        presenter.queryAuctioning();
    }

    private void initInfo() {
        // Four cases: with no dates the row is hidden, with only a start it reads "start ~ today",
        // with only an end it reads "any ~ end", and with both it reads "start ~ end".
        if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            mBinding.auctionQueryInsideBar.llDate.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            mBinding.auctionQueryInsideBar.llDate.setVisibility(View.VISIBLE);
            mBinding.auctionQueryInsideBar.tvDate.setText(startTime + " ~ " + "今日");
        } else if (TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            mBinding.auctionQueryInsideBar.llDate.setVisibility(View.VISIBLE);
            mBinding.auctionQueryInsideBar.tvDate.setText("不限 ~ " + endTime);
        } else {
            mBinding.auctionQueryInsideBar.llDate.setVisibility(View.VISIBLE);
            mBinding.auctionQueryInsideBar.tvDate.setText(startTime + " ~ " + endTime);
        }
    }

    private void initListener() {
        mBinding.auctionQueryHeader.ivBack.setOnClickListener(this);
        mBinding.auctionQueryInsideBar.ivSearch.setOnClickListener(this);
        mBinding.auctionQueryInsideBar.tvSearch.setOnClickListener(this);

        mBinding.auctionQueryInsideBar.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text equal to the current key leaves state alone; any real change drops the
                // category type, so the next query is a keyword search.
                if (searchKey.equals(s.toString().trim())) {
                    return;
                }
                gType = "";
                searchKey = s.toString().trim();
            }
        });
        // The IME search key goes through the same handler as the search icon; returning false
        // does not consume the action.
        mBinding.auctionQueryInsideBar.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mBinding.auctionQueryInsideBar.ivSearch.performClick();
                }
                return false;
            }
        });
    }

    private void initRv() {
        // Inflated with no parent and handed to the adapter as a footer, so the pager scrolls as
        // the last row of the grid.
        View inflate = LayoutInflater.from(AuctionQueryResultActivity.this).inflate(R.layout.footer_special_tag, null);
        mLlPage = inflate.findViewById(R.id.ll_page);
        mTvPreviousPage = inflate.findViewById(R.id.tv_previous_page);
        mTvCurrentPage = inflate.findViewById(R.id.tv_current_page);
        mTvNextPage = inflate.findViewById(R.id.tv_next_page);
        mTvBottom = inflate.findViewById(R.id.tv_bottom);
        addListener();
        mBinding.recyclerView.addItemDecoration(new GridItemDecoration(DensityUtil.dip2px(AuctionQueryResultActivity.this, 15), true));
        // Two vertical columns; GAP_HANDLING_NONE stops the layout manager from moving items
        // around to close gaps.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        ((DefaultItemAnimator) mBinding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) mBinding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are off and take no time, so rebinding one item after a favourite
        // toggle redraws it in place.
        mBinding.recyclerView.getItemAnimator().setChangeDuration(0);
        mBinding.recyclerView.setLayoutManager(staggeredGridLayoutManager);
        mAuctionQueryResultAdapter = new AuctionQueryResultAdapter();
        mAuctionQueryResultAdapter.addFooterView(inflate);
        mAuctionQueryResultAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Position indexes auctioningEntity, the list last passed to setList; the item's
                // gid goes to the details screen as "itemCode".
                PriceQueryAuctioningEntity.DataBean dataBean = auctioningEntity.get(position);
                if (dataBean != null) {
                    Intent intent = new Intent(AuctionQueryResultActivity.this, AuctionDetailsNewActivity.class);
                    intent.putExtra("itemCode", dataBean.getGid());
                    startActivity(intent);
                }
            }
        });
        mAuctionQueryResultAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the favourite icon inside an item is handled here.
                if (view.getId() == R.id.iv_collect) {
                    clickBean = auctioningEntity.get(position);
                    if (clickBean != null) {
                        // The same item tapped again within 2000 ms is ignored. For example, taps
                        // on item 3 at t=0 and t=1500 send one request, and a tap at t=2100 sends
                        // another. A tap on a different item always sends and restarts the timer.
                        if (clickIndex == position) {
                            //避免用户频繁操作服务器
                            long currentTime = System.currentTimeMillis();
                            if ((currentTime - clickTime) >= 2000) {
                                clickTime = currentTime;
                                clickIndex = position;
                                // itemCode and clickBean must be set before attentionGoods,
                                // because the presenter reads them through getItemCode and getFav.
                                itemCode = clickBean.getGid();
                                presenter.attentionGoods();
                            }
                        } else {
                            clickTime = System.currentTimeMillis();
                            clickIndex = position;
                            itemCode = clickBean.getGid();
                            presenter.attentionGoods();
                        }
                    }
                }
            }
        });
        mBinding.recyclerView.setAdapter(mAuctionQueryResultAdapter);
    }

    private void addListener() {
        mTvPreviousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //上一页
                // On page 1 nothing happens; otherwise the page is decremented and reloaded, and
                // the controls are updated when the result arrives.
                if (page <= 1) {
                    return;
                } else {
                    page--;
                    presenter.queryAuctioning();
                }
            }
        });
        mTvCurrentPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is built once, on first tap. Its listener turns the chosen row's
                // label back into a page number and reloads only if that page differs from the
                // current one.
                if (pvOptions == null) {
                    pvOptions = new OptionsPickerBuilder(AuctionQueryResultActivity.this, new OnOptionsSelectListener() {

                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            String s = pageEntityList.get(options1).getPage();
                            int i = Integer.parseInt(s);
                            if (page == i) {
                                return;
                            } else {
                                page = i;
                                presenter.queryAuctioning();
                            }
                        }
                    }).setContentTextSize(20).setDividerColor(Color.GRAY)
                            .setTextColorCenter(Color.BLACK).setSelectOptions(0).build();
                }
                // Rows are rebuilt on every tap from totalPage. For example, totalPage 3 gives
                // "1", "2", "3"; with totalPage 0 the list stays empty and no picker is shown.
                pageEntityList.clear();
                for (int i = 0; i < totalPage; i++) {
                    PageEntity pageEntity = new PageEntity();
                    pageEntity.setPage((i + 1) + "");
                    pageEntityList.add(pageEntity);
                }
                if (pageEntityList.size() > 0) {
                    // The current page is preselected; its row index is page - 1.
                    pvOptions.setSelectOptions(page - 1);
                    pvOptions.setPicker(pageEntityList);
                    pvOptions.show();
                }
            }
        });
        mTvNextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //下一页
                // Stops at the last page; before any successful query totalPage is 0, so this
                // returns at once.
                if (page >= totalPage) {
                    return;
                } else {
                    page++;
                    presenter.queryAuctioning();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // Empty input shows a toast and sends nothing.
                searchKey = mBinding.auctionQueryInsideBar.editText.getText().toString().trim();
                if (TextUtils.isEmpty(searchKey)) {
                    ToastUtils.s(AuctionQueryResultActivity.this, "请输入检索名称编号");
                    return;
                }
                if (((String) mBinding.auctionQueryHeader.tvSearchKey.getText()).equals(searchKey)) { //搜索的关键字没有变化时不再获取数据
                    return;
                }
                // A new keyword search goes back to page 1 and drops the category type and the
                // date range that came from the Intent.
                closeInput();
                page = 1;
                gType = "";
                startTime = "";
                endTime = "";
                presenter.queryAuctioning();
                break;
            case R.id.tv_search:
                // tv_search opens the separate search screen instead of querying here.
                Intent intent = new Intent(AuctionQueryResultActivity.this, AuctionSearchActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is checked for keyboard hiding first, then always continues to normal
        // dispatch.
        isShouldHideKeyboard(getCurrentFocus(), ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The keyboard is hidden only when three things hold: focus is on an EditText, the touch falls
     * outside the search box, and the keyboard is visible. Returns true only in that case; touches
     * strictly inside the box return false.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            // The box's bounds are taken in window coordinates, so they can be compared with the
            // activity-level touch position.
            mBinding.auctionQueryInsideBar.editText.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + mBinding.auctionQueryInsideBar.editText.getHeight();
            int right = left + mBinding.auctionQueryInsideBar.editText.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return false;
            } else if (isKeyboardVisible) {
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return true;
            }
        }
        return false;
    }

    @Override
    public void closeInput() {
        // Hides the keyboard for whichever view has focus; does nothing when no view has focus.
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), 0);
        }
    }

    @Override
    protected String loadingMsg() {
        return getString(R.string.loading);
    }

    @Override
    protected AuctionQueryResultPresenterImpl initPresenter() {
        return new AuctionQueryResultPresenterImpl(this);
    }

    @Override
    public void onQueryAuctionSuccess(PriceQueryAuctioningEntity queryAuctioningEntity) {
        // The header shows the keyword label in keyword mode (empty gType) and is hidden in
        // category mode; this runs before the result code is checked.
        if (TextUtils.isEmpty(gType)) {
            mBinding.auctionQueryHeader.tvSearchKey.setVisibility(View.VISIBLE);
            mBinding.auctionQueryHeader.tvSearchKey.setText("检索类型【" + searchKey + "】");
        } else {
            mBinding.auctionQueryHeader.tvSearchKey.setVisibility(View.GONE);
        }
        // Code 200 replaces the whole list and scrolls to the top. The refresh flag is set false
        // here, unlike the single-item update in onAttentionSuccess.
        if (queryAuctioningEntity.getCode() == 200) {
            auctioningEntity.clear();
            auctioningEntity.addAll(queryAuctioningEntity.getData());
            mAuctionQueryResultAdapter.setRefresh(false);
            mAuctionQueryResultAdapter.setList(auctioningEntity);
            mBinding.recyclerView.scrollToPosition(0);
            // totalPage must be stored before bottomPageSize, which reads it together with page.
            totalPage = queryAuctioningEntity.getTotalPage();
            bottomPageSize();
        } else if (queryAuctioningEntity.getCode() == 204 || queryAuctioningEntity.getMsg().equals("无内容")) {
            auctioningEntity.clear();
            mAuctionQueryResultAdapter.setList(auctioningEntity);
            mAuctionQueryResultAdapter.setEmptyView(R.layout.empty_goods_concern);
        }
    }

    @Override
    public void onAttentionSuccess(AttentionEntity attentionEntity) {
        // An error value of "0" means success; isfav, parsed as an int, becomes the item's
        // collection flag, and only the row at clickIndex is rebound.
        if ("0".equals(attentionEntity.getError())) {
            clickBean.setIsCollection(Integer.parseInt(attentionEntity.getIsfav()));
            mAuctionQueryResultAdapter.setRefresh(true);
            mAuctionQueryResultAdapter.setData(clickIndex, clickBean);
        }
    }

    private void bottomPageSize() {
        // With two or more pages, page 1 disables previous, the last page disables next and shows
        // the bottom line, and any middle page enables both. For example, 2 of 3 is a middle page
        // and 3 of 3 is the last. With one page or none, the pager is hidden and the bottom line
        // is shown.
        if (totalPage > 1) { //存在两页及以上
            mLlPage.setVisibility(View.VISIBLE);
            if (page == 1) { //首页
                mTvPreviousPage.setClickable(false);
                mTvPreviousPage.setBackground(getResources().getDrawable(R.drawable.page_select_no));
                mTvNextPage.setClickable(true);
                mTvNextPage.setBackground(getResources().getDrawable(R.drawable.page_select_yes));
                mTvBottom.setVisibility(View.GONE);
            } else if (page == totalPage) { //尾页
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
            // Label is page/totalPage followed by a page suffix, e.g. "2/3".
            mTvCurrentPage.setText(page + "/" + totalPage + "页");
        } else {
            mLlPage.setVisibility(View.GONE);
            mTvBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public String getCid() {
        // The cid stored in shared preferences, with empty as the default.
        return (String) SharedPreferencesUtil.getData("cid", "");
    }

    @Override
    public String getType() {
        // The category type is sent only while the edit box is empty; any typed text forces
        // keyword mode with an empty type.
        if (TextUtils.isEmpty(mBinding.auctionQueryInsideBar.editText.getText().toString().trim())) {
            return gType;
        }
        return "";
    }

    @Override
    public String getGName() {
        // Returns searchKey unless the box is empty and a category type is set. For example,
        // opened with a gtype and nothing typed, the query sends that type and an empty name.
        if (TextUtils.isEmpty(mBinding.auctionQueryInsideBar.editText.getText().toString().trim())) {
            if (!TextUtils.isEmpty(gType)) {
                return "";
            }
            return searchKey;
        } else {
            return searchKey;
        }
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
        return String.valueOf(page);
    }

    @Override
    public String getItemCode() {
        return itemCode;
    }

    @Override
    public String getFav() {
        // Asks for the opposite of the item's current flag: 0 gives "1" and any other value gives
        // "0"; before any item is clicked it gives "".
        if (clickBean!=null){
            if (clickBean.getIsCollection() == 0) {
                return "1";
            }
            return "0";
        }else return "";
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public String getAuctionStatus() {
        // Every query from this screen sends status "0" and an empty group id.
        return "0";
    }

    @Override
    public String getGroupid() {
        return "";
    }
}
