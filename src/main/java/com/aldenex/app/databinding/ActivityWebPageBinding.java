/*
 * Binds the activity_web_page layout, whose root is itself the X5WebView, so no child lookup is
 * needed. inflate produces the view tree, and bind only checks and casts the root.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aldenex.app.R;
import com.aldenex.app.web.X5WebView;

public final class ActivityWebPageBinding implements ViewBinding {
  @NonNull
  private final X5WebView rootView;

  /**
   * Holds the same object as rootView, because the layout consists of the web view alone.
   */
  @NonNull
  public final X5WebView webView;

  private ActivityWebPageBinding(@NonNull X5WebView rootView, @NonNull X5WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public X5WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebPageBinding bind(@NonNull View rootView) {
    // There is no id to report here, so a null root fails by name. A root of another type fails at
    // the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    X5WebView webView = (X5WebView) rootView;

    return new ActivityWebPageBinding((X5WebView) rootView, webView);
  }
}
