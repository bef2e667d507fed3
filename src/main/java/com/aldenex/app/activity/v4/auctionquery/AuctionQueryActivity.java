/*
 * Builds the auction search screen: a keyword box, optional start and end dates, category tags and
 * saved search history, all placed in a header above a two-column grid of ranked keywords. The
 * presenter's two callbacks fill the category tags and the keyword grid. Picking a category or
 * history tag writes its name into the box and records it in gType and skey. The text watcher
 * clears that choice once the user types something else. A search, or a tap on a grid keyword,
 * opens AuctionQueryResultActivity with the keyword, category id and date range; a new keyword is
 * also saved to the label table and the history tags are rebuilt.
 */
package com.aldenex.app.activity.v4.auctionquery;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.aldenex.app.R;
import com.aldenex.app.activity.v4.auctionqueryresult.AuctionQueryResultActivity;
import com.aldenex.app.activity.v4.login.LoginActivity;
import com.aldenex.app.adapter.SearchFindAdapter;
import com.aldenex.app.base.BaseMvpActivity;
import com.aldenex.app.base.HxApplication;
import com.aldenex.app.databinding.ActivityAuctionQueryBinding;
import com.aldenex.app.db.LabelEntityDao;
import com.aldenex.app.entity.KeywordRankingEntity;
import com.aldenex.app.entity.LabelEntity;
import com.aldenex.app.entity.SearchTypeEntity;
import com.aldenex.app.event.AddLabelEvent;
import com.aldenex.app.event.DeleteLabelEvent;
import com.aldenex.app.util.DataUtils;
import com.aldenex.app.widget.MyGridLayoutManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AuctionQueryActivity extends BaseMvpActivity<AuctionQueryPresenterImpl> implements AuctionQueryContract.AuctionQueryView, View.OnClickListener {
    /**
     * Inflated in onCreate; initLayoutResID and initView both read it.
     */
    private ActivityAuctionQueryBinding mBinding;

    private SearchFindAdapter mSearchFindAdapter;

    private LinearLayout mLlTag;

    private TextView mTvStartDate;
    private TextView mTvEndDate;

    /**
     * Ranked keywords from the server, in grid order; a grid click reads its entry by position.
     */
    private List<String> searchFindArray;
    /**
     * One tag list per category group; entry 0 is the group itself, and its subtypes follow.
     */
    private List<List<SearchTypeEntity.GytpeBean.SubtypeBean>> tagList;
    /**
     * One adapter per category group, built by initTypeTag in the same order as tagList and
     * tagViewList, so index i means the same group in all three lists.
     */
    private List<TagAdapter> tagAdapterList;
    private List<TagFlowLayout> tagViewList;

    private TimePickerView pvTime;
    /**
     * Holds "start" or "end", set just before pvTime.show(), so the picker knows which date field
     * to fill.
     */
    private String timeFlag;

    private LabelEntityDao mLabelEntityDao;
    /**
     * In-memory copy of the saved LabelEntity rows, kept in step with the DAO on insert and
     * delete-all; it backs the history tags.
     */
    private List<LabelEntity> historyList;
    private LinearLayout mLlHistory;

    private TagFlowLayout mTagFlowLayout;
    private ImageView mIvDelete;

    private ImageView mIvStartTimeClear;
    private ImageView mIvEndTimeClear;

    private RelativeLayout mRlTimeStart;
    private RelativeLayout mRlTimeEnd;

    /**
     * Type id of the selected category tag, or "" when the search is a plain keyword; a non-empty
     * value lets a search run even with an empty box.
     */
    private String gType = "";
    /**
     * Name of the tag last chosen (category or history). The text watcher compares the box against
     * it to tell a programmatic setText from user typing.
     */
    private String skey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).navigationBarDarkIcon(true)
                .statusBarColor(R.color.app_color_white).navigationBarColor(R.color.app_color_white).init();
        // mBinding is assigned before the base class's onCreate runs, because initLayoutResID and
        // initView dereference it.
        mBinding = ActivityAuctionQueryBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View initLayoutResID() {
        return mBinding.getRoot();
    }

    @Override
    protected void initView() {
        // The lists and the DAO are created before initRv, because initRv calls initHistory, which
        // loads rows through mLabelEntityDao into historyList.
        searchFindArray = new ArrayList<>();
        tagList = new ArrayList<>();
        tagAdapterList = new ArrayList<>();
        tagViewList = new ArrayList<>();
        historyList = new ArrayList<>();
        mLabelEntityDao = HxApplication.getDaoSession().getLabelEntityDao();
        initRv();
        initTimePicker();
        addListener();
        clickListener();
        presenter.searchType();
        presenter.getKeywordRanking();
    }

    private void initHistory() {
        // Loads every saved label, appends it to historyList, and shows the history block only
        // when at least one exists.
        List<LabelEntity> list = mLabelEntityDao.loadAll();
        if (list != null && !list.isEmpty()) {
            historyList.addAll(list);
        }
        if (historyList.size() > 0) {
            mLlHistory.setVisibility(View.VISIBLE);
            updateHistory();
        } else {
            mLlHistory.setVisibility(View.GONE);
        }
    }

    private void updateHistory() {
        // Builds a new adapter on each call, so the flow layout shows the current historyList
        // after an add.
        TagAdapter tagAdapter = new TagAdapter<LabelEntity>(historyList) {

            @Override
            public View getView(FlowLayout parent, int position, LabelEntity labelEntity) {
                View view = LayoutInflater.from(AuctionQueryActivity.this).inflate(R.layout.layout_tag_no_background, parent, false);
                TextView tv = view.findViewById(R.id.tv_name);
                tv.setText(labelEntity.getName());
                return view;
            }
        };
        mTagFlowLayout.setAdapter(tagAdapter);
        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                LabelEntity labelEntity = historyList.get(position);
                if (labelEntity != null) {
                    // A history tag is a plain keyword search, so any category id is dropped.
                    gType = "";
                    skey = labelEntity.getName();
                }
                // Setting the text fires afterTextChanged, but the text now equals skey, so the
                // watcher returns early and keeps the choice. The cursor is then moved to the end
                // of the text.
                mBinding.etSearch.setText(skey);
                mBinding.etSearch.setSelection(mBinding.etSearch.getText().toString().trim().length());
                return false;
            }
        });
    }

    private void initTimePicker() {
        pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // timeFlag is always set by the start or end row click before the picker opens, so
                // it is not null here.
                if (timeFlag.equals("start")) {
                    mTvStartDate.setText(DataUtils.getTime(date, "yyyy-MM-dd"));
                    mIvStartTimeClear.setVisibility(View.VISIBLE);
                } else {
                    mTvEndDate.setText(DataUtils.getTime(date, "yyyy-MM-dd"));
                    mIvEndTimeClear.setVisibility(View.VISIBLE);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(false)
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();
    }


    private void clickListener() {
        mBinding.tvSearch.setOnClickListener(this);
        mBinding.ibBack.setOnClickListener(this);
    }

    private void addListener() {
        //输入框监听
        mBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String et_s = editable.toString().trim();

                // Equal text means the change came from a tag click, which set skey first. For
                // example, choosing tag "Ink" sets skey to "Ink" and then the text to "Ink", so
                // the choice stays. Typing "Inks" differs, so the category and skey are cleared
                // and every group's selection is emptied.
                if ((skey.equals(et_s))) {
                    return;
                }

                gType = "";
                skey = "";

                for (int position = 0; position < tagAdapterList.size(); position++) {
                    tagAdapterList.get(position).setSelectedList(new HashSet<Integer>());
                }
            }
        });

        //设置软件盘的搜索按钮事件
        mBinding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key runs the same path as tapping the search button. Other
                // actions fall through, and false leaves default handling in place.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        mBinding.tvSearch.performClick();
                        break;
                }
                return false;
            }
        });

        //延时打开软键盘
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                showInput();
            }
        };
        // Shows the keyboard half a second after setup, so the box is focused when the screen
        // opens.
        handler.postDelayed(runnable, 500);
    }

    /**
     * 收起软键盘
     */
    @Override
    public void closeInput() {
        // Hides the keyboard using the window token of whichever view has focus. It does nothing
        // when no view is focused.
        if (AuctionQueryActivity.this.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(HxApplication.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(AuctionQueryActivity.this.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * 展示软键盘
     */
    public void showInput() {
        mBinding.etSearch.requestFocus();
        ((InputMethodManager) context.getSystemService(HxApplication.INPUT_METHOD_SERVICE)).showSoftInput(mBinding.etSearch, InputMethodManager.SHOW_IMPLICIT);
    }

    private void initRv() {
        // Two columns. The header views are looked up before initHistory and initListener, which
        // use them. The header is inflated without a parent and attached to the adapter
        // afterwards.
        MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(this, 2);
        mBinding.recyclerView.setLayoutManager(myGridLayoutManager);
        mSearchFindAdapter = new SearchFindAdapter(R.layout.item_search_find);
        View headView = LayoutInflater.from(this).inflate(R.layout.header_power_search, null);
        mTvStartDate = headView.findViewById(R.id.tv_date_start);
        mTvEndDate = headView.findViewById(R.id.tv_date_end);
        mLlHistory = headView.findViewById(R.id.ll_history);
        mTagFlowLayout = headView.findViewById(R.id.tagFlowLayout);
        mLlTag = headView.findViewById(R.id.ll_tag);
        mIvDelete = headView.findViewById(R.id.iv_delete);
        mRlTimeStart = headView.findViewById(R.id.rl_time_start);
        mRlTimeEnd = headView.findViewById(R.id.rl_time_end);
        mIvStartTimeClear = headView.findViewById(R.id.iv_start_time_clear);
        mIvEndTimeClear = headView.findViewById(R.id.iv_end_time_clear);
        initHistory();
        initListener();
        mSearchFindAdapter.addHeaderView(headView);
        mBinding.recyclerView.setAdapter(mSearchFindAdapter);
        mSearchFindAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A grid keyword is searched on its own, with no category, but uses the currently
                // chosen date range. Empty date fields are sent as "".
                String startTime = mTvStartDate.getText().toString().trim();
                String endTime = mTvEndDate.getText().toString().trim();

                Intent intent = new Intent(AuctionQueryActivity.this, AuctionQueryResultActivity.class);
                intent.putExtra("gtype", "");
                intent.putExtra("skey", searchFindArray.get(position));
                intent.putExtra("gid", "");
                intent.putExtra("timeStart", startTime);
                intent.putExtra("timeEnd", endTime);
                startActivity(intent);
            }
        });
    }

    private void initListener() {
        mRlTimeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeInput();
                // Hides the keyboard so it does not cover the picker.
                timeFlag = "start";
                if (pvTime != null) {
                    pvTime.show();
                }
            }
        });

        mRlTimeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeInput();
                timeFlag = "end";
                if (pvTime != null) {
                    pvTime.show();
                }
            }
        });

        mIvStartTimeClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing a date leaves an empty string, which the search sends as no bound.
                mTvStartDate.setText("");
                mIvStartTimeClear.setVisibility(View.GONE);
            }
        });

        mIvEndTimeClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvEndDate.setText("");
                mIvEndTimeClear.setVisibility(View.GONE);
            }
        });


        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empties the in-memory list and every stored label, hides the block and posts
                // DeleteLabelEvent so other listeners can react. The old adapter stays on the flow
                // layout but is hidden until the next save rebuilds it.
                historyList.clear();
                mLabelEntityDao.deleteAll();
                mLlHistory.setVisibility(View.GONE);
                EventBus.getDefault().post(new DeleteLabelEvent());
            }
        });
    }

    @Override
    protected String loadingMsg() {
        return getString(R.string.loading);
    }

    @Override
    protected AuctionQueryPresenterImpl initPresenter() {
        return new AuctionQueryPresenterImpl(this);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ib_back) {
            closeInput();
            finish();
        } else if (id == R.id.tv_search) {
            String keyword = mBinding.etSearch.getText().toString().trim();
            // Only blocked when there is neither typed text nor a chosen category.
            if (TextUtils.isEmpty(keyword) && TextUtils.isEmpty(gType)) {
                Toast.makeText(AuctionQueryActivity.this, "请输入搜索关键词!", Toast.LENGTH_SHORT).show();
                return;
            }
            String timeStart = mTvStartDate.getText().toString().trim();
            String timeEnd = mTvEndDate.getText().toString().trim();
            Intent intent = new Intent(AuctionQueryActivity.this, AuctionQueryResultActivity.class);
            intent.putExtra("gtype", gType);
            // With a category, the category name in skey is sent rather than the box text. With no
            // category, the trimmed box text is sent.
            if (TextUtils.isEmpty(gType)) {
                intent.putExtra("skey", keyword);
            } else {
                intent.putExtra("skey", skey);
            }
            intent.putExtra("gid", "");
            intent.putExtra("timeStart", timeStart);
            intent.putExtra("timeEnd", timeEnd);
            startActivity(intent);
            // The grid loses focus and the keyboard is hidden after the result screen is started.
            RecyclerView recyclerView = mBinding.recyclerView;
            recyclerView.setFocusable(false);
            recyclerView.setFocusableInTouchMode(false);
            closeInput();

            boolean flag = false;
            // Keywords are saved at most once, by exact match on the trimmed text. For example,
            // searching "vase" twice stores one row.
            for (int i = 0; i < historyList.size(); i++) {
                if (keyword.equals(historyList.get(i).getName())) {
                    flag = true;
                    break;
                }
            }
            if (flag) {
                return;
            }
            // A new keyword is written to the DAO and to historyList, the history tags are
            // rebuilt, and AddLabelEvent is posted.
            LabelEntity labelEntity = new LabelEntity();
            labelEntity.setName(keyword);
            mLabelEntityDao.insert(labelEntity);
            historyList.add(labelEntity);
            mLlHistory.setVisibility(View.VISIBLE);
            updateHistory();
            EventBus.getDefault().post(new AddLabelEvent());
        }
    }

    @Override
    public void onSearchTypeSuccess(SearchTypeEntity entity) {
        // An error value of "0" means success. Any other value is acted on only if it contains
        // "-1020"; every other error is ignored.
        if ("0".equals(entity.getError())) {
            List<SearchTypeEntity.GytpeBean> gytpeBeans = entity.getGytpe();
            if (gytpeBeans != null && gytpeBeans.size() > 0) {
                mLlTag.setVisibility(View.VISIBLE);
                for (int i = 0; i < gytpeBeans.size(); i++) {
                    List<SearchTypeEntity.GytpeBean.SubtypeBean> list = new ArrayList<>();
                    SearchTypeEntity.GytpeBean gytpeBean = gytpeBeans.get(i);
                    if (gytpeBean != null) {
                        String typeName = gytpeBean.getTypename();

                        // A synthetic first tag is made from the group's own name and id, so the
                        // whole group can be chosen. For example, group "Art" with subtypes "Oil"
                        // and "Ink" gives the tags [Art, Oil, Ink].
                        SearchTypeEntity.GytpeBean.SubtypeBean subtypeBean = new SearchTypeEntity.GytpeBean.SubtypeBean();
                        subtypeBean.setTypename(typeName);
                        subtypeBean.setTypeid(gytpeBean.getTypeid());
                        list.add(subtypeBean);
                        List<SearchTypeEntity.GytpeBean.SubtypeBean> subtypeBeanList = gytpeBean.getSubtype();
                        if (subtypeBeanList != null && !subtypeBeanList.isEmpty()) {
                            list.addAll(subtypeBeanList);
                        }

                        // Always true here, since the group tag was just added. Each non-null
                        // group gets one single-choice flow layout, added to the header in server
                        // order.
                        if (list.size() > 0) {
                            TagFlowLayout tagFlowLayout = new TagFlowLayout(this);
                            tagFlowLayout.setMaxSelectCount(1);
                            mLlTag.addView(tagFlowLayout);
                            tagViewList.add(tagFlowLayout);

                            tagList.add(list);
                        }
                    }
                }
                // The adapters are attached only after every group's layout and list exist,
                // keeping the three lists' indexes aligned.
                initTypeTag();
            } else {
                mLlTag.setVisibility(View.GONE);
            }

        } else {
            // Treated as an expired login: the session is cleared, the user is told, the login
            // screen is opened and this screen closes.
            if (entity.getError().indexOf("-1020") != -1) {
                loginFailure();
                Toast.makeText(context, "登陆失效，请重新登陆！", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
        }
    }

    @Override
    public void onKeywordRankingSuccess(KeywordRankingEntity entity) {
        // Ranked keywords are appended only on code 200 with non-empty data.
        if (entity.getCode() == 200) {
            List<String> data = entity.getData();
            if (!data.isEmpty()) {
                searchFindArray.addAll(data);
                mSearchFindAdapter.setList(searchFindArray);
            }
        }
    }


    @Override
    public void onError(String msg) {

    }

    private void initTypeTag() {
        for (int i = 0; i < tagViewList.size(); i++) {
            // A copy of the loop index is captured by the click listener so it knows which group
            // it belongs to.
            int finalI = i;
            TagFlowLayout tagFlowLayout = tagViewList.get(finalI);
            List<SearchTypeEntity.GytpeBean.SubtypeBean> arrayListFinal = tagList.get(i);
            TagAdapter tagAdapter = new TagAdapter<SearchTypeEntity.GytpeBean.SubtypeBean>(arrayListFinal) {

                @Override
                public View getView(FlowLayout parent, int position, SearchTypeEntity.GytpeBean.SubtypeBean subtypeBean) {
                    View view = LayoutInflater.from(AuctionQueryActivity.this).inflate(R.layout.layout_power_search_tag, parent, false);
                    TextView tv = view.findViewById(R.id.tv_name);
                    tv.setText(subtypeBean.getTypename());
                    // Position 0 is the group tag made in onSearchTypeSuccess, so it is drawn
                    // bold.
                    if (position == 0) {
                        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                    return view;
                }
            };
            tagAdapterList.add(tagAdapter);
            tagFlowLayout.setAdapter(tagAdapter);
            tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Clears every other group's selection, so at most one tag across all groups
                    // is selected.
                    for (int i = 0; i < tagViewList.size(); i++) {
                        if (finalI != i) {
                            tagAdapterList.get(i).setSelectedList(new HashSet<Integer>());
                        }
                    }
                    SearchTypeEntity.GytpeBean.SubtypeBean subtypeBean = arrayListFinal.get(position);
                    if (subtypeBean != null) {
                        // The chosen tag's id and name become the search category. The text set
                        // below equals skey, so the watcher keeps them.
                        gType = subtypeBean.getTypeid();
                        skey = subtypeBean.getTypename();
                    }
                    mBinding.etSearch.setText(skey);
                    mBinding.etSearch.setSelection(mBinding.etSearch.getText().toString().trim().length());
                    return true;
                }
            });
        }
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        // The tag lists are emptied and set to null before the base class tears down.
        releaseViewOrRes();
        super.onDestroy();
    }

    private void releaseViewOrRes() {
        if (tagViewList != null) {
            tagViewList.clear();
            tagViewList = null;
        }
        if (tagAdapterList != null) {
            tagAdapterList.clear();
            tagAdapterList = null;
        }
        if (tagList != null) {
            tagList.clear();
            tagList = null;
        }
    }
}
