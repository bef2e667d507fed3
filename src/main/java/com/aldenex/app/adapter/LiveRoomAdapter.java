/*
 * Shows each live-auction group as a row with the group name, a horizontal strip of its pictures,
 * and a label on the go button. Each bind builds a new HomeLiveAdapter for the group's pics. A tap
 * on any picture hands the listener a URL made from an API constant plus the group id. The
 * go-button label depends on the row position and on the status set through setLiveStatue, so that
 * status should be set before rows bind. Taps on the button itself reach the base adapter's
 * child-click listener.
 */
package com.aldenex.app.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldenex.app.R;
import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.entity.LiveEntity;
import com.aldenex.app.widget.RecycleViewDivider;

public class LiveRoomAdapter extends BaseQuickAdapter<LiveEntity.GrouplistBean, BaseViewHolder> {

    /**
     * Used to build the nested layout manager and the divider.
     */
    private Context mContext;
    /**
     * Optional receiver for picture taps; while null, those taps do nothing.
     */
    private LiveImgClickListener mLiveImgClickListener;
    /**
     * Read only for the first row: "1" and "2" pick its label, and any other value leaves the
     * label as it was.
     */
    private String liveStatue;



    public void setLiveImgClickListener(LiveImgClickListener liveImgClickListener) {
        this.mLiveImgClickListener = liveImgClickListener;
    }

    public LiveRoomAdapter(Context mContext) {
        super(R.layout.item_live);
        this.mContext = mContext;
        // Registers tv_go so its taps go to the child-click listener instead of the row click.
        addChildClickViewIds(R.id.tv_go);
    }

    public void setLiveStatue(String liveStatue){
        this.liveStatue = liveStatue;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveEntity.GrouplistBean item) {
        if (item != null) {
            helper.setText(R.id.tv_live_describe, item.getGroupname());
            RecyclerView liveRV = helper.getView(R.id.recycler_live);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            liveRV.setLayoutManager(layoutManager);
            // A recycled row keeps the same nested RecyclerView, so this check stops a second
            // divider from being added on each rebind.
            if (liveRV.getItemDecorationCount() == 0) {
                liveRV.addItemDecoration(new RecycleViewDivider(
                        mContext,
                        LinearLayoutManager.HORIZONTAL,
                        R.drawable.custom_divider));
            }
            HomeLiveAdapter liveAdapter = new HomeLiveAdapter(R.layout.item_home_live, item.getPics());
            liveAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The tapped position is ignored, so every picture in one group opens the same
                    // URL.
                    if (mLiveImgClickListener != null) {
                        mLiveImgClickListener.onLiveImgClick(ApiConstant.API_H5_LIVE_LIST + item.getGroupid());
                    }
                }
            });
            liveRV.setAdapter(liveAdapter);
            // For example, row 0 with status "2" shows "tap to enter", and row 3 always shows
            // "open today".
            int position = helper.getLayoutPosition();
            if (position == 0) {
                // If the status is something else, such as null, no text is set here, so a
                // recycled holder keeps its earlier label.
                if ("1".equals(liveStatue)) {
                    helper.setText(R.id.tv_go, "当天开放");
                } else if ("2".equals(liveStatue)) {
                    helper.setText(R.id.tv_go, "点击进入");
                }
            } else {
                helper.setText(R.id.tv_go, "当天开放");
            }
        }
    }

    /**
     * Callback that receives the H5 URL built for the tapped group.
     */
    public interface LiveImgClickListener {
        void onLiveImgClick(String url);
    }
}
