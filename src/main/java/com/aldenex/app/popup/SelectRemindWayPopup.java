/*
 * Shows a bottom sheet with two choices. It reports the tapped one as 0 or 1 through
 * SelectRemindWayPopupOnClickListener.obtainMessage, then closes.
 */
package com.aldenex.app.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.aldenex.app.R;

import razerdp.basepopup.BasePopupWindow;

public class SelectRemindWayPopup extends BasePopupWindow  implements View.OnClickListener {
    private TextView tv1;
    private TextView tv2;

    public interface SelectRemindWayPopupOnClickListener{
        void obtainMessage(int way);
    }

    private SelectRemindWayPopupOnClickListener mSelectRemindWayPopupOnClickListener;

    public void setSelectRemindWayPopupOnClickListener(SelectRemindWayPopupOnClickListener onClickListener){
        mSelectRemindWayPopupOnClickListener = onClickListener;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_drugway_1:
                // The popup closes only when a listener is set. With no listener, taps on either
                // option report nothing and leave it open.
                if (mSelectRemindWayPopupOnClickListener != null) {
                    mSelectRemindWayPopupOnClickListener.obtainMessage(0);
                    dismiss();
                }
                break;
            case R.id.tv_drugway_2:
                if (mSelectRemindWayPopupOnClickListener != null) {
                    mSelectRemindWayPopupOnClickListener.obtainMessage(1);
                    dismiss();
                }
                break;
            default:
                break;
        }
    }


    /**
     * The constructor wires only the two option views to this popup, so onClick sees just their
     * ids, and the default branch covers anything else.
     */
    public SelectRemindWayPopup(Context context){
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        tv1 = findViewById(R.id.tv_drugway_1);
        tv2 = findViewById(R.id.tv_drugway_2);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
    }
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_selectremindway);
    }
}
