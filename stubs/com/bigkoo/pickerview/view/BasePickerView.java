// Stand-in for Android-PickerView (com.bigkoo.pickerview), which isn't served: a Dialog with a "取消 / 确定" bar over
// the pickers of a subclass, at the bottom of the screen (or centred when built as a dialog).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BasePickerView {

    protected final Context context;
    private final boolean mIsDialog;
    private Dialog mDialog;

    BasePickerView(Context context, boolean isDialog) {
        this.context = context;
        mIsDialog = isDialog;
    }

    /** 选择器本体（每次 show 时重新创建） */
    abstract View createPickers();

    /** 点击"确定" */
    abstract void onSubmit();

    public void show() {
        if (isShowing()) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        FrameLayout bar = new FrameLayout(context);
        bar.setBackgroundColor(0xfff5f5f5);
        TextView cancel = button("取消", Gravity.START | Gravity.CENTER_VERTICAL, density);
        TextView submit = button("确定", Gravity.END | Gravity.CENTER_VERTICAL, density);
        bar.addView(cancel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        bar.addView(submit, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));
        root.addView(createPickers(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // A Dialog is used in both modes, unlike Android-PickerView, which adds its view to the
        // activity's decor view unless it is built as a dialog.
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            onSubmit();
            dialog.dismiss();
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (mIsDialog) {
                window.setGravity(Gravity.CENTER);
            } else {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        mDialog = dialog;
        dialog.show();
    }

    boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    private TextView button(String text, int gravity, float density) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(0xff057dff);
        tv.setGravity(gravity);
        tv.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        return tv;
    }
}
