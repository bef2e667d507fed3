/*
 * Shows a popup anchored to the bottom that offers camera, photo or cancel. It reports the choice
 * to an optional ChooseTypeListener as the string "camera" or "photo_image". Every option
 * dismisses the popup, and cancel does nothing else.
 */
package com.aldenex.app.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldenex.app.R;

import razerdp.basepopup.BasePopupWindow;

public class ChooseCameraOrPhotoPopup extends BasePopupWindow implements View.OnClickListener {


    private LinearLayout mLlCamera;
    private TextView mTvPhotoImage;
    private TextView mTvCancel;
    /**
     * When no listener is set, tapping either choice only closes the popup.
     */
    private ChooseTypeListener mChooseTypeListener;

    public void setChooseTypeListener(ChooseTypeListener chooseTypeListener){
        mChooseTypeListener = chooseTypeListener;
    }


    public ChooseCameraOrPhotoPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);

        mLlCamera = (LinearLayout) findViewById(R.id.ll_camera);
        mTvPhotoImage = (TextView) findViewById(R.id.tv_photo_image);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);

        mLlCamera.setOnClickListener(this);
        mTvPhotoImage.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_choose_camera_photo);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_camera:
                // Dismissal comes before the callback, so the popup is already closing when the
                // listener reacts.
                dismiss();
                if (mChooseTypeListener != null){
                    mChooseTypeListener.onChooseType("camera");
                }
                break;
            case R.id.tv_photo_image:
                dismiss();
                if (mChooseTypeListener != null){
                    mChooseTypeListener.onChooseType("photo_image");
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * type is either "camera" or "photo_image". Cancel never calls it.
     */
    public interface ChooseTypeListener{
        void onChooseType(String type);
    }
}
