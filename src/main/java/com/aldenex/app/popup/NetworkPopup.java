/*
 * A centered no-network notice whose only exit is the confirm button, because back press and
 * outside taps are both disabled. Confirming dismisses the popup and then ends the whole process
 * with System.exit(0).
 */
package com.aldenex.app.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.aldenex.app.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 无网络
 */
public class NetworkPopup extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    private TextView mTextView;

    public NetworkPopup(Context context) {
        super(context);
        mContext = context;
        mTextView = findViewById(R.id.tv_content);
        setPopupGravity(Gravity.CENTER);
        setBackPressEnable(false); //回退键-不允许
        setAllowDismissWhenTouchOutside(false); //点击外部不消失
        findViewById(R.id.tv_sure).setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_no_network);
    }

    @Override
    public void onClick(View v) {
        //确定
        int id = v.getId();
        if (id == R.id.tv_sure) {
            dismiss();
            //关闭app
            System.exit(0);
        }
    }

    /**
     * Despite its name, this takes the message text to show in tv_content, not a Context.
     */
    public void setContext(String content) {
        mTextView.setText(content);
    }
}
