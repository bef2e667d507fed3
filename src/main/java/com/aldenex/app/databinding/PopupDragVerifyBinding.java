/*
 * Inflates the popup_drag_verify layout and keeps typed references to its progress bar and
 * TWebView, so callers reach those views without their own lookups. Both inflate overloads build
 * the view tree, optionally attach it, and hand it to bind. bind looks up each required child by
 * id in field order and constructs the holder only once all of them are found. A missing child
 * stops construction with a NullPointerException naming that id, so a layout edit that drops or
 * renames a view fails at the first bind instead of at a later use.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;
import com.aldenex.app.web.TWebView;

public final class PopupDragVerifyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TWebView webView;

    /**
     * Private, so every instance comes from bind, which has already checked each argument against
     * null.
     */
    private PopupDragVerifyBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar progressBar, @NonNull TWebView webView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupDragVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupDragVerifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding below lets the root take LayoutParams from parent while
        // attaching is left to the flag; a true flag therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.popup_drag_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupDragVerifyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.webView;
            TWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast requires the layout's top-level element to be a LinearLayout; any other
            // root type throws ClassCastException here.
            return new PopupDragVerifyBinding((LinearLayout) rootView, progressBar, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
