/*
 * Wraps the inflated header_official_auction layout, whose root is itself a TagFlowLayout, so the
 * binding holds no child references. Callers get a binding from either inflate method, or by
 * handing an existing view to bind, and then reach the view through getRoot.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aldenex.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class HeaderOfficialAuctionBinding implements ViewBinding {
  @NonNull
  private final TagFlowLayout rootView;

  private HeaderOfficialAuctionBinding(@NonNull TagFlowLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TagFlowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderOfficialAuctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderOfficialAuctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view; adding happens below only on request.
    View root = inflater.inflate(R.layout.header_official_auction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderOfficialAuctionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HeaderOfficialAuctionBinding((TagFlowLayout) rootView);
  }
}
