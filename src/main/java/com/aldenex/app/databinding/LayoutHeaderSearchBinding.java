/*
 * Binds the layout_header_search resource, a LinearLayout root containing a RecyclerView and four
 * text views, to typed fields. Both inflate overloads inflate detached, attach only when asked,
 * and hand the root to bind. bind takes the root as llTop first, then resolves recyclerView, tv,
 * tv_filtrate, tv_more and tv_pageHint in turn, throwing with the first missing id.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;

public final class LayoutHeaderSearchBinding implements ViewBinding {
    /**
     * Refers to the root itself, the same object returned by getRoot.
     */
    public final LinearLayout llTop;
    public final RecyclerView recyclerView;
    private final LinearLayout rootView;
    public final TextView tv;
    public final TextView tvFiltrate;
    public final TextView tvMore;
    public final TextView tvPageHint;

    private LayoutHeaderSearchBinding(LinearLayout rootView, LinearLayout llTop, RecyclerView recyclerView, TextView tv, TextView tvFiltrate, TextView tvMore, TextView tvPageHint) {
        this.rootView = rootView;
        this.llTop = llTop;
        this.recyclerView = recyclerView;
        this.tv = tv;
        this.tvFiltrate = tvFiltrate;
        this.tvMore = tvMore;
        this.tvPageHint = tvPageHint;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutHeaderSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutHeaderSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here means the inflater returns the layout's root rather than the parent,
        // which is what bind expects.
        View root = inflater.inflate(R.layout.layout_header_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutHeaderSearchBinding bind(View rootView) {
        // The root is cast before any lookup, so a root that is not a LinearLayout fails with a
        // ClassCastException rather than the missing-view exception.
        LinearLayout llTop = (LinearLayout) rootView;
        // id tracks the current lookup. If tv and tv_filtrate are found but tv_more is not,
        // tv_pageHint is skipped and the message names tv_more.
        int id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = R.id.tv;
            TextView tv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv != null) {
                id = R.id.tv_filtrate;
                TextView tvFiltrate = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvFiltrate != null) {
                    id = R.id.tv_more;
                    TextView tvMore = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvMore != null) {
                        id = R.id.tv_pageHint;
                        TextView tvPageHint = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvPageHint != null) {
                            return new LayoutHeaderSearchBinding((LinearLayout) rootView, llTop, recyclerView, tv, tvFiltrate, tvMore, tvPageHint);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
