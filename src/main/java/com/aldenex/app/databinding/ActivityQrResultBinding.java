/*
 * Wraps the activity_qr_result layout: a LinearLayout root with two ImageViews, a ProgressBar, a
 * tv_title TextView and an X5WebView. Either inflate overload builds the tree and passes it to
 * bind, which checks all five children in declaration order. The caller gets a binding with every
 * field set, or a NullPointerException naming the first view that was not found.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;
import com.aldenex.app.web.X5WebView;

public final class ActivityQrResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBrowser;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final X5WebView webView;

  /**
   * Private so that instances come only from bind, after all five lookups have succeeded.
   */
  private ActivityQrResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBrowser, @NonNull ProgressBar progressBar, @NonNull TextView tvTitle,
      @NonNull X5WebView webView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBrowser = ivBrowser;
    this.progressBar = progressBar;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root has no container to take layout parameters from and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the explicit addView, which needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_qr_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null; id was set just before it, so with iv_back, iv_browser and
    // progressBar present but tv_title absent, the exception names tv_title and webView is never
    // searched.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_browser;
      ImageView ivBrowser = ViewBindings.findChildViewById(rootView, id);
      if (ivBrowser == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      // The result is typed as X5WebView; a view with this ID of another type would throw
      // ClassCastException instead of returning null.
      X5WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // All five children are present; the cast requires a LinearLayout root.
      return new ActivityQrResultBinding((LinearLayout) rootView, ivBack, ivBrowser, progressBar,
          tvTitle, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
