/*
 * Builds the bottom action bar in code: a tip line above an 80dp row holding a round capture
 * button in the center, a back button at the start and an optional button at the end. Capture mode
 * and confirm mode swap which buttons are visible, with retake and confirm taking the same edge
 * positions as back and the optional button. The inner CaptureButton turns a short tap into
 * takePictures and a hold of at least 500ms into recordStart followed by recordEnd on release.
 * Every action reaches CameraLayout through CaptureListener, and the feature value limits which
 * gestures fire.
 */
package com.aldenex.app.widget.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 拍摄界面底部的操作栏
 * 拍摄时:提示文字、拍摄按钮(单击拍照,长按录像,松开结束)、左侧返回按钮、右侧按钮;
 * 拍摄完成后:重拍、确定 两个按钮
 */
public class CaptureLayout extends LinearLayout {

    /**
     * The touch code only checks for the photo-only and record-only values, so 259 or any other
     * value allows both gestures.
     */
    static final int BUTTON_STATE_ONLY_CAPTURE = 257;   //只能拍照
    static final int BUTTON_STATE_ONLY_RECORDER = 258;  //只能录像
    static final int BUTTON_STATE_BOTH = 259;           //拍照或录像

    /**
     * Hold time in milliseconds before a press counts as recording instead of a tap.
     */
    private static final long LONG_PRESS_TIME = 500;

    /**
     * 操作回调(由 CameraLayout 处理)
     */
    interface CaptureListener {
        /**
         * Called on a tap released before the hold time, unless the bar is record-only.
         */
        void takePictures();

        /**
         * Called once the press has been held for the hold time, unless the bar is photo-only.
         */
        void recordStart();

        /**
         * Called on release or cancel of a press that had started recording.
         */
        void recordEnd();

        /**
         * Called by the retake button.
         */
        void cancel();

        /**
         * Called by the confirm button.
         */
        void confirm();
    }

    private final TextView mTvTip;
    private final CaptureButton mCaptureButton;
    private final TextView mBtnLeft;
    private final ImageView mBtnRight;
    private final TextView mBtnCancel;
    private final TextView mBtnConfirm;

    private int mButtonFeatures = BUTTON_STATE_BOTH;
    private CaptureListener mCaptureListener;
    private LeftClickListener mLeftClickListener;
    private LeftClickListener mRightClickListener;

    public CaptureLayout(Context context) {
        this(context, null);
    }

    public CaptureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical order is the tip text, then the button row.
        setOrientation(VERTICAL);
        int padding = dp(16);
        setPadding(padding, padding, padding, padding);

        mTvTip = new TextView(context);
        mTvTip.setTextColor(Color.WHITE);
        mTvTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvTip.setGravity(Gravity.CENTER);
        LayoutParams tipParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tipParams.bottomMargin = dp(12);
        addView(mTvTip, tipParams);

        FrameLayout row = new FrameLayout(context);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dp(80)));

        mCaptureButton = new CaptureButton(context);
        row.addView(mCaptureButton, new FrameLayout.LayoutParams(dp(76), dp(76), Gravity.CENTER));

        // The back and retake buttons share the start position, and showConfirm and
        // resetCaptureLayout keep only one of them visible.
        mBtnLeft = createTextButton(context, "返回");
        row.addView(mBtnLeft, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));

        mBtnRight = new ImageView(context);
        // Hidden until a right click listener is set.
        mBtnRight.setImageResource(android.R.drawable.ic_menu_more);
        mBtnRight.setVisibility(GONE);
        row.addView(mBtnRight, new FrameLayout.LayoutParams(dp(48), dp(48), Gravity.END | Gravity.CENTER_VERTICAL));

        mBtnCancel = createTextButton(context, "重拍");
        mBtnCancel.setVisibility(GONE);
        row.addView(mBtnCancel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));

        mBtnConfirm = createTextButton(context, "确定");
        mBtnConfirm.setVisibility(GONE);
        row.addView(mBtnConfirm, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));

        // All four click handlers do nothing while their listener is null.
        mBtnLeft.setOnClickListener(v -> {
            if (mLeftClickListener != null) {
                mLeftClickListener.onClick();
            }
        });
        mBtnRight.setOnClickListener(v -> {
            if (mRightClickListener != null) {
                mRightClickListener.onClick();
            }
        });
        mBtnCancel.setOnClickListener(v -> {
            if (mCaptureListener != null) {
                mCaptureListener.cancel();
            }
        });
        mBtnConfirm.setOnClickListener(v -> {
            if (mCaptureListener != null) {
                mCaptureListener.confirm();
            }
        });
    }

    private TextView createTextButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(16), dp(12), dp(16), dp(12));
        return button;
    }

    /**
     * Converts dp to pixels and rounds; at density 2.0, dp(76) gives 152 pixels.
     */
    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    void setCaptureListener(CaptureListener captureListener) {
        mCaptureListener = captureListener;
    }

    /**
     * 设置拍摄按钮功能:257 只能拍照,258 只能录像,259 拍照或录像
     */
    void setButtonFeatures(int features) {
        // Read on each touch, so the change applies from the next press.
        mButtonFeatures = features;
    }

    void setTip(String tip) {
        mTvTip.setText(tip);
    }

    void setLeftClickListener(LeftClickListener leftClickListener) {
        mLeftClickListener = leftClickListener;
    }

    void setRightClickListener(LeftClickListener rightClickListener) {
        mRightClickListener = rightClickListener;
        // Visibility follows whether a listener exists.
        mBtnRight.setVisibility(rightClickListener != null ? VISIBLE : GONE);
    }

    /**
     * 拍摄完成:显示 重拍/确定
     */
    void showConfirm() {
        // INVISIBLE keeps the tip's space, so the button row does not move up when the tip hides.
        mTvTip.setVisibility(INVISIBLE);
        mCaptureButton.setVisibility(GONE);
        mBtnLeft.setVisibility(GONE);
        mBtnRight.setVisibility(GONE);
        mBtnCancel.setVisibility(VISIBLE);
        mBtnConfirm.setVisibility(VISIBLE);
    }

    /**
     * 回到拍摄状态
     */
    void resetCaptureLayout() {
        // The capture button is reset first so a pending long-press timer cannot fire after
        // returning to capture mode.
        mCaptureButton.reset();
        mTvTip.setVisibility(VISIBLE);
        mCaptureButton.setVisibility(VISIBLE);
        mBtnLeft.setVisibility(VISIBLE);
        // Same rule as setRightClickListener, so confirm mode cannot leave the right button shown
        // without a listener.
        mBtnRight.setVisibility(mRightClickListener != null ? VISIBLE : GONE);
        mBtnCancel.setVisibility(GONE);
        mBtnConfirm.setVisibility(GONE);
    }

    /**
     * 拍摄按钮:单击拍照,长按录像,松开结束录像
     */
    private class CaptureButton extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * True from the long-press timer firing until release, cancel or reset.
         */
        private boolean mRecording;
        /**
         * True while a finger is down; drawn as a smaller inner circle.
         */
        private boolean mPressing;

        private final Runnable mLongPressRunnable = new Runnable() {
            @Override
            public void run() {
                // Sets the recording flag before notifying, so the release that follows sends
                // recordEnd and not a tap.
                mRecording = true;
                invalidate();
                if (mCaptureListener != null) {
                    mCaptureListener.recordStart();
                }
            }
        };

        CaptureButton(Context context) {
            super(context);
            // Marks the view clickable so performClick and accessibility clicks are accepted.
            setClickable(true);
        }

        void reset() {
            removeCallbacks(mLongPressRunnable);
            mRecording = false;
            mPressing = false;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // With a 152 by 152 pixel view the outer radius is 76, the inner circle is 57 at rest
            // and 45.6 while pressed, and it turns red while recording.
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float radius = Math.min(cx, cy);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0x99DDDDDD);
            canvas.drawCircle(cx, cy, radius, mPaint);
            mPaint.setColor(mRecording ? 0xFFFF4444 : Color.WHITE);
            canvas.drawCircle(cx, cy, mPressing ? radius * 0.6f : radius * 0.75f, mPaint);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mPressing = true;
                    invalidate();
                    // A photo-only bar never starts the timer, so a hold acts as a tap on release.
                    if (mButtonFeatures != BUTTON_STATE_ONLY_CAPTURE) {
                        postDelayed(mLongPressRunnable, LONG_PRESS_TIME);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Cancelling the timer here means a release before the hold time never starts
                    // recording.
                    removeCallbacks(mLongPressRunnable);
                    mPressing = false;
                    if (mRecording) {
                        mRecording = false;
                        invalidate();
                        if (mCaptureListener != null) {
                            mCaptureListener.recordEnd();
                        }
                    } else {
                        invalidate();
                        // A cancelled gesture that never recorded produces no click, so no photo
                        // is taken.
                        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                            performClick();
                        }
                    }
                    return true;
                default:
                    // Move and other events are consumed so the gesture stays with this button.
                    return true;
            }
        }

        @Override
        public boolean performClick() {
            super.performClick();
            // A record-only bar turns a tap into nothing, while the base click still runs for
            // accessibility.
            if (mButtonFeatures != BUTTON_STATE_ONLY_RECORDER && mCaptureListener != null) {
                mCaptureListener.takePictures();
            }
            return true;
        }
    }
}
