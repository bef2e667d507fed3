/*
 * Wraps the open_image_indicator_image layout, whose root is itself an ImageView, so no child
 * lookup is done and both the root and ivShowPos are the same view object.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aldenex.app.R;

public final class OpenImageIndicatorImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivShowPos;

  private OpenImageIndicatorImageBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivShowPos) {
    this.rootView = rootView;
    this.ivShowPos = ivShowPos;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenImageIndicatorImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenImageIndicatorImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.open_image_indicator_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenImageIndicatorImageBinding bind(@NonNull View rootView) {
    // Unlike the id-based bindings, the only failure checked here is a null root, which throws
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not an ImageView; the same reference is
    // then stored twice.
    ImageView ivShowPos = (ImageView) rootView;

    return new OpenImageIndicatorImageBinding((ImageView) rootView, ivShowPos);
  }
}
