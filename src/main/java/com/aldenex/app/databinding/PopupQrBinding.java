/*
 * Binds popup_qr, a LinearLayout root carrying three ImageViews, four RelativeLayouts and five
 * TextViews that callers address by field. Both inflate overloads end in bind, the only caller of
 * the private constructor. bind performs twelve lookups in field order and stops at the first
 * miss. The fields, the constructor and this call must stay in step, because all twelve views are
 * passed by position and several share a type, so a swapped pair would compile and still bind the
 * wrong view.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;

public final class PopupQrBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivDownload;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivQr;

    @NonNull
    public final RelativeLayout rlAccept;

    @NonNull
    public final RelativeLayout rlDeny;

    @NonNull
    public final RelativeLayout rlDownload;

    @NonNull
    public final RelativeLayout rlQr;

    @NonNull
    public final TextView tvAcceptResult;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvCompany;

    @NonNull
    public final TextView tvCopy;

    @NonNull
    public final TextView tvResult;

    private PopupQrBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDownload,
            @NonNull ImageView ivMore, @NonNull ImageView ivQr, @NonNull RelativeLayout rlAccept,
            @NonNull RelativeLayout rlDeny, @NonNull RelativeLayout rlDownload,
            @NonNull RelativeLayout rlQr, @NonNull TextView tvAcceptResult,
            @NonNull TextView tvCancel, @NonNull TextView tvCompany, @NonNull TextView tvCopy,
            @NonNull TextView tvResult) {
        this.rootView = rootView;
        this.ivDownload = ivDownload;
        this.ivMore = ivMore;
        this.ivQr = ivQr;
        this.rlAccept = rlAccept;
        this.rlDeny = rlDeny;
        this.rlDownload = rlDownload;
        this.rlQr = rlQr;
        this.tvAcceptResult = tvAcceptResult;
        this.tvCancel = tvCancel;
        this.tvCompany = tvCompany;
        this.tvCopy = tvCopy;
        this.tvResult = tvResult;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupQrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupQrBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation uses parent only for LayoutParams, and attaching follows in the next step
        // according to the flag; attachToParent true requires a non-null parent, because addView
        // is then called on it.
        View root = inflater.inflate(R.layout.popup_qr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupQrBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run through the image views, then the relative layouts, then the text views,
            // each group in alphabetical order; the first missing id in that sequence is the one
            // reported, even when several are absent.
            id = R.id.iv_download;
            ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivDownload == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_qr;
            ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
            if (ivQr == null) {
                break missingId;
            }

            id = R.id.rl_accept;
            RelativeLayout rlAccept = ViewBindings.findChildViewById(rootView, id);
            if (rlAccept == null) {
                break missingId;
            }

            id = R.id.rl_deny;
            RelativeLayout rlDeny = ViewBindings.findChildViewById(rootView, id);
            if (rlDeny == null) {
                break missingId;
            }

            id = R.id.rl_download;
            RelativeLayout rlDownload = ViewBindings.findChildViewById(rootView, id);
            if (rlDownload == null) {
                break missingId;
            }

            id = R.id.rl_qr;
            RelativeLayout rlQr = ViewBindings.findChildViewById(rootView, id);
            if (rlQr == null) {
                break missingId;
            }

            // From here on the lookups are assigned to TextView; a view of another class under one
            // of these ids fails the assignment with ClassCastException instead of taking the
            // missing-view path.
            id = R.id.tv_accept_result;
            TextView tvAcceptResult = ViewBindings.findChildViewById(rootView, id);
            if (tvAcceptResult == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_company;
            TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
            if (tvCompany == null) {
                break missingId;
            }

            id = R.id.tv_copy;
            TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvCopy == null) {
                break missingId;
            }

            id = R.id.tv_result;
            TextView tvResult = ViewBindings.findChildViewById(rootView, id);
            if (tvResult == null) {
                break missingId;
            }

            // rlAccept, rlDeny, rlDownload and rlQr share the RelativeLayout type, as do the five
            // TextViews, so the compiler cannot catch a reordering of these arguments against the
            // constructor.
            return new PopupQrBinding((LinearLayout) rootView, ivDownload, ivMore, ivQr, rlAccept,
                    rlDeny, rlDownload, rlQr, tvAcceptResult, tvCancel, tvCompany, tvCopy,
                    tvResult);
        }
        // Reached only by a break, with id naming the lookup that returned null; for example, a
        // missing tv_copy after ten successful lookups gives a message ending in id/tv_copy.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
