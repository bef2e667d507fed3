/*
 * Binds popup_privacy_policy, whose RelativeLayout root holds a plain View named line, a
 * LinearLayout llBottom and four TextViews for the title, the content and the two agreement
 * choices. Every instance is created in bind, reached directly or from either inflate method. bind
 * resolves the six children in field order and throws on the first one that is missing. Every
 * field is final and set once, so the holder keeps the references it found at bind time and does
 * not follow later changes to the tree.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;

public final class PopupPrivacyPolicyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Declared as a plain View, so the lookup accepts whatever view class the layout uses for this
     * id, and no cast can fail for it.
     */
    @NonNull
    public final View line;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final TextView tvAgreementNo;

    @NonNull
    public final TextView tvAgreementYes;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    private PopupPrivacyPolicyBinding(@NonNull RelativeLayout rootView, @NonNull View line,
            @NonNull LinearLayout llBottom, @NonNull TextView tvAgreementNo,
            @NonNull TextView tvAgreementYes, @NonNull TextView tvContent,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.line = line;
        this.llBottom = llBottom;
        this.tvAgreementNo = tvAgreementNo;
        this.tvAgreementYes = tvAgreementYes;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout resource is fixed here, and each inflate call yields a fresh tree, so two
        // bindings created this way never share views.
        View root = inflater.inflate(R.layout.popup_privacy_policy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupPrivacyPolicyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            // Any view type other than LinearLayout under this id throws ClassCastException on
            // assignment, unlike line above.
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.tv_agreement_no;
            TextView tvAgreementNo = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreementNo == null) {
                break missingId;
            }

            id = R.id.tv_agreement_yes;
            TextView tvAgreementYes = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreementYes == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The constructor arguments follow field order, not the layout's visual order; a new
            // view has to be added to the field list, the constructor and this call together.
            return new PopupPrivacyPolicyBinding((RelativeLayout) rootView, line, llBottom,
                    tvAgreementNo, tvAgreementYes, tvContent, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
