/*
 * Wraps the fragment_ancient_money layout, a ConstraintLayout root with no children bound by ID,
 * in a holder that exposes only the root. The inflate overloads lead to bind, which rejects a null
 * view and casts.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aldenex.app.R;

public final class FragmentAncientMoneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentAncientMoneyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAncientMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAncientMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout parameters without receiving the view. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ancient_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAncientMoneyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new FragmentAncientMoneyBinding((ConstraintLayout) rootView);
  }
}
