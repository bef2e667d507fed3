/*
 * Binds the layout_home_tag resource, a LinearLayout root with one tag text view, exposing the
 * root both through getRoot and as llContent. inflate inflates detached, attaches on request and
 * ends in bind. bind has a single lookup, so it checks it with one early throw instead of nested
 * ifs.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;

public final class LayoutHomeTagBinding implements ViewBinding {
    public final LinearLayout llContent;
    private final LinearLayout rootView;
    public final TextView tvTag;

    private LayoutHomeTagBinding(LinearLayout rootView, LinearLayout llContent, TextView tvTag) {
        this.rootView = rootView;
        this.llContent = llContent;
        this.tvTag = tvTag;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutHomeTagBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutHomeTagBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.layout_home_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutHomeTagBinding bind(View rootView) {
        // Cast ahead of the tv_tag lookup, so a wrong root type surfaces as a ClassCastException
        // before any missing-view error.
        LinearLayout llContent = (LinearLayout) rootView;
        int id = R.id.tv_tag;
        TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvTag == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new LayoutHomeTagBinding((LinearLayout) rootView, llContent, tvTag);
    }
}
