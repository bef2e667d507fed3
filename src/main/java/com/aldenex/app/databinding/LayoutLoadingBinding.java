/*
 * Binds the layout_loading resource, a FrameLayout root containing a GifImageView, to typed
 * fields, exposing the root through getRoot and again as loading. inflate inflates detached,
 * optionally attaches, and ends in bind. bind requires the gifImageView child and throws naming
 * its id when it is missing.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;

import pl.droidsonroids.gif.GifImageView;

public final class LayoutLoadingBinding implements ViewBinding {
    public final GifImageView gifImageView;
    /**
     * Same object as rootView, filled from the root in bind.
     */
    public final FrameLayout loading;
    private final FrameLayout rootView;

    private LayoutLoadingBinding(FrameLayout rootView, GifImageView gifImageView, FrameLayout loading) {
        this.rootView = rootView;
        this.gifImageView = gifImageView;
        this.loading = loading;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static LayoutLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with false so the returned view is this layout's own root. With attachToParent
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.layout_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutLoadingBinding bind(View rootView) {
        int id = R.id.gifImageView;
        GifImageView gifImageView = (GifImageView) ViewBindings.findChildViewById(rootView, id);
        if (gifImageView != null) {
            FrameLayout frameLayout = (FrameLayout) rootView;
            return new LayoutLoadingBinding((FrameLayout) rootView, gifImageView, frameLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
