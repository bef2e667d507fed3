/*
 * Binds the layout_auction_details resource, a RelativeLayout containing two image views, to typed
 * fields. inflate inflates detached, adds the root to the parent only on request, then hands it to
 * bind. bind finds imageView and then iv_video under the root, and throws naming the first one
 * that is absent.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;

public final class LayoutAuctionDetailsBinding implements ViewBinding {
    public final ImageView imageView;
    public final ImageView ivVideo;
    private final RelativeLayout rootView;

    private LayoutAuctionDetailsBinding(RelativeLayout rootView, ImageView imageView, ImageView ivVideo) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.ivVideo = ivVideo;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static LayoutAuctionDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutAuctionDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can build matching layout params. The false
        // flag defers attaching to the explicit addView below.
        View root = inflater.inflate(R.layout.layout_auction_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutAuctionDetailsBinding bind(View rootView) {
        // Lookups run in this order and stop at the first miss, with id left on that miss. If
        // imageView is absent, iv_video is never searched and the message names imageView.
        int id = R.id.imageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.iv_video;
            ImageView ivVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVideo != null) {
                return new LayoutAuctionDetailsBinding((RelativeLayout) rootView, imageView, ivVideo);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
