/*
 * Wraps the item_speciallist_sort layout, whose root view is itself a TextView, so no child lookup
 * takes place. inflate builds the view and passes it to bind, which stores the root twice: as
 * rootView and as tvName.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aldenex.app.R;

import java.util.Objects;

public final class ItemSpeciallistSortBinding implements ViewBinding {

    private final TextView rootView;

    public final TextView tvName;


    private ItemSpeciallistSortBinding(TextView rootView, TextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSpeciallistSortBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemSpeciallistSortBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSpeciallistSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_speciallist_sort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemSpeciallistSortBinding.bind(root);
    }

    @NonNull
    public static ItemSpeciallistSortBinding bind(@NonNull View rootView) {
        // A null rootView throws NullPointerException with the message rootView before any cast is
        // tried.
        Objects.requireNonNull(rootView, "rootView");

        // The root itself is the name text, so tvName and getRoot() return the same TextView. A
        // root of another type throws ClassCastException.
        TextView tvName = (TextView) rootView;

        return new ItemSpeciallistSortBinding((TextView) rootView, tvName);
    }
}
