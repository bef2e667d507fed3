/*
 * Wraps the activity_search_img_history_web layout, exposing its LinearLayout root, an iv_back
 * ImageView and a TWeb view as typed fields. Inflating hands the new tree to bind, which looks up
 * the two children in order and throws naming the first one it could not find.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;
import com.aldenex.app.web.TWeb;

public final class ActivitySearchImgHistoryWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TWeb webView;

  private ActivitySearchImgHistoryWebBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull TWeb webView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchImgHistoryWebBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so nothing is attached and no container supplies layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchImgHistoryWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_search_img_history_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchImgHistoryWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id changes before each search, a break after the webView lookup reports webView; if
    // iv_back is missing, webView is never searched.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.webView;
      TWeb webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Both children are non-null here; the root cast throws ClassCastException unless the root
      // is a LinearLayout.
      return new ActivitySearchImgHistoryWebBinding((LinearLayout) rootView, ivBack, webView);
    }
    // getResourceName converts the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
