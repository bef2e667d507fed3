/*
 * Ties the item_special_list_grid layout to public final fields: a LinearLayout root holding an
 * RImageView, three ImageViews and eight TextViews. inflate creates the view tree and hands its
 * root to bind. bind checks the required children one at a time in a fixed order and throws on the
 * first one it cannot find, so any binding it returns has no null field. The root also serves as
 * llContent, so getRoot() and llContent give back the same object.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;
import com.ruffian.library.widget.RImageView;

public final class ItemSpecialListGridBinding implements ViewBinding {

    /**
     * The top view of the item, returned by getRoot; it is the same instance as llContent.
     */
    private final LinearLayout rootView;

    public final RImageView imageView;

    public final ImageView ivCollectGl;

    public final ImageView ivStatue;

    public final ImageView ivVideo;

    /**
     * This field is never looked up by ID; bind assigns the root itself to it, so changing its
     * children changes the item's own layout.
     */
    public final LinearLayout llContent;

    public final TextView tvBid1;

    public final TextView tvBidGl;

    public final TextView tvBrowse;

    public final TextView tvDate;

    public final TextView tvName;

    public final TextView tvNumber;

    public final TextView tvPrice;

    public final TextView tvWxNotification;


    /**
     * Private, so the only way to get an instance is bind, which calls this only after every
     * reference has been checked as non-null.
     */
    private ItemSpecialListGridBinding(LinearLayout rootView, RImageView imageView, ImageView ivCollectGl,
            ImageView ivStatue, ImageView ivVideo, LinearLayout llContent, TextView tvBid1, TextView tvBidGl,
            TextView tvBrowse, TextView tvDate, TextView tvName, TextView tvNumber, TextView tvPrice,
            TextView tvWxNotification) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.ivCollectGl = ivCollectGl;
        this.ivStatue = ivStatue;
        this.ivVideo = ivVideo;
        this.llContent = llContent;
        this.tvBid1 = tvBid1;
        this.tvBidGl = tvBidGl;
        this.tvBrowse = tvBrowse;
        this.tvDate = tvDate;
        this.tvName = tvName;
        this.tvNumber = tvNumber;
        this.tvPrice = tvPrice;
        this.tvWxNotification = tvWxNotification;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSpecialListGridBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemSpecialListGridBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSpecialListGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so the returned root is the item view itself and not
        // the parent; parent only supplies layout params.
        View root = inflater.inflate(R.layout.item_special_list_grid, parent, false);
        // Attaching after inflation keeps the root as the value passed to bind. With
        // attachToParent true and a null parent, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemSpecialListGridBinding.bind(root);
    }

    @NonNull
    public static ItemSpecialListGridBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block to the single error path below; reaching the
        // return means all the lookups succeeded.
        missingId: {
            // The lookups run in this order, and id always holds the one being tried. If iv_statue
            // is absent, imageView and ivCollectGl are found, then the break leaves R.id.iv_statue
            // in id, and the message names that view.
            id = R.id.imageView;
            RImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.iv_collect_gl;
            ImageView ivCollectGl = ViewBindings.findChildViewById(rootView, id);
            if (ivCollectGl == null) {
                break missingId;
            }

            id = R.id.iv_statue;
            ImageView ivStatue = ViewBindings.findChildViewById(rootView, id);
            if (ivStatue == null) {
                break missingId;
            }

            id = R.id.iv_video;
            ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivVideo == null) {
                break missingId;
            }

            // The cast comes between the icon lookups and the text lookups; a root that is not a
            // LinearLayout fails here with ClassCastException and not with the missing-view error.
            LinearLayout llContent = (LinearLayout) rootView;

            id = R.id.tv_bid_1;
            TextView tvBid1 = ViewBindings.findChildViewById(rootView, id);
            if (tvBid1 == null) {
                break missingId;
            }

            id = R.id.tv_bid_gl;
            TextView tvBidGl = ViewBindings.findChildViewById(rootView, id);
            if (tvBidGl == null) {
                break missingId;
            }

            id = R.id.tv_browse;
            TextView tvBrowse = ViewBindings.findChildViewById(rootView, id);
            if (tvBrowse == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_number;
            TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_wx_notification;
            TextView tvWxNotification = ViewBindings.findChildViewById(rootView, id);
            if (tvWxNotification == null) {
                break missingId;
            }

            return new ItemSpecialListGridBinding((LinearLayout) rootView, imageView, ivCollectGl, ivStatue, ivVideo,
                    llContent, tvBid1, tvBidGl, tvBrowse, tvDate, tvName, tvNumber, tvPrice, tvWxNotification);
        }
        // getResourceName gives the full package:type/entry form of the failing ID; an ID unknown
        // to these resources would throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
