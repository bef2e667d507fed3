/*
 * Wraps the popup_error layout, a LinearLayout root holding two TextViews, tvError and tvSure.
 * Callers either inflate a fresh tree through one of the two inflate methods or pass an existing
 * tree to bind. Both paths end in bind, which is the only place an instance is created. The holder
 * keeps no state beyond these final view references.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;

public final class PopupErrorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvSure;

    private PopupErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView tvError,
            @NonNull TextView tvSure) {
        this.rootView = rootView;
        this.tvError = tvError;
        this.tvSure = tvSure;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no LayoutParams from a container and is not
        // attached; the caller decides where it goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupErrorBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.tv_error;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            return new PopupErrorBinding((LinearLayout) rootView, tvError, tvSure);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name, of the form package:id/tv_error, which tells
        // which child the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
