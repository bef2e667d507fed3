/*
 * Binds the panel_text_selector layout, a FrameLayout root holding an ImageButton and a
 * RecyclerView, into final fields. Both inflate overloads delegate to bind, which looks up the two
 * children by id and builds the binding only when both exist.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;

public final class PanelTextSelectorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final RecyclerView recyclerText;

  private PanelTextSelectorBinding(@NonNull FrameLayout rootView, @NonNull ImageButton closeBtn,
      @NonNull RecyclerView recyclerText) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.recyclerText = recyclerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelTextSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelTextSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here lets the parent shape layout parameters without attaching; the
    // addView below attaches and requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.panel_text_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelTextSelectorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // close_btn is checked before recycler_text, so if both are missing the message names
    // close_btn.
    missingId: {
      id = R.id.close_btn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.recycler_text;
      RecyclerView recyclerText = ViewBindings.findChildViewById(rootView, id);
      if (recyclerText == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new PanelTextSelectorBinding((FrameLayout) rootView, closeBtn, recyclerText);
    }
    // getResourceName turns the stored integer id into a name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
