/*
 * Ties the item_upload_video_info layout, a LinearLayout root holding an image, a ProgressBar and
 * two TextViews, to public final fields. inflate creates the tree and passes its root to bind.
 * bind finds the children by ID in a fixed order, treats the root itself as llContent, and throws
 * with the resource name of the first child it cannot find. Any binding it returns therefore has
 * all its fields non-null.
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

public final class ItemUploadVideoInfoBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * Found by the iv_image ID; it is the first lookup in bind.
     */
    public final ImageView ivImage;

    /**
     * The root itself, cast in bind, so getRoot() and this field name one view.
     */
    public final LinearLayout llContent;

    public final ProgressBar progressBar;

    /**
     * Found by the tv_expressNumber ID; its lookup sits between progressBar and tv_progress, and
     * that order decides which view is reported when several are missing.
     */
    public final TextView tvExpressNumber;

    public final TextView tvProgress;


    /**
     * Private, and called only from bind once every lookup has succeeded; parameter order must
     * match the call in bind, since several parameters share the same type.
     */
    private ItemUploadVideoInfoBinding(LinearLayout rootView, ImageView ivImage, LinearLayout llContent,
            ProgressBar progressBar, TextView tvExpressNumber, TextView tvProgress) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.llContent = llContent;
        this.progressBar = progressBar;
        this.tvExpressNumber = tvExpressNumber;
        this.tvProgress = tvProgress;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUploadVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemUploadVideoInfoBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUploadVideoInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated without attaching, so root is the item's LinearLayout; the parent
        // only supplies layout params.
        View root = inflater.inflate(R.layout.item_upload_video_info, parent, false);
        // With attachToParent true, the root is added here, and parent must then be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemUploadVideoInfoBinding.bind(root);
    }

    @NonNull
    public static ItemUploadVideoInfoBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block to the shared error path, and id still names
        // the view that was not found.
        missingId: {
            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, once iv_image has
            // been found.
            LinearLayout llContent = (LinearLayout) rootView;

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // If tv_expressNumber is missing, ivImage and progressBar have already been found, and
            // the break leaves R.id.tv_expressNumber in id for the message.
            id = R.id.tv_expressNumber;
            TextView tvExpressNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvExpressNumber == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            return new ItemUploadVideoInfoBinding((LinearLayout) rootView, ivImage, llContent, progressBar,
                    tvExpressNumber, tvProgress);
        }
        // getResourceName gives the package:type/entry name of the failing ID, which is joined to
        // a fixed prefix to form the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
