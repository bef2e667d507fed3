/*
 * Shows a centered popup with a scrollable list of one hundred generated text rows. The user can
 * long-press a row to drag it to a new place, and can swipe a row to open a menu on either side.
 * The constructor attaches the drag, state and swipe-menu listeners to the recycler view, then
 * binds the adapter to mDataList. The move and menu-click listeners change that same list and then
 * call the matching notify method, so the rows shown stay in step with the data. Drag state
 * changes swap each row's background between a pressed colour and a selector drawable.
 */
package com.aldenex.app.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldenex.app.R;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class TimedTaskPopup extends BasePopupWindow {
    private Context mContext;
    private SwipeRecyclerView mRecyclerView;
    private List<String> mDataList;
    private TimedTaskAdapter mAdapter;
    /**
     * Each row's string is written into tv_title of the row layout passed to the constructor. No
     * other fields of the row are bound.
     */
    class TimedTaskAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public TimedTaskAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_title, item);
        }
    }

    public TimedTaskPopup(Context context) {
        super(context);
        // The Context is kept because the animations, toasts, colours and swipe menu items below
        // all load resources through it.
        mContext = context;

        setPopupGravity(Gravity.CENTER);

        // The view is looked up in the popup_timed_task layout returned by onCreateContentView.
        // The listener fields passed below are already set, because field initializers run once
        // the super constructor returns and before the rest of this body.
        mRecyclerView = findViewById(R.id.recyclerView);
        // 开启拖拽。
        mRecyclerView.setLongPressDragEnabled(true);
        // 关闭滑动删除。
        mRecyclerView.setItemViewSwipeEnabled(false);
        // 菜单点击监听。
        mRecyclerView.setOnItemMenuClickListener(mItemMenuClickListener);
        // 设置菜单创建器。
        mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        //拖拽事件监听
        mRecyclerView.setOnItemMoveListener(onItemMoveListener);
        //拖拽状态事件监听
        mRecyclerView.setOnItemStateChangedListener(mOnItemStateChangedListener);
        // The list is built before the adapter, since the adapter is created with it. The
        // listeners later swap and remove entries in this same list.
        mDataList = createDataList();
        // Each row is inflated from item_timed_task.
        mAdapter = new TimedTaskAdapter(R.layout.item_timed_task, mDataList);
        // 设置布局管理器。
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_timed_task);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Both animations are loaded through mContext: rv_enter when the popup shows, and rv_exit
        // when it is dismissed.
        return AnimationUtils.loadAnimation(mContext, R.anim.rv_enter);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationUtils.loadAnimation(mContext, R.anim.rv_exit);
    }
    /**
     * 初始化数据源，这里模拟一百条数据。
     */
    protected List<String> createDataList() {
        // The loop runs for i from 0 to 99, so the list holds 100 entries. The first entry is
        // "第0个Item" and the last is "第99个Item". The method is protected, so a subclass can
        // override it to supply other data.
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            stringList.add("第" + i + "个Item");
        }
        return stringList;
    }
    //拖拽事件
    private OnItemMoveListener onItemMoveListener = new OnItemMoveListener() {

        // A row may only move over a row of the same view type. Returning false refuses the move
        // and leaves both the list and the views as they are.
        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            // 不同的ViewType不能拖拽换位置。
            if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) return false;
            int fromPosition = srcHolder.getAdapterPosition();
            int toPosition = targetHolder.getAdapterPosition();
            // The data is changed first and the adapter is told second. For example, dragging the
            // row at position 3 over position 4 swaps entries 3 and 4, then reports a move from 3
            // to 4.
            Collections.swap(mDataList, fromPosition, toPosition);
            mAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;// 返回true，表示处理了并可以换位置，返回false，表示你没有处理并不能换位置。
        }

        @Override
        public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            // The position is read before the removal, so the toast reports the index that was
            // removed. Rows after it move up by one.
            int position = srcHolder.getAdapterPosition();
            mDataList.remove(position);
            mAdapter.notifyItemRemoved(position);
            Toast.makeText(mContext, "现在的第" + position + "条被删除。", Toast.LENGTH_SHORT).show();
        }
    };
    //拖拽状态
    private OnItemStateChangedListener mOnItemStateChangedListener = new OnItemStateChangedListener() {
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // While a row is being dragged it gets the white_pressed colour. When the gesture ends
            // and the state returns to idle, the select_white drawable is put back. Nothing is
            // changed during a swipe.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                // 拖拽的时候添加一个特殊背景。
                viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white_pressed));
            } else if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                // 在侧滑的时候可以考虑添加点击效果。
            } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                // 在手松开的时候还原背景。。
                ViewCompat.setBackground(viewHolder.itemView, ContextCompat.getDrawable(mContext, R.drawable.select_white));
            }
        }
    };

    /**
     * 菜单创建器，在Item要创建菜单的时候调用。
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // All four menu items share this width, converted from the dp_70 dimension to pixels.
            // Each item fills the row's height.
            int width = mContext.getResources().getDimensionPixelSize(R.dimen.dp_70);

            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                    .setBackground(R.drawable.selector_red)
                    .setImage(R.mipmap.ic_action_delete)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            SwipeMenuItem closeItem = new SwipeMenuItem(mContext)
                    .setBackground(R.drawable.selector_purple)
                    .setImage(R.mipmap.ic_action_close)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            SwipeMenuItem closeLeftItem = new SwipeMenuItem(mContext)
                    .setBackground(R.drawable.selector_red)
                    .setImage(R.mipmap.ic_action_close)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            SwipeMenuItem addItem = new SwipeMenuItem(mContext)
                    .setBackground(R.drawable.selector_green)
                    .setImage(R.mipmap.ic_action_add)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            // The left menu holds the add item at index 0 and the red close item at index 1.
            swipeLeftMenu.addMenuItem(addItem); // 在Item左侧添加一个菜单。
            swipeLeftMenu.addMenuItem(closeLeftItem); // 在Item左侧添加一个菜单。

            // The order matters: the delete item is index 0 of the right menu, and the click
            // listener removes a row only for right-menu index 0. The close item at index 1 only
            // closes the menu.
            swipeRightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
            swipeRightMenu.addMenuItem(closeItem); // 在Item右侧添加一个菜单。
        }
    };
    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // The menu is closed before anything else, so no open menu is left on a row that is
            // removed below.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection();// 左侧还是右侧菜单。
            int menuPosition = menuBridge.getPosition();// 菜单在RecyclerView的Item中的Position。

            // A left-menu click only shows a toast with the row position and the menu index. The
            // data is not changed.
            if (direction == SwipeRecyclerView.LEFT_DIRECTION) {
                Toast.makeText(mContext, "list第" + adapterPosition + "; 左侧菜单第" + menuPosition, Toast.LENGTH_SHORT).show();
            } else if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                // Only the first right-menu item deletes. For example, tapping it on row 7 removes
                // entry 7 and notifies the removal at 7, after which the old row 8 becomes row 7.
                if (menuPosition == 0) {
                    mDataList.remove(adapterPosition);
                    mAdapter.notifyItemRemoved(adapterPosition);
                    Toast.makeText(mContext, "现在的第" + adapterPosition + "条被删除。", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
}
