/*
 * Gives typed access to the LinearLayout root of fragment_other_coins and nothing else, because
 * bind looks up no child IDs. Both inflate paths hand their root to bind.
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

public final class FragmentOtherCoinsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentOtherCoinsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; when attachToParent is true the root is added by hand, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_other_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherCoinsBinding bind(@NonNull View rootView) {
    // Rejects a null root by name. A root that is not a LinearLayout throws at the cast on the
    // return line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentOtherCoinsBinding((LinearLayout) rootView);
  }
}
