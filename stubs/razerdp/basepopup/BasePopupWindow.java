// Stand-in for BasePopup (razerdp.basepopup), which isn't served: the content view from onCreateContentView() is
// made in the constructor (so subclasses can find their views right after super(...)) and is shown, at the popup
// gravity over a dimmed full-window background, in an android.app.Dialog on the host activity. When the host
// activity is destroyed, onDestroy() is called (it dismisses the popup).
package razerdp.basepopup;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public abstract class BasePopupWindow {

    // 弹窗外的半透明背景
    private static final int BACKGROUND_COLOR = 0x8f000000;

    private final Context mContext;
    private final FrameLayout mContainer;
    private final View mContentView;
    private Dialog mDialog;
    private int mPopupGravity = Gravity.CENTER;
    private boolean mOutSideDismiss = true;
    private boolean mBackPressEnable = true;
    private boolean mOverlayStatusbar = true;
    private boolean mAdjustInput;
    private OnDismissListener mOnDismissListener;

    public BasePopupWindow(Context context) {
        mContext = context;
        mContainer = new FrameLayout(context);
        mContainer.setBackgroundColor(BACKGROUND_COLOR);
        mContainer.setOnClickListener(v -> {
            if (mOutSideDismiss) {
                dismiss();
            }
        });
        mContentView = onCreateContentView();
        // 点击内容区域不算点击外部
        mContentView.setClickable(true);
        mContainer.addView(mContentView);
        LifecycleOwner owner = findLifecycleOwner(context);
        if (owner != null) {
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    onDestroy();
                }
            });
        }
    }

    public BasePopupWindow(Fragment fragment) {
        this(fragment.requireActivity());
    }

    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    /**
     * This stub never calls this method, so no dismiss animation plays and the dialog closes at
     * once. BasePopup instead runs this animation before the popup goes away.
     */
    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, mContainer, false);
    }

    public <T extends View> T findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public Context getContext() {
        return mContext;
    }

    public void setPopupGravity(int gravity) {
        mPopupGravity = gravity;
        ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) lp).gravity = gravity;
            mContentView.setLayoutParams(lp);
        }
    }

    public void setOutSideDismiss(boolean outSideDismiss) {
        mOutSideDismiss = outSideDismiss;
    }

    public void setAllowDismissWhenTouchOutside(boolean allow) {
        setOutSideDismiss(allow);
    }

    public void setBackPressEnable(boolean backPressEnable) {
        mBackPressEnable = backPressEnable;
        if (mDialog != null) {
            mDialog.setCancelable(backPressEnable);
        }
    }

    public void setOverlayStatusbar(boolean overlayStatusbar) {
        mOverlayStatusbar = overlayStatusbar;
    }

    /**
     * 软键盘弹出时调整弹窗位置：窗口随键盘缩小，弹窗在剩余区域内重新布局
     */
    public void setAdjustInputMode(int viewId, int flag) {
        // This stub ignores both arguments. Any call only makes the dialog window resize with the
        // soft keyboard, whereas BasePopup uses the view id and flags to decide how the popup
        // moves above the keyboard.
        mAdjustInput = true;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void showPopupWindow() {
        if (isShowing()) {
            return;
        }
        setPopupGravity(mPopupGravity);
        Dialog dialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar) {
            @Override
            public void dismiss() {
                super.dismiss();
                onDialogDismissed(this);
            }
        };
        dialog.setCancelable(mBackPressEnable);
        dialog.setCanceledOnTouchOutside(false);
        if (mContainer.getParent() != null) {
            ((ViewGroup) mContainer.getParent()).removeView(mContainer);
        }
        mContainer.setFitsSystemWindows(!mOverlayStatusbar);
        dialog.setContentView(mContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (mOverlayStatusbar) {
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            }
            if (mAdjustInput) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }
        mDialog = dialog;
        dialog.show();
        Animation showAnimation = onCreateShowAnimation();
        if (showAnimation != null) {
            mContentView.startAnimation(showAnimation);
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * 宿主页面销毁时调用：关闭弹窗
     */
    public void onDestroy() {
        dismiss();
    }

    private static LifecycleOwner findLifecycleOwner(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof LifecycleOwner) {
                return (LifecycleOwner) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void onDialogDismissed(Dialog dialog) {
        if (mDialog != dialog) {
            return;
        }
        mDialog = null;
        mContentView.clearAnimation();
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
