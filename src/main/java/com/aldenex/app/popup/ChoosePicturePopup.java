/*
 * A bottom-anchored popup that collects up to two local images, one in a left slot and one in a
 * right slot, and hands them to a listener for upload. Tapping a slot area records which slot was
 * tapped in flag and asks the listener, through showPicture, to open a picker capped at one or two
 * images. The caller then feeds the picked media back through updateImage, which fills the slots
 * and loads thumbnails with Glide. Delete icons clear a slot. After every change, updateUpUI
 * enables the upload button only when both slots hold media. Taps on slots or on upload do nothing
 * until a listener is set.
 */
package com.aldenex.app.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.aldenex.app.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 上传图片
 */
public class ChoosePicturePopup extends BasePopupWindow implements View.OnClickListener {

    private final Context mContext;
    private final ImageView mIvLeft;
    private final ImageView mIvLeftDel;
    private final ImageView mIvRight;
    private final ImageView mIvRightDel;
    private final TextView mTvUpload;
    /**
     * Media shown in each slot, where null means the slot is empty. Both must be non-null before
     * the upload button becomes clickable.
     */
    private LocalMedia leftMedia;
    private LocalMedia rightMedia;
    /**
     * Set to "left" or "right" by the last slot tap. updateImage reads it to pick the slot for a
     * single returned image. Any other value, including null before the first tap, routes that
     * image to the right slot.
     */
    private String flag;
    private ChoosePictureListener mChoosePictureListener;


    public void setChoosePictureListener(ChoosePictureListener choosePictureListener) {
        this.mChoosePictureListener = choosePictureListener;
    }

    public ChoosePicturePopup(Context context) {
        super(context);
        this.mContext = context;
        setPopupGravity(Gravity.BOTTOM);
        setOverlayStatusbar(false);
        RelativeLayout mRlLeft = findViewById(R.id.rl_left);
        RelativeLayout mRlRight = findViewById(R.id.rl_right);
        mIvLeft = findViewById(R.id.iv_left);
        mIvLeftDel = findViewById(R.id.iv_left_del);
        mIvRight = findViewById(R.id.iv_right);
        mIvRightDel = findViewById(R.id.iv_right_del);
        mTvUpload = findViewById(R.id.tv_upload);
        mRlLeft.setOnClickListener(this);
        mRlRight.setOnClickListener(this);
        mIvLeftDel.setOnClickListener(this);
        mIvRightDel.setOnClickListener(this);
        mTvUpload.setOnClickListener(this);
        // This must follow setOnClickListener, which makes the view clickable again. The button
        // starts disabled because both slots begin empty, and only updateUpUI turns it on later.
        mTvUpload.setClickable(false);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_choose_picture);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationUtils.loadAnimation(mContext, R.anim.rv_enter);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationUtils.loadAnimation(mContext, R.anim.rv_exit);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_left) {
            //添加左边图片
            flag = "left";
            openPicture();
        } else if (id == R.id.rl_right) {
            //添加右边图片
            flag = "right";
            openPicture();
        } else if (id == R.id.iv_left_del) {
            //删除左边图片
            mIvLeft.setVisibility(View.GONE);
            mIvLeftDel.setVisibility(View.GONE);
            leftMedia = null;
            // Re-evaluates the upload button, which is now disabled because one slot is empty.
            updateUpUI();
        } else if (id == R.id.iv_right_del) {
            //删除右边图片
            mIvRight.setVisibility(View.GONE);
            mIvRightDel.setVisibility(View.GONE);
            rightMedia = null;
            updateUpUI();
        } else if (id == R.id.tv_upload) {
            //上传
            uploadImage();
        }
    }

    /**
     * 上传
     */
    private void uploadImage() {
        // Without a listener the tap is ignored and the popup stays open. Left media is added
        // before right, so the listener receives [left, right] with any empty slot skipped.
        if (mChoosePictureListener != null) {
            List<LocalMedia> list = new ArrayList<>();
            if (leftMedia != null) list.add(leftMedia);
            if (rightMedia != null) list.add(rightMedia);
            mChoosePictureListener.uploadInfo(list);
            dismiss();
        }
    }

    /**
     * 打开相册
     */
    private void openPicture() {
        if (mChoosePictureListener != null) {
            int maxSelectNum;
            // When exactly one slot is filled, only the other slot can take a picture, so the
            // picker is capped at 1. When both are empty, or both are filled and a slot is tapped
            // again, the cap is 2. For example, left set and right null gives 1.
            if ((leftMedia == null && rightMedia != null) ||
                    (leftMedia != null && rightMedia == null)) {
                //当前选择一张--打开相册只能选择一张
                maxSelectNum = 1;
            } else {
                //其余情况--打开相册可选择两张
                maxSelectNum = 2;
            }
            mChoosePictureListener.showPicture(maxSelectNum);
        }

    }

    /**
     * 根据选择的图片个数更新画面
     *
     * @param list 选择的图片集合
     */
    public void updateImage(List<LocalMedia> list) {

        // A two-item list overwrites both slots in list order and ignores flag. A one-item list
        // goes to the slot named by flag. Any other size, including an empty list, leaves the
        // slots unchanged and only refreshes the button.
        if (list != null) {
            if (list.size() == 2) {
                leftMedia = list.get(0);
                rightMedia = list.get(1);
                mIvLeft.setVisibility(View.VISIBLE);
                mIvLeftDel.setVisibility(View.VISIBLE);
                mIvRight.setVisibility(View.VISIBLE);
                mIvRightDel.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(leftMedia.getPath()).into(mIvLeft);
                Glide.with(mContext).load(rightMedia.getPath()).into(mIvRight);
            } else if (list.size() == 1) {
                if ("left".equals(flag)) {
                    //左边添加图片
                    leftMedia = list.get(0);
                    mIvLeft.setVisibility(View.VISIBLE);
                    mIvLeftDel.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(leftMedia.getPath()).into(mIvLeft);
                } else {
                    rightMedia = list.get(0);
                    mIvRight.setVisibility(View.VISIBLE);
                    mIvRightDel.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(rightMedia.getPath()).into(mIvRight);
                }
            }
        } else {//未选择图片
            // A null list clears both slots, not only the one that was tapped.
            leftMedia = null;
            rightMedia = null;
            mIvLeft.setVisibility(View.GONE);
            mIvLeftDel.setVisibility(View.GONE);
            mIvRight.setVisibility(View.GONE);
            mIvRightDel.setVisibility(View.GONE);
        }
        // This runs for every input, so the button state matches the slots once this call returns.
        updateUpUI();
    }

    /**
     * Uses the selected background and enables upload only when both slots are filled. Any empty
     * slot restores the normal background and disables the button.
     */
    private void updateUpUI() {
        if (leftMedia != null && rightMedia != null) {
            mTvUpload.setClickable(true);
            mTvUpload.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.tv_choose_picture_select, mContext.getTheme()));
        } else {
            mTvUpload.setClickable(false);
            mTvUpload.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.tv_choose_picture_normal, mContext.getTheme()));
        }
    }

    //上传图片监听
    public interface ChoosePictureListener {
        //展示页面
        void showPicture(int maxSelectNum);

        //上传图片
        void uploadInfo(List<LocalMedia> list);
    }
}
