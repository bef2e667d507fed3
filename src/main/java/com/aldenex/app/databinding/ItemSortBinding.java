/*
 * Ties the item_sort layout, a RelativeLayout holding an image and a name text, to typed fields.
 * inflate builds the view tree and passes its root to bind; bind can also take a view that was
 * inflated elsewhere. Either way each child is looked up once, so later code reads the fields and
 * does not search the tree again.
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

import com.aldenex.app.R;

public final class ItemSortBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final ImageView image;

    public final TextView tvName;


    private ItemSortBinding(RelativeLayout rootView, ImageView image, TextView tvName) {
        this.rootView = rootView;
        this.image = image;
        this.tvName = tvName;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSortBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemSortBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params from it. Attaching is
        // done by hand below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_sort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemSortBinding.bind(root);
    }

    @NonNull
    public static ItemSortBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it holding the ID that failed. For
        // example, a layout without tv_name leaves R.id.tv_name in id, and that ID's resource name
        // goes into the exception message.
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root of the bound view is not a
            // RelativeLayout.
            return new ItemSortBinding((RelativeLayout) rootView, image, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
