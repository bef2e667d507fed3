/*
 * Ties the item_upload_info_chidren layout, a LinearLayout root holding an image, a ProgressBar
 * and a progress TextView, to public final fields. inflate builds the tree and forwards its root
 * to bind. bind looks up the children in order and throws on the first absent one, and it reuses
 * the root as llContent instead of looking that up.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;

public final class ItemUploadInfoChidrenBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * The image found by the iv_image ID; it is the first lookup in bind, so its absence is
     * reported ahead of any other.
     */
    public final ImageView ivImage;

    /**
     * Assigned from the root itself in bind, so it is the same LinearLayout that getRoot returns.
     */
    public final LinearLayout llContent;

    /**
     * The ProgressBar found by the progressBar ID; the binding holds it but does not set its
     * value.
     */
    public final ProgressBar progressBar;

    public final TextView tvProgress;


    private ItemUploadInfoChidrenBinding(LinearLayout rootView, ImageView ivImage, LinearLayout llContent,
            ProgressBar progressBar, TextView tvProgress) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.llContent = llContent;
        this.progressBar = progressBar;
        this.tvProgress = tvProgress;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUploadInfoChidrenBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemUploadInfoChidrenBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUploadInfoChidrenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // inflate with attachToRoot false returns the item root itself; the parent is used only
        // for layout params.
        View root = inflater.inflate(R.layout.item_upload_info_chidren, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemUploadInfoChidrenBinding.bind(root);
    }

    @NonNull
    public static ItemUploadInfoChidrenBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the return and reaches the error code with id still set
        // to the lookup that failed.
        missingId: {
            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            // The cast runs only after iv_image is found. A root of another type throws
            // ClassCastException here, so a layout missing iv_image reports that first.
            LinearLayout llContent = (LinearLayout) rootView;

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // tv_progress is checked last. A layout missing both progressBar and tv_progress
            // reports only progressBar.
            id = R.id.tv_progress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            return new ItemUploadInfoChidrenBinding((LinearLayout) rootView, ivImage, llContent, progressBar,
                    tvProgress);
        }
        // Builds the message from the package:type/entry name of the failing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
