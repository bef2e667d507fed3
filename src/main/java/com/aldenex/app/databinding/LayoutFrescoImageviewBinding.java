/*
 * Binds the layout_fresco_imageview resource, whose single view is an RImageView serving as the
 * root, so the binding exposes nothing beyond getRoot.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.aldenex.app.R;
import com.ruffian.library.widget.RImageView;

public final class LayoutFrescoImageviewBinding implements ViewBinding {
    private final RImageView rootView;

    private LayoutFrescoImageviewBinding(RImageView rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RImageView getRoot() {
        return this.rootView;
    }

    public static LayoutFrescoImageviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutFrescoImageviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_fresco_imageview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutFrescoImageviewBinding bind(View rootView) {
        // The only check performed: with no children to find, this null test is what stands
        // between a null argument and a binding holding null. A root that is not an RImageView
        // fails at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LayoutFrescoImageviewBinding((RImageView) rootView);
    }
}
