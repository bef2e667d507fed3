/*
 * Ties the item_timed_task layout, a RelativeLayout holding a CountdownView, an ImageView and
 * three TextViews, to public final fields. inflate creates the tree and hands its root to bind.
 * bind resolves each child by ID in order, starting with the countdown widget, and throws on the
 * first one that is absent, so every field of a returned binding refers to a live view inside the
 * root.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;

import com.aldenex.app.R;

public final class ItemTimedTaskBinding implements ViewBinding {

    private final RelativeLayout rootView;

    /**
     * The countdown widget from the cn.iwgang countdownview library; it is found by the
     * countdownView ID like the plain views, so the layout must contain it as a child of the root.
     */
    public final CountdownView countdownView;

    public final ImageView imageView;

    public final TextView tvBells;

    public final TextView tvName;

    public final TextView tvTate;


    /**
     * Reached only from bind after all five child lookups have succeeded.
     */
    private ItemTimedTaskBinding(RelativeLayout rootView, CountdownView countdownView, ImageView imageView,
            TextView tvBells, TextView tvName, TextView tvTate) {
        this.rootView = rootView;
        this.countdownView = countdownView;
        this.imageView = imageView;
        this.tvBells = tvBells;
        this.tvName = tvName;
        this.tvTate = tvTate;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTimedTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemTimedTaskBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTimedTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, so root is the item's RelativeLayout and not the
        // parent; parent only supplies layout params.
        View root = inflater.inflate(R.layout.item_timed_task, parent, false);
        // Manual attach; a true flag with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemTimedTaskBinding.bind(root);
    }

    @NonNull
    public static ItemTimedTaskBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives every failed lookup one shared exit: break skips the return and
        // falls through to the error code, where id still holds the failing ID.
        missingId: {
            // countdownView is looked up first, so if both it and tv_tate are missing, the error
            // reports only countdownView.
            id = R.id.countdownView;
            CountdownView countdownView = ViewBindings.findChildViewById(rootView, id);
            if (countdownView == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.tv_bells;
            TextView tvBells = ViewBindings.findChildViewById(rootView, id);
            if (tvBells == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_tate;
            TextView tvTate = ViewBindings.findChildViewById(rootView, id);
            if (tvTate == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root of the bound view is not a
            // RelativeLayout.
            return new ItemTimedTaskBinding((RelativeLayout) rootView, countdownView, imageView, tvBells, tvName,
                    tvTate);
        }
        // Turns the failing ID into its package:type/entry name for the message, so the error
        // points at the missing child by name and not by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
