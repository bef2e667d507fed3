/*
 * Turns the open_image_fragment_image layout into an object holding its FrameLayout root and three
 * child views, two PhotoView and one LoadingView. Both inflate overloads end in bind, which finds
 * each child by id and passes the results to the private constructor, so callers get either a
 * fully populated binding or an exception.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;
import com.aldenex.app.activity.openimage.photoview.PhotoView;
import com.aldenex.app.activity.openimage.widget.LoadingView;

public final class OpenImageFragmentImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView ivCoverFg;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final PhotoView photoView;

  private OpenImageFragmentImageBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView ivCoverFg, @NonNull LoadingView loadingView,
      @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.ivCoverFg = ivCoverFg;
    this.loadingView = loadingView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenImageFragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenImageFragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters only; attaching is
    // done just below, and then parent must not be null.
    View root = inflater.inflate(R.layout.open_image_fragment_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenImageFragmentImageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Setting id before each search means a break leaves id on the absent view, so a missing
    // R.id.loading_view yields a message ending in a name like package:id/loading_view.
    missingId: {
      id = R.id.iv_cover_fg;
      PhotoView ivCoverFg = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverFg == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view; the cast needs the layout root to be a
      // FrameLayout.
      return new OpenImageFragmentImageBinding((FrameLayout) rootView, ivCoverFg, loadingView,
          photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
