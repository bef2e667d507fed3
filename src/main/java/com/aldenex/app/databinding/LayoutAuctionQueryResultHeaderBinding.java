/*
 * Binds the layout_auction_query_result_header resource, a RelativeLayout with a back image and a
 * search-key text view, to typed fields. Both inflate overloads inflate detached, attach only on
 * request, and pass the root to bind. bind resolves iv_back, then tv_search_key, and throws naming
 * whichever is missing first.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;

public final class LayoutAuctionQueryResultHeaderBinding implements ViewBinding {
    public final ImageView ivBack;
    private final RelativeLayout rootView;
    public final TextView tvSearchKey;

    private LayoutAuctionQueryResultHeaderBinding(RelativeLayout rootView, ImageView ivBack, TextView tvSearchKey) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvSearchKey = tvSearchKey;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static LayoutAuctionQueryResultHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutAuctionQueryResultHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, since addView is called on it. The
        // one-argument inflate avoids this by passing false.
        View root = inflater.inflate(R.layout.layout_auction_query_result_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutAuctionQueryResultHeaderBinding bind(View rootView) {
        int id = R.id.iv_back;
        ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivBack != null) {
            id = R.id.tv_search_key;
            TextView tvSearchKey = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSearchKey != null) {
                return new LayoutAuctionQueryResultHeaderBinding((RelativeLayout) rootView, ivBack, tvSearchKey);
            }
        }
        // Reached only when a lookup returned null. id still holds that lookup's id, so if only
        // tv_search_key is absent, the message ends with the package-qualified resource name of
        // tv_search_key.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
