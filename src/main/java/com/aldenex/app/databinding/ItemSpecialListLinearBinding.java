/*
 * Ties the item_special_list_linear layout to public final fields. Its LinearLayout root holds an
 * RImageView, three ImageViews, a nested collect LinearLayout and ten TextViews. inflate builds
 * the tree and forwards its root to bind. bind resolves each child by ID in a fixed sequence,
 * stops at the first one that is absent, and reports it by resource name, so a returned binding
 * always holds every view. As in the grid item, the root is exposed twice: once through getRoot
 * and once as llContent.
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

public final class ItemSpecialListLinearBinding implements ViewBinding {

    /**
     * The root LinearLayout; bind stores the same instance in llContent.
     */
    private final LinearLayout rootView;

    public final RImageView imageView;

    public final ImageView ivCollectLl;

    public final ImageView ivStatue;

    public final ImageView ivVideo;

    /**
     * Unlike llContent, this LinearLayout is a real child found by the ll_collect ID, so it is a
     * separate view from the root.
     */
    public final LinearLayout llCollect;

    /**
     * Not looked up: bind sets it to the root cast to LinearLayout, so it and getRoot() refer to
     * one view.
     */
    public final LinearLayout llContent;

    public final TextView tv1;

    public final TextView tvBid1;

    public final TextView tvBidLl;

    public final TextView tvBrowse;

    public final TextView tvCollect;

    public final TextView tvDate;

    public final TextView tvName;

    public final TextView tvNumber;

    public final TextView tvPrice;

    public final TextView tvWxNotification;


    /**
     * Only bind calls this, and only once every argument has been found; the parameter order must
     * match the call in bind, since many parameters share a type and a swap would still compile.
     */
    private ItemSpecialListLinearBinding(LinearLayout rootView, RImageView imageView, ImageView ivCollectLl,
            ImageView ivStatue, ImageView ivVideo, LinearLayout llCollect, LinearLayout llContent, TextView tv1,
            TextView tvBid1, TextView tvBidLl, TextView tvBrowse, TextView tvCollect, TextView tvDate, TextView tvName,
            TextView tvNumber, TextView tvPrice, TextView tvWxNotification) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.ivCollectLl = ivCollectLl;
        this.ivStatue = ivStatue;
        this.ivVideo = ivVideo;
        this.llCollect = llCollect;
        this.llContent = llContent;
        this.tv1 = tv1;
        this.tvBid1 = tvBid1;
        this.tvBidLl = tvBidLl;
        this.tvBrowse = tvBrowse;
        this.tvCollect = tvCollect;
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
    public static ItemSpecialListLinearBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemSpecialListLinearBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSpecialListLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets the parent for layout params but is told not to attach, so the
        // returned View is the item root that bind expects.
        View root = inflater.inflate(R.layout.item_special_list_linear, parent, false);
        // With attachToParent true, the root is added to the parent here, and parent must then be
        // non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemSpecialListLinearBinding.bind(root);
    }

    @NonNull
    public static ItemSpecialListLinearBinding bind(@NonNull View rootView) {
        int id;
        // id records which lookup is in progress; breaking out of this block skips the return and
        // falls through to the exception, which reads id.
        missingId: {
            id = R.id.imageView;
            RImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // A lookup that returns null ends the search at once. For example, if iv_collect_ll is
            // missing, only imageView has been found, and the error names iv_collect_ll even if
            // later views are also missing.
            id = R.id.iv_collect_ll;
            ImageView ivCollectLl = ViewBindings.findChildViewById(rootView, id);
            if (ivCollectLl == null) {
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

            // ll_collect is checked before the root is cast, so a missing collect container is
            // reported even when the root type is also wrong.
            id = R.id.ll_collect;
            LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
            if (llCollect == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after the first
            // five lookups have passed.
            LinearLayout llContent = (LinearLayout) rootView;

            // tv1 is resolved by its ID like every other text field; only llContent is taken from
            // the root.
            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_bid_1;
            TextView tvBid1 = ViewBindings.findChildViewById(rootView, id);
            if (tvBid1 == null) {
                break missingId;
            }

            id = R.id.tv_bid_ll;
            TextView tvBidLl = ViewBindings.findChildViewById(rootView, id);
            if (tvBidLl == null) {
                break missingId;
            }

            id = R.id.tv_browse;
            TextView tvBrowse = ViewBindings.findChildViewById(rootView, id);
            if (tvBrowse == null) {
                break missingId;
            }

            id = R.id.tv_collect;
            TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
            if (tvCollect == null) {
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

            return new ItemSpecialListLinearBinding((LinearLayout) rootView, imageView, ivCollectLl, ivStatue, ivVideo,
                    llCollect, llContent, tv1, tvBid1, tvBidLl, tvBrowse, tvCollect, tvDate, tvName, tvNumber, tvPrice,
                    tvWxNotification);
        }
        // The message joins a fixed prefix with the package:type/entry name of the failing ID,
        // which identifies the layout child to restore.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
