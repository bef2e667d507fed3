/*
 * Shows a centered popup built from the popup_check_name layout, with no behavior of its own
 * beyond BasePopupWindow.
 */
package com.aldenex.app.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.aldenex.app.R;

import razerdp.basepopup.BasePopupWindow;

public class CheckNamePopup extends BasePopupWindow {

    public CheckNamePopup(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_check_name);
    }
}
