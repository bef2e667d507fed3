/*
 * Binds the layout_index_header resource to typed fields. Its root is a LinearLayout containing a
 * banner, a tag flow layout, two RecyclerViews, a RelativeLayout and a LinearLayout. inflate
 * inflates detached, attaches only when asked, and passes the root to bind. bind resolves six
 * required children in a fixed order, each check nested in the previous one, and throws naming the
 * first id it could not find. Only when all six are present does it cast the root and build the
 * binding.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;
import com.stx.xhb.androidx.XBanner;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class LayoutIndexHeaderBinding implements ViewBinding {
    public final LinearLayout llAuction;
    public final RecyclerView recyclerHeader;
    private final LinearLayout rootView;
    public final RelativeLayout rlSearch;
    public final RecyclerView rvLive;
    public final TagFlowLayout tagFlowLayout;
    public final XBanner xBanner;

    private LayoutIndexHeaderBinding(LinearLayout rootView, LinearLayout llAuction, RecyclerView recyclerHeader, RelativeLayout rlSearch, RecyclerView rvLive, TagFlowLayout tagFlowLayout, XBanner xBanner) {
        this.rootView = rootView;
        this.llAuction = llAuction;
        this.recyclerHeader = recyclerHeader;
        this.rlSearch = rlSearch;
        this.rvLive = rvLive;
        this.tagFlowLayout = tagFlowLayout;
        this.xBanner = xBanner;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutIndexHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutIndexHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // False is passed so the returned view is the layout's root, not the parent. Attaching is
        // done by addView only when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_index_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutIndexHeaderBinding bind(View rootView) {
        // Order is ll_auction, recycler_header, rl_search, rv_live, tagFlowLayout, xBanner. If
        // rl_search is absent, id is left at rl_search, rv_live and the later ids are not
        // searched, and the message names rl_search.
        int id = R.id.ll_auction;
        LinearLayout llAuction = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llAuction != null) {
            id = R.id.recycler_header;
            RecyclerView recyclerHeader = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerHeader != null) {
                id = R.id.rl_search;
                RelativeLayout rlSearch = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                if (rlSearch != null) {
                    id = R.id.rv_live;
                    RecyclerView rvLive = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (rvLive != null) {
                        id = R.id.tagFlowLayout;
                        TagFlowLayout tagFlowLayout = (TagFlowLayout) ViewBindings.findChildViewById(rootView, id);
                        if (tagFlowLayout != null) {
                            id = R.id.xBanner;
                            XBanner xBanner = (XBanner) ViewBindings.findChildViewById(rootView, id);
                            if (xBanner != null) {
                                // The root cast comes last, so a root of the wrong type is
                                // reported only after every child has been found.
                                return new LayoutIndexHeaderBinding((LinearLayout) rootView, llAuction, recyclerHeader, rlSearch, rvLive, tagFlowLayout, xBanner);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
