/*
 * Shows a centered hint popup attached to a fragment, built from the popup_no_qr layout. Its only
 * wired control, the tv_sure view, closes the popup when tapped.
 */
package com.aldenex.app.popup;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.aldenex.app.R;

import razerdp.basepopup.BasePopupWindow;

public class NoQrHintPopup extends BasePopupWindow implements View.OnClickListener {

    private TextView mTvSure;

    public NoQrHintPopup(Fragment fragment) {
        super(fragment);
        setPopupGravity(Gravity.CENTER);

        mTvSure = findViewById(R.id.tv_sure);
        mTvSure.setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_no_qr);
    }

    @Override
    public void onClick(View v) {
        // Only tv_sure is registered with this listener, so any other id passes through with no
        // action.
        switch (v.getId()){
            case R.id.tv_sure:
                dismiss();
                break;

        }
    }

}
