/*
 * Binds the activity_index_app layout: a RelativeLayout root holding a CommonTabLayout and a
 * FrameLayout. inflate creates the tree, and bind checks both ids in order, returning the binding
 * or throwing when one is absent.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.aldenex.app.R;

public final class ActivityIndexAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonTabLayout commonTabLayout;

  @NonNull
  public final FrameLayout flContent;

  private ActivityIndexAppBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonTabLayout commonTabLayout, @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.commonTabLayout = commonTabLayout;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndexAppBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndexAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand with addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_index_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndexAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The tab layout is checked before fl_content, so if both are missing, only commonTabLayout
      // is named in the error.
      id = R.id.commonTabLayout;
      CommonTabLayout commonTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonTabLayout == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      return new ActivityIndexAppBinding((RelativeLayout) rootView, commonTabLayout, flContent);
    }
    // id keeps whichever lookup failed, for example R.id.fl_content when only the tab layout was
    // found, and getResourceName turns it into text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
