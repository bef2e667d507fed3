/*
 * Binds the activity_index_home layout, pairing a FrameLayout with a BottomNavigationViewEx under
 * a RelativeLayout root. bind looks both up and returns the binding, or throws if either is
 * missing.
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

import com.aldenex.app.R;
import com.aldenex.app.widget.BottomNavigationViewEx;

public final class ActivityIndexHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final BottomNavigationViewEx navigation;

  private ActivityIndexHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContent, @NonNull BottomNavigationViewEx navigation) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.navigation = navigation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndexHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to provide layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndexHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView is called only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_index_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndexHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // fl_content is checked first, so it is the one reported when both views are absent.
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationViewEx navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new ActivityIndexHomeBinding((RelativeLayout) rootView, flContent, navigation);
    }
    // If fl_content is found but navigation is not, id is R.id.navigation here and its resource
    // name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
