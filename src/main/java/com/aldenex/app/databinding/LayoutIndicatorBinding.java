/*
 * Binds the layout_indicator resource, a RelativeLayout root around one indicator text view,
 * exposing the root through getRoot and again as indicatorDecor. inflate inflates detached,
 * attaches on request and then calls bind. bind requires the indicator child and throws naming its
 * id when it is absent.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;

public final class LayoutIndicatorBinding implements ViewBinding {
    public final TextView indicator;
    /**
     * Same object as rootView, because bind supplies the root for both.
     */
    public final RelativeLayout indicatorDecor;
    private final RelativeLayout rootView;

    private LayoutIndicatorBinding(RelativeLayout rootView, TextView indicator, RelativeLayout indicatorDecor) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.indicatorDecor = indicatorDecor;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static LayoutIndicatorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutIndicatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is only used for layout params here, and addView below needs it non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutIndicatorBinding bind(View rootView) {
        int id = R.id.indicator;
        TextView indicator = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (indicator != null) {
            // The cast runs only after the indicator is found, so a missing child is reported
            // before a wrong root type.
            RelativeLayout indicatorDecor = (RelativeLayout) rootView;
            return new LayoutIndicatorBinding((RelativeLayout) rootView, indicator, indicatorDecor);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
