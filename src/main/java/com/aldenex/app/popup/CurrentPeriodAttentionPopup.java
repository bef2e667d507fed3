/*
 * A right-anchored popup that lists items in a RecyclerView and reports the item code of a tapped
 * row to a listener. The constructor builds the layout manager and adapter once, and callers then
 * pass rows in through setData. The click handler reads the tapped row back from the adapter's
 * data to get its code. The listener field is read at click time, so it can be set before or after
 * showing, and a tap with no listener does nothing.
 */
package com.aldenex.app.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldenex.app.R;
import com.aldenex.app.adapter.CurrentPeriodAttentionAdapter;
import com.aldenex.app.entity.CurrentPeriodAttentionEntity;
import com.aldenex.app.listener.CurrentAttentionItemClickListener;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 当期关注
 */
public class CurrentPeriodAttentionPopup extends BasePopupWindow {

    private CurrentAttentionItemClickListener mCurrentAttentionItemClickListener;

    public void setCurrentAttentionItemClickListener(CurrentAttentionItemClickListener attentionItemClickListener) {
        this.mCurrentAttentionItemClickListener = attentionItemClickListener;
    }

    private Context mContext;
    private RecyclerView mRecyclerView;
    private CurrentPeriodAttentionAdapter mCurrentPeriodAttentionAdapter;


    public CurrentPeriodAttentionPopup(Context context) {
        super(context);
        mContext = context;
        setPopupGravity(Gravity.RIGHT);
        setOverlayStatusbar(false);
        mRecyclerView = findViewById(R.id.recyclerView);
        // This must run after findViewById has set mRecyclerView. It creates the adapter that
        // setData fills later.
        initRv();
    }

    /**
     * 初始化RV
     */
    private void initRv() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mCurrentPeriodAttentionAdapter = new CurrentPeriodAttentionAdapter();
        mCurrentPeriodAttentionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (mCurrentAttentionItemClickListener != null) {
                    List<?> data = adapter.getData();
                    // The cast to ItemsBean holds because setData is the only place in this class
                    // that gives rows to the adapter, and it takes that type. The position indexes
                    // straight into the adapter's data list.
                    String itemcode = ((CurrentPeriodAttentionEntity.ItemsBean) data.get(position)).getItemcode();
                    mCurrentAttentionItemClickListener.onCurrentAttentionItemClick(itemcode);
                }
            }
        });
        mRecyclerView.setAdapter(mCurrentPeriodAttentionAdapter);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_current_period);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationUtils.loadAnimation(mContext, R.anim.enter_activity);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationUtils.loadAnimation(mContext, R.anim.exit_activity);
    }

    /**
     * 赋值
     *
     * @param itemsBeanList 数据集合
     */
    public void setData(List<CurrentPeriodAttentionEntity.ItemsBean> itemsBeanList) {
        if (mCurrentPeriodAttentionAdapter != null) {
            // A null or empty list only sets the empty layout and does not call setList. Rows
            // passed in by an earlier non-empty call are therefore left in the adapter.
            if (itemsBeanList != null && !itemsBeanList.isEmpty()) {
                mCurrentPeriodAttentionAdapter.setList(itemsBeanList);
            } else {
                mCurrentPeriodAttentionAdapter.setEmptyView(R.layout.empty_goods_concern);
            }
        }
    }
}
