/*
 * Wraps the open_image_indicator_text layout, whose root is a TextView, so bind does no child
 * lookup and tvShowPos refers to the very view getRoot returns.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aldenex.app.R;

public final class OpenImageIndicatorTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvShowPos;

  private OpenImageIndicatorTextBinding(@NonNull TextView rootView, @NonNull TextView tvShowPos) {
    this.rootView = rootView;
    this.tvShowPos = tvShowPos;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenImageIndicatorTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenImageIndicatorTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.open_image_indicator_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenImageIndicatorTextBinding bind(@NonNull View rootView) {
    // A null root is reported with the message rootView before any cast can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than TextView fails this cast with ClassCastException, so this
    // binding only fits a layout whose root is that widget.
    TextView tvShowPos = (TextView) rootView;

    return new OpenImageIndicatorTextBinding((TextView) rootView, tvShowPos);
  }
}
