/*
 * Lists the login identities returned after an SMS login, one row per name with a level label.
 */
package com.aldenex.app.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldenex.app.R;
import com.aldenex.app.entity.LoginSmsSuccessEntity;

import java.util.List;

public class ChooseNameAdapter extends BaseQuickAdapter<LoginSmsSuccessEntity.LoginkeysBean, BaseViewHolder> {
    public ChooseNameAdapter(@LayoutRes int layoutResId, @Nullable List<LoginSmsSuccessEntity.LoginkeysBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoginSmsSuccessEntity.LoginkeysBean item) {
        helper.setText(R.id.tv_name, item.getMname());
        // Grade "0" shows the label 泉友. Any other grade, including null, shows 会员, because the
        // comparison is made on the literal string.
        if ("0".equals(item.getMgrade())) {
            helper.setText(R.id.tv_hierarchy, "泉友");
        } else {
            helper.setText(R.id.tv_hierarchy, "会员");
        }
    }
}
