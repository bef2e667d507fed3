/*
 * A bottom popup offering a fixed list of sort options with one row selected at a time. The rows
 * come from DataServer.getDropDownList(), and the adapter receives the same entity objects.
 * Changing an entity's select flag and notifying its position therefore redraws that row. defIndex
 * tracks the selected row. A tap on a different row moves the selection, reports that row's sort,
 * sort type and name to the listener, and dismisses the popup.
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
import com.aldenex.app.adapter.DropDownAdapter;
import com.aldenex.app.entity.DropDownEntity;
import com.aldenex.app.util.DataServer;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 排序筛选
 */
public class DropDownPopup extends BasePopupWindow {
    private Context mContext;
    private RecyclerView recyclerView;
    private DropDownAdapter mDropDownAdapter;
    private DropDownListener mDropDownListener;
    private List<DropDownEntity> entityList;
    /**
     * Index of the selected row, starting at 2. This requires the list to hold at least three
     * entries before the first tap on another row.
     */
    private int defIndex = 2;

    public DropDownPopup(Context context, DropDownListener dropDownListener) {
        super(context);
        mContext = context;
        mDropDownListener = dropDownListener;
        setPopupGravity(Gravity.BOTTOM);
        recyclerView = findViewById(R.id.recyclerView);
        mDropDownAdapter = new DropDownAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mDropDownAdapter);
        entityList = DataServer.getDropDownList();
        mDropDownAdapter.setList(entityList);
        mDropDownAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping the row that is already selected does nothing and leaves the popup open.
                if (defIndex == position) return;
                // The old row is cleared and redrawn before the new one is set, so at most one row
                // shows as selected.
                DropDownEntity preEntity = entityList.get(defIndex);
                preEntity.setSelect(false);
                mDropDownAdapter.notifyItemChanged(defIndex);
                DropDownEntity entity = entityList.get(position);
                // A null entry still moves defIndex and dismisses the popup, but it reports
                // nothing and leaves no row marked selected.
                if (entity != null) {
                    entity.setSelect(true);
                    mDropDownAdapter.notifyItemChanged(position);
                    if (mDropDownListener != null) {
                        mDropDownListener.onDropDown(entity.getSort(), entity.getSortType(), entity.getName());
                    }
                }
                defIndex = position;
                dismiss();
            }
        });
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_my_drop_down_expanded);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationUtils.loadAnimation(mContext, R.anim.rv_enter);
    }


    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationUtils.loadAnimation(mContext, R.anim.rv_exit);
    }

    public interface DropDownListener {
        void onDropDown(String sort, String sortType, String name);
    }
}
