/*
 * Binds the layout_loading_error layout, whose root is a FrameLayout, to its one LinearLayout
 * child. Both inflate methods end in bind, which finds the child by ID and throws if it is absent.
 * Because the root type differs from most other bindings, getRoot returns a FrameLayout.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;

public final class LayoutLoadingErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llLoadingError;

  private LayoutLoadingErrorBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llLoadingError) {
    this.rootView = rootView;
    this.llLoadingError = llLoadingError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the FrameLayout root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the addView below does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_loading_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The only lookup, so a break here always means ll_loading_error was not found below rootView.
    missingId: {
      id = R.id.ll_loading_error;
      LinearLayout llLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (llLoadingError == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree to be a FrameLayout; a root of another type
      // throws here even if the child was found.
      return new LayoutLoadingErrorBinding((FrameLayout) rootView, llLoadingError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
