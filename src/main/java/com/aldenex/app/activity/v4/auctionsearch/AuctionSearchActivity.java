/*
 * Runs the auction search screen, which has a text box with a search button, a saved-history tag
 * cloud, a "guess" tag cloud and a two-column hot-keyword grid. History is read from the local DAO
 * at startup. The guess and hot lists are fetched through the presenter and come back to
 * onKeywordRankingSuccess and onSearchHotSuccess, which refill the same lists the adapters already
 * wrap. Every tap on a tag, a grid item or the search button goes through toSearchResult, which
 * opens a web page with the escaped keyword, and only searches from the search button are saved to
 * history. Touching outside the focused text box hides the keyboard, and the keyboard is raised
 * shortly after startup.
 */
package com.aldenex.app.activity.v4.auctionsearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.aldenex.app.R;
import com.aldenex.app.activity.v4.web.V4WebActivity;
import com.aldenex.app.adapter.HotSearchKeyAdapter;
import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.base.BaseMvpActivity;
import com.aldenex.app.base.HxApplication;
import com.aldenex.app.databinding.ActivityAuctionSearchBinding;
import com.aldenex.app.db.AuctionSearchHistoryBeanDao;
import com.aldenex.app.db.bean.AuctionSearchHistoryBean;
import com.aldenex.app.entity.AuctionSearchHotEntity;
import com.aldenex.app.entity.KeywordRankingEntity;
import com.aldenex.app.util.DarkModeUtils;
import com.aldenex.app.util.EscapeUtils;
import com.aldenex.app.util.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class AuctionSearchActivity extends BaseMvpActivity<AuctionSearchPresenterImpl> implements AuctionSearchContract.AuctionSearchView, View.OnClickListener {
    private ActivityAuctionSearchBinding mBinding;
    /**
     * Holds the last keyword delivered through onNewIntent; the search button reads the text box
     * instead, through a local variable of the same name.
     */
    private String searchKey;
    /**
     * Built in updateHistory over historyList; the tv_search path calls notifyDataChanged on it
     * after appending a row.
     */
    private TagAdapter mHistoryAdapter;
    /**
     * In-memory copy of the saved history rows; tag positions in tflHistory index straight into
     * it, so it must stay in step with both the adapter and the table.
     */
    private List<AuctionSearchHistoryBean> historyList;
    private AuctionSearchHistoryBeanDao mAuctionSearchHistoryBeanDao;
    /**
     * The same list object is wrapped by mGuessAdapter and refilled in place, so it is never
     * replaced.
     */
    private List<String> guessList;
    private TagAdapter mGuessAdapter;
    private HotSearchKeyAdapter mHotSearchKeyAdapter;
    /**
     * Backs the hot grid; grid click positions index into it.
     */
    private List<AuctionSearchHotEntity.DataDTO> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Bar colours are set, and dark icons are used only when the app is not in dark mode.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(!DarkModeUtils.isDarkMode(this))
                .navigationBarDarkIcon(!DarkModeUtils.isDarkMode(this))
                .statusBarColor(R.color.app_search_price_bg)
                .navigationBarColor(R.color.app_search_price_bg)
                .init();
        // Created before super.onCreate so the binding already exists if the base class asks
        // initLayoutResID for the layout during creation.
        mBinding = ActivityAuctionSearchBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View initLayoutResID() {
        // Returns the root of the binding made in onCreate, so it must not run before that
        // inflation.
        return mBinding.getRoot();
    }

    @Override
    protected void initView() {
        // The lists are created before the init helpers below because each adapter wraps these
        // exact instances, and later callbacks fill them in place.
        historyList = new ArrayList<>();
        guessList = new ArrayList<>();
        dataList = new ArrayList<>();

        // Must be set before initHistory, which reads the saved rows through it.
        mAuctionSearchHistoryBeanDao = HxApplication.getDaoSession().getAuctionSearchHistoryBeanDao();
        initHistory();
        initGuess();
        initRv();
        initListener();
        // Both requests are asynchronous and independent; their results arrive in
        // onSearchHotSuccess and onKeywordRankingSuccess in either order.
        presenter.getSearchHot();
        presenter.getKeywordRanking();
        // Handler() binds to the current thread's looper, the main one in initView, so the
        // keyboard is shown on the UI thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //执行弹出软键盘的代码
                showSoftInputFromWindow(AuctionSearchActivity.this, mBinding.editText);
            }
        }, 800);//800毫秒后执行Runnable中的run方法
    }

    private void initGuess() {
        mGuessAdapter = new TagAdapter<String>(guessList) {
            //重写View getView(FlowLayout parent, int position, T t);这个方法，定义流式布局里view的样式。
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(AuctionSearchActivity.this).inflate(R.layout.layout_tag_no_background, parent, false);
                ((TextView) view.findViewById(R.id.tv_name)).setText(s);
                return view;
            }
        };
        mBinding.tflGuess.setAdapter(mGuessAdapter);
        //设置流式布局TagClick事件
        mBinding.tflGuess.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position indexes guessList directly, which matches the adapter's order.
                String str = guessList.get(position);
                toSearchResult(str);
                // Taps on guess and history tags open results without adding anything to history.
                closeInput();
                return false;
            }
        });
    }

    private void initHistory() {
        // Loads every saved row; a null or empty result leaves historyList empty and the history
        // panel hidden.
        List<AuctionSearchHistoryBean> list = mAuctionSearchHistoryBeanDao.loadAll();
        if (list != null && !list.isEmpty()) {
            historyList.addAll(list);
        }
        updateHistory();
        if (historyList.size() > 0) {
            mBinding.rlHistory.setVisibility(View.VISIBLE);
        } else {
            mBinding.rlHistory.setVisibility(View.GONE);
        }

    }

    private void updateHistory() {
        // Builds a fresh adapter over historyList on each call; later changes to the list only
        // appear after notifyDataChanged on this adapter.
        mHistoryAdapter = new TagAdapter<AuctionSearchHistoryBean>(historyList) {
            //重写View getView(FlowLayout parent, int position, T t);这个方法，定义流式布局里view的样式。
            @Override
            public View getView(FlowLayout parent, int position, AuctionSearchHistoryBean auctionSearchHistoryBean) {
                View view = LayoutInflater.from(AuctionSearchActivity.this).inflate(R.layout.layout_tag_no_background, parent, false);
                ((TextView) view.findViewById(R.id.tv_name)).setText(auctionSearchHistoryBean.getName());
                return view;
            }
        };
        mBinding.tflHistory.setAdapter(mHistoryAdapter);
        //设置流式布局TagClick事件
        mBinding.tflHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String str = historyList.get(position).getName();
                toSearchResult(str);
                closeInput();
                return false;
            }
        });
    }

    private void initRv() {
        // Two columns, so hot keywords fill left then right on each row.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2);
        mBinding.recyclerView.setLayoutManager(mGridLayoutManager);
        mHotSearchKeyAdapter = new HotSearchKeyAdapter();
        mBinding.recyclerView.setAdapter(mHotSearchKeyAdapter);
        mHotSearchKeyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // dataList is the same list passed to setList in onSearchHotSuccess, so the click
                // position matches the grid item.
                String str = dataList.get(position).getContent();
                toSearchResult(str);
                closeInput();
            }
        });
    }

    private void toSearchResult(String str) {
        // The keyword goes through EscapeUtils.escape and is then added after '&' as the skey
        // parameter. The full URL travels to V4WebActivity under the webUrl extra.
        String key = EscapeUtils.escape(str);
        Intent intent = new Intent(context, V4WebActivity.class);
        intent.putExtra("webUrl", ApiConstant.API_H5_AUCTION_SEARCH + "&skey=" + key);
        startActivity(intent);
    }

    private void initListener() {
        mBinding.ivBack.setOnClickListener(this);
        mBinding.ivDelete.setOnClickListener(this);
        mBinding.tvSearch.setOnClickListener(this);
        mBinding.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Empty or whitespace-only input shows a toast and returns true, which marks the
                // action as handled.
                if (TextUtils.isEmpty(mBinding.editText.getText().toString().trim())) {
                    ToastUtils.s(AuctionSearchActivity.this, "请输入搜索内容");
                    return true;
                }
                // Only the search action is forwarded to the button, so history saving in onClick
                // runs just as it does for a tap. Other actions return false and keep their
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mBinding.tvSearch.performClick();
                }
                return false;
            }
        });
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a non-empty extra replaces the text. The cursor goes to the trimmed length, which
        // is the end when the key has no surrounding spaces; for example, 'vase' puts it at 4.
        searchKey = intent.getStringExtra("searchKey");
        if (!TextUtils.isEmpty(searchKey)) {
            mBinding.editText.setText(searchKey);
            mBinding.editText.setSelection(mBinding.editText.getText().toString().trim().length());
        }
    }

    @Override
    protected String loadingMsg() {
        return getString(R.string.loading);
    }

    @Override
    protected AuctionSearchPresenterImpl initPresenter() {
        return new AuctionSearchPresenterImpl(this);
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                clearHistory();
                break;
            case R.id.tv_search:
                // This local shadows the searchKey field. It is trimmed, so '  vase ' is searched
                // and saved as 'vase'.
                String searchKey = mBinding.editText.getText().toString().trim();
                if (TextUtils.isEmpty(searchKey)) {
                    ToastUtils.s(this, "请输入搜索内容");
                    return;
                }
                // The results page opens before the duplicate check, so a repeated keyword is
                // still searched but is not saved twice.
                toSearchResult(searchKey);
                // Exact, case-sensitive match: with 'vase' saved, 'vase' returns here, while
                // 'Vase' is added as a new row.
                for (int i = 0; i < historyList.size(); i++) {
                    if (searchKey.equals(historyList.get(i).getName())) {
                        return;
                    }
                }
                AuctionSearchHistoryBean bean = new AuctionSearchHistoryBean();
                bean.setName(searchKey);
                // The row is written to the table and then appended to the list so the tag cloud
                // and the table agree. The panel is shown in case history was empty or had been
                // cleared.
                mAuctionSearchHistoryBeanDao.insert(bean);
                historyList.add(bean);
                mBinding.rlHistory.setVisibility(View.VISIBLE);
                mHistoryAdapter.notifyDataChanged();

                break;
        }
    }

    /**
     * Empties the list and the table together. The adapter is not notified and the panel is simply
     * hidden; the next saved search notifies it with the new contents.
     */
    private void clearHistory() {
        historyList.clear();
        mAuctionSearchHistoryBeanDao.deleteAll();
        mBinding.rlHistory.setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        super.finish();
        // Zero for both resources turns off the exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Checked only on ACTION_DOWN, and the event always goes on to super, so hiding the
        // keyboard never swallows the touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // v is non-null here because isShouldHideInput returns false for a null view.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean isShouldHideInput(View view, MotionEvent event) {
        if (view != null && (view instanceof EditText)) {
            // The touch point and getLocationInWindow are compared as window positions. With the
            // box at (40, 100) and size 600x80, the inside is x 40..640 and y 100..180. A touch at
            // (700, 120) is outside and returns true. The comparisons are strict, so a touch
            // exactly on an edge also counts as outside.
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
        return false;
    }

    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        //使EditText触摸获取焦点
        editText.setFocusable(true);
        // Focus is taken before showSoftInput because the input method attaches to the focused
        // view.
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    @Override
    public void onKeywordRankingSuccess(KeywordRankingEntity entity) {
        // Only code 200 is handled; any other code leaves the guess panel as it was.
        if (entity.getCode() == 200) {
            List<String> list = entity.getData();
            // A null or empty list keeps the previous guesses. The panel then shows whatever was
            // loaded before, or stays hidden if nothing was.
            if (list != null && !list.isEmpty()) {
                guessList.clear();
                guessList.addAll(list);
            }
            if (guessList.size() > 0) {
                mGuessAdapter.notifyDataChanged();
                mBinding.rlGuess.setVisibility(View.VISIBLE);
            } else {
                mBinding.rlGuess.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSearchHotSuccess(AuctionSearchHotEntity entity) {
        if (entity.getCode() == 200) {
            List<AuctionSearchHotEntity.DataDTO> list = entity.getData();
            // Unlike the guesses, an empty list here clears dataList and hides the section; only a
            // null list keeps the old entries.
            if (list != null) {
                dataList.clear();
                dataList.addAll(list);
            }
            if (dataList.size() > 0) {
                // Hands the adapter the same dataList that the grid click listener reads.
                mHotSearchKeyAdapter.setList(dataList);
                mBinding.tvHot.setVisibility(View.VISIBLE);
                mBinding.rlHot.setVisibility(View.VISIBLE);
            } else {
                mBinding.tvHot.setVisibility(View.GONE);
                mBinding.rlHot.setVisibility(View.GONE);
            }
        }
    }
}
