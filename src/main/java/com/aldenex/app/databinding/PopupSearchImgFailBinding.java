/*
 * Binds popup_search_img_fail, a LinearLayout root with two RImageView children, two
 * SquareRelativeLayout children and four TextViews. As in the other bindings, inflate creates the
 * tree and optionally attaches it. bind resolves every child before the private constructor runs
 * and throws a NullPointerException with the resource name of the first absent one. ivLeft and
 * ivRight share a type, as do rlLeft and rlRight, so the positional constructor call must keep
 * each left and right pair in order.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;
import com.aldenex.app.widget.SquareRelativeLayout;
import com.ruffian.library.widget.RImageView;

public final class PopupSearchImgFailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the custom widget classes, so a layout that uses a plain ImageView or
     * RelativeLayout under these ids fails the typed lookups in bind.
     */
    @NonNull
    public final RImageView ivLeft;

    @NonNull
    public final RImageView ivRight;

    @NonNull
    public final SquareRelativeLayout rlLeft;

    @NonNull
    public final SquareRelativeLayout rlRight;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvResultErrorHint;

    @NonNull
    public final TextView tvTake;

    @NonNull
    public final TextView tvTitle;

    private PopupSearchImgFailBinding(@NonNull LinearLayout rootView, @NonNull RImageView ivLeft,
            @NonNull RImageView ivRight, @NonNull SquareRelativeLayout rlLeft,
            @NonNull SquareRelativeLayout rlRight, @NonNull TextView tvHint,
            @NonNull TextView tvResultErrorHint, @NonNull TextView tvTake,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.rlLeft = rlLeft;
        this.rlRight = rlRight;
        this.tvHint = tvHint;
        this.tvResultErrorHint = tvResultErrorHint;
        this.tvTake = tvTake;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupSearchImgFailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupSearchImgFailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_search_img_fail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupSearchImgFailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The two image lookups and the two layout lookups come first, then the four TextViews
            // in alphabetical order; if tv_take and tv_title are both missing, the message still
            // reports tv_take.
            id = R.id.iv_left;
            RImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.iv_right;
            RImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.rl_left;
            // The lookup is assigned to the custom layout type, so an element of another class
            // under rl_left throws ClassCastException here instead of taking the missing-view
            // branch.
            SquareRelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
            if (rlLeft == null) {
                break missingId;
            }

            id = R.id.rl_right;
            SquareRelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
            if (rlRight == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tv_result_error_hint;
            TextView tvResultErrorHint = ViewBindings.findChildViewById(rootView, id);
            if (tvResultErrorHint == null) {
                break missingId;
            }

            id = R.id.tv_take;
            TextView tvTake = ViewBindings.findChildViewById(rootView, id);
            if (tvTake == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Eight children plus the root are passed in field order; tvHint, tvResultErrorHint,
            // tvTake and tvTitle are all TextViews, so a misordered call still compiles.
            return new PopupSearchImgFailBinding((LinearLayout) rootView, ivLeft, ivRight, rlLeft,
                    rlRight, tvHint, tvResultErrorHint, tvTake, tvTitle);
        }
        // getResourceName turns the int id back into package:id/name so the message can be read;
        // an id the resources cannot resolve raises Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
