/*
 * Wraps the activity_edit_res layout, whose root is a RelativeLayout, in an object with one final
 * field per required view. The inflate overloads create the tree and hand it to bind. bind
 * resolves seven ids in sequence and builds the binding only if all are present; otherwise it
 * throws, naming the first absent one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;

public final class ActivityEditResBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout llEdit;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvDisplay;

  @NonNull
  public final TextView tvEdit;

  private ActivityEditResBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout llEdit, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvComplete, @NonNull TextView tvDisplay,
      @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llEdit = llEdit;
    this.recyclerView = recyclerView;
    this.rlTop = rlTop;
    this.tvComplete = tvComplete;
    this.tvDisplay = tvDisplay;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditResBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the caller must place the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditResBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout itself. When attachToParent is true the view is added
    // explicitly, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_edit_res, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditResBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block to the error path, skipping the constructor
    // call.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      RelativeLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_display;
      TextView tvDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplay == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      // Casting to RelativeLayout ties bind to layouts with that root type; any other type throws
      // ClassCastException.
      return new ActivityEditResBinding((RelativeLayout) rootView, ivBack, llEdit, recyclerView,
          rlTop, tvComplete, tvDisplay, tvEdit);
    }
    // For instance, if every view up to rl_top exists but tv_complete does not, id is
    // R.id.tv_complete and the exception text reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
