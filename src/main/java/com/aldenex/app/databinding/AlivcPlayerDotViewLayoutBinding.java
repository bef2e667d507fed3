/*
 * Binds the alivc_player_dot_view_layout layout: its RelativeLayout root, exposed both as rootView
 * and as dotViewRoot, and one required ImageView with id view_dot. Callers go through inflate,
 * which creates the tree and calls bind. bind casts the root first, then resolves view_dot or
 * throws naming it.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;

public final class AlivcPlayerDotViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root view itself, not to a child found by id.
   */
  @NonNull
  public final RelativeLayout dotViewRoot;

  @NonNull
  public final ImageView viewDot;

  private AlivcPlayerDotViewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dotViewRoot, @NonNull ImageView viewDot) {
    this.rootView = rootView;
    this.dotViewRoot = dotViewRoot;
    this.viewDot = viewDot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlivcPlayerDotViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlivcPlayerDotViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params. addView below
    // performs the attach when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.alivc_player_dot_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlivcPlayerDotViewLayoutBinding bind(@NonNull View rootView) {
    RelativeLayout dotViewRoot = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.view_dot;
      ImageView viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      // Both root arguments are the same RelativeLayout instance.
      return new AlivcPlayerDotViewLayoutBinding((RelativeLayout) rootView, dotViewRoot, viewDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
