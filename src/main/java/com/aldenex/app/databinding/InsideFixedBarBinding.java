/*
 * Binds the inside_fixed_bar layout: a RelativeLayout root holding an ImageView, ivSwitch, and a
 * RecyclerView, rvSort. Callers get a binding from inflate or bind and then use the public fields.
 * The binding sets no adapter or layout manager on rvSort; that is left to whoever holds the
 * binding.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;

public final class InsideFixedBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final RecyclerView rvSort;

  private InsideFixedBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSwitch,
      @NonNull RecyclerView rvSort) {
    this.rootView = rootView;
    this.ivSwitch = ivSwitch;
    this.rvSort = rvSort;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsideFixedBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsideFixedBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. If attachToParent is true, parent must be non-null, or
    // addView below throws.
    View root = inflater.inflate(R.layout.inside_fixed_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsideFixedBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // After a break, id still holds the id that failed. For example, if ivSwitch was found but
    // rvSort was not, id is rv_sort and the message names it.
    missingId: {
      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.rv_sort;
      RecyclerView rvSort = ViewBindings.findChildViewById(rootView, id);
      if (rvSort == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a RelativeLayout, even when both children
      // were found.
      return new InsideFixedBarBinding((RelativeLayout) rootView, ivSwitch, rvSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
