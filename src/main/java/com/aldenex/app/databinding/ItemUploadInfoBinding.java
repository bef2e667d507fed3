/*
 * Ties the item_upload_info layout, a LinearLayout root holding a RecyclerView and a name
 * TextView, to public final fields. inflate creates the tree and passes its root to bind. bind
 * first takes the root as llContent, then finds both children by ID and throws on the first one
 * that is missing.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;

public final class ItemUploadInfoBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * The root LinearLayout itself, not a separate child; it is the same object that getRoot
     * returns.
     */
    public final LinearLayout llContent;

    /**
     * The nested list inside this item; the binding only holds the reference and sets no adapter
     * or layout manager on it.
     */
    public final RecyclerView recyclerView;

    public final TextView tvName;


    private ItemUploadInfoBinding(LinearLayout rootView, LinearLayout llContent, RecyclerView recyclerView,
            TextView tvName) {
        this.rootView = rootView;
        this.llContent = llContent;
        this.recyclerView = recyclerView;
        this.tvName = tvName;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUploadInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemUploadInfoBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUploadInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout params. Attaching is done by hand below, so the
        // returned root is the item itself.
        View root = inflater.inflate(R.layout.item_upload_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemUploadInfoBinding.bind(root);
    }

    @NonNull
    public static ItemUploadInfoBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException before any missing-child check.
        LinearLayout llContent = (LinearLayout) rootView;

        int id;
        missingId: {
            // id holds the ID of the current lookup. If recyclerView is absent, the break leaves
            // R.id.recyclerView in id, and the exception names it.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new ItemUploadInfoBinding((LinearLayout) rootView, llContent, recyclerView, tvName);
        }
        // getResourceName turns the failing ID into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
