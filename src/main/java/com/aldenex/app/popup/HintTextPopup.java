/*
 * A centered hint popup built from popup_hint that the user cannot close. Back press and outside
 * taps are both disabled and there is no button, so only code holding the instance can dismiss it.
 */
package com.aldenex.app.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.aldenex.app.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 提示（无关闭交互）
 */
public class HintTextPopup extends BasePopupWindow {
    public HintTextPopup(Context context) {
        super(context);
        setBackPressEnable(false); //回退键-不允许
        setOutSideDismiss(false);// 禁止点击隐藏
        setPopupGravity(Gravity.CENTER);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_hint);
    }
}
