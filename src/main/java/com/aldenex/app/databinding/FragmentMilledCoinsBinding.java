/*
 * Wraps the LinearLayout root of fragment_milled_coins in a binding that holds no child views.
 * Both inflate methods end in bind, which only checks for null and casts the root.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aldenex.app.R;

public final class FragmentMilledCoinsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentMilledCoinsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMilledCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMilledCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added by hand, which needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_milled_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMilledCoinsBinding bind(@NonNull View rootView) {
    // A null root fails here with a named exception. A root that is not a LinearLayout fails at
    // the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentMilledCoinsBinding((LinearLayout) rootView);
  }
}
