/*
 * Binds sort entries to a cell showing an icon from the entity's resource id and its name. The
 * caller supplies the layout, which must contain the image and tv_name views.
 */
package com.aldenex.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldenex.app.R;
import com.aldenex.app.entity.SortEntity;

import java.util.List;

public class SortAdapter extends BaseQuickAdapter<SortEntity, BaseViewHolder> {

    public SortAdapter(int layoutResId, List<SortEntity> data) {
        super(layoutResId,data);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, SortEntity item) {
        if(item != null) {
            String name = item.getName();
            helper.setImageResource(R.id.image,item.getResId());
            helper.setText(R.id.tv_name,name);
        }
    }
}
