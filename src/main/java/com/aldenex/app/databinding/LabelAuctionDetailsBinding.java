/*
 * Wraps the label_auction_details resource, whose root is itself the TextView, so tvName and
 * getRoot return the same view and nothing is looked up beneath it.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.aldenex.app.R;

public final class LabelAuctionDetailsBinding implements ViewBinding {
    private final TextView rootView;
    public final TextView tvName;

    private LabelAuctionDetailsBinding(TextView rootView, TextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override // androidx.viewbinding.ViewBinding
    public TextView getRoot() {
        return this.rootView;
    }

    public static LabelAuctionDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because addView is called on it directly.
     */
    public static LabelAuctionDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.label_auction_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LabelAuctionDetailsBinding bind(View rootView) {
        // No child lookup happens here, so this check is what stops a null root from producing a
        // binding whose fields are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        TextView tvName = (TextView) rootView;
        return new LabelAuctionDetailsBinding((TextView) rootView, tvName);
    }
}
