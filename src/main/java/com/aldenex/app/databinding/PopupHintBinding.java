/*
 * Binds the popup_hint layout: a LinearLayout root with a Button, btnSure, and a TextView, tvHint.
 * bind checks btnSure before tvHint and returns only when both are present. inflate creates the
 * tree and routes through bind, so every instance has passed the same checks. getRoot exposes the
 * root so the caller can place it in a window or container.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;

public final class PopupHintBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSure;

    @NonNull
    public final TextView tvHint;

    private PopupHintBinding(@NonNull LinearLayout rootView, @NonNull Button btnSure,
            @NonNull TextView tvHint) {
        this.rootView = rootView;
        this.btnSure = btnSure;
        this.tvHint = tvHint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_hint, parent, false);
        // Done after inflation and only when asked, so a caller that wants the parent's
        // LayoutParams but handles the add itself passes false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupHintBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btn_sure;
            // The generic lookup takes its type from this assignment; if the view with this id is
            // not a Button, the assignment throws ClassCastException rather than taking the
            // missing-view branch.
            Button btnSure = ViewBindings.findChildViewById(rootView, id);
            if (btnSure == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            return new PopupHintBinding((LinearLayout) rootView, btnSure, tvHint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
