/*
 * Shows a centered popup for a failed image search. It has two image slots loaded through Glide,
 * an error hint, and a tv_take control that closes it. Callers fill it through setImgRes and
 * setImageResult.
 */
package com.aldenex.app.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldenex.app.R;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SearchImageFailPopup extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;
    private TextView mTvTake;
    private ImageView mIvLeft;
    private ImageView mIvRight;
    private TextView mTvErrorHint;

    public SearchImageFailPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        mContext = context;
        mTvTake = findViewById(R.id.tv_take);
        mIvLeft = findViewById(R.id.iv_left);
        mIvRight = findViewById(R.id.iv_right);
        mTvErrorHint = findViewById(R.id.tv_result_error_hint);

        mTvTake.setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_search_img_fail);
    }

    public void setImgRes(List<String> resList){
        // The list must hold exactly two urls: the first goes to the left image, the second to the
        // right. A list of any other size leaves both images unchanged, and a null list throws.
        if (resList.size() == 2){
            Glide.with(mContext).load(resList.get(0)).into(mIvLeft);
            Glide.with(mContext).load(resList.get(1)).into(mIvRight);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_take:
                dismiss();
                break;
        }
    }

    public void setImageResult(String hint) {
        mTvErrorHint.setText(hint);
        // Both views are set visible here, whatever visibility the layout gave them.
        mTvTake.setVisibility(View.VISIBLE);
        mTvErrorHint.setVisibility(View.VISIBLE);
    }
}
