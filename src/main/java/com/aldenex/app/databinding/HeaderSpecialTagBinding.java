/*
 * Binds the header_special_tag layout, a LinearLayout root with two TagFlowLayout descendants,
 * secondTag and tagFlowLayout. inflate builds the tree and calls bind, which finds both by id. If
 * either is missing, bind throws a NullPointerException naming the first one absent, so a binding
 * is only ever created with both references present.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class HeaderSpecialTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TagFlowLayout secondTag;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  private HeaderSpecialTagBinding(@NonNull LinearLayout rootView,
      @NonNull TagFlowLayout secondTag, @NonNull TagFlowLayout tagFlowLayout) {
    this.rootView = rootView;
    this.secondTag = secondTag;
    this.tagFlowLayout = tagFlowLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSpecialTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderSpecialTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used here only to produce layout params. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.header_special_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSpecialTagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order decides the error message: secondTag is checked first, so if both tags are
    // missing, the message names secondTag.
    missingId: {
      id = R.id.secondTag;
      TagFlowLayout secondTag = ViewBindings.findChildViewById(rootView, id);
      if (secondTag == null) {
        break missingId;
      }

      id = R.id.tagFlowLayout;
      TagFlowLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the bound view is not a LinearLayout.
      return new HeaderSpecialTagBinding((LinearLayout) rootView, secondTag, tagFlowLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
