/*
 * Wraps the auction_details_empty layout, a LinearLayout root holding three required TextViews, in
 * a typed holder. Both inflate overloads inflate the layout and hand the root to bind. bind looks
 * up each child by ID and builds the immutable instance, so every field is non-null once
 * construction succeeds.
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

public final class AuctionDetailsEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvErrHint;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvList;

  private AuctionDetailsEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvErrHint,
      @NonNull TextView tvHome, @NonNull TextView tvList) {
    this.rootView = rootView;
    this.tvErrHint = tvErrHint;
    this.tvHome = tvHome;
    this.tvList = tvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuctionDetailsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuctionDetailsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout parameters without
    // adding the view. Attaching is done separately below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.auction_details_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuctionDetailsEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. Breaking out of this block therefore
    // leaves id naming the first view not found, in the order tv_errHint, tv_home, tv_list.
    missingId: {
      id = R.id.tv_errHint;
      TextView tvErrHint = ViewBindings.findChildViewById(rootView, id);
      if (tvErrHint == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_list;
      TextView tvList = ViewBindings.findChildViewById(rootView, id);
      if (tvList == null) {
        break missingId;
      }

      return new AuctionDetailsEmptyBinding((LinearLayout) rootView, tvErrHint, tvHome, tvList);
    }
    // getResourceName turns the recorded int ID into its resource name, so the
    // NullPointerException message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
