/*
 * Centered popup that explains a permission before it is requested. The caller fills the title and
 * text with setInfo, stores an opaque type and extra with setType, and registers a
 * PermissionOkListener. Either button closes the popup, and only the OK button hands type and
 * extra back to the listener unchanged, so the caller decides which system request to make.
 */
package com.aldenex.app.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.aldenex.app.R;
import com.aldenex.app.databinding.PopupPermissionBinding;

import razerdp.basepopup.BasePopupWindow;

/**
 * 权限说明：确定后再向系统申请权限
 */
public class PermissionPopup extends BasePopupWindow implements View.OnClickListener {
    private PopupPermissionBinding mBinding;
    private PermissionOkListener mPermissionOkListener;
    private String type;
    private String extra;

    public PermissionPopup(Context context) {
        super(context);
        init();
    }

    /**
     * requireContext throws if the fragment is not attached, so build this popup only from an
     * attached fragment.
     */
    public PermissionPopup(Fragment fragment) {
        super(fragment.requireContext());
        init();
    }

    /**
     * Dereferences mBinding, so onCreateContentView must already have bound the layout before this
     * runs.
     */
    private void init() {
        setPopupGravity(Gravity.CENTER);
        mBinding.tvCancel.setOnClickListener(this);
        mBinding.tvOk.setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_permission);
        mBinding = PopupPermissionBinding.bind(view);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Dismisses before notifying, so the popup is already closing when the listener starts its
        // own dialog or system request.
        dismiss();
        // type and extra are null here if setType was never called; with no listener set, OK
        // behaves exactly like cancel.
        if (v.getId() == R.id.tv_ok && mPermissionOkListener != null) {
            mPermissionOkListener.onPermissionOk(type, extra);
        }
    }

    /**
     * @param type  权限类型
     * @param extra 附加信息
     */
    public void setType(String type, String extra) {
        this.type = type;
        this.extra = extra;
    }

    public void setInfo(String title, String content) {
        mBinding.tvTitle.setText(title);
        mBinding.tvContent.setText(content);
    }

    public void setPermissionOkListener(PermissionOkListener permissionOkListener) {
        mPermissionOkListener = permissionOkListener;
    }

    public interface PermissionOkListener {
        void onPermissionOk(String type, String extra);
    }
}
