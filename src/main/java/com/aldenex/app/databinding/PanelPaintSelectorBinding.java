/*
 * Binds the panel_paint_selector layout, a LinearLayout root with an ImageButton, two TextViews
 * and a RecyclerView, into final fields. inflate creates the tree and bind resolves the four
 * children by id in field order, returning a complete binding or throwing a NullPointerException
 * that names the first id it could not find.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;

public final class PanelPaintSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final TextView paintClearText;

  @NonNull
  public final TextView paintUndoText;

  @NonNull
  public final RecyclerView recyclerPaintColor;

  /**
   * paintClearText and paintUndoText share the TextView type, so their positions here and in the
   * call from bind must stay aligned or the fields would silently swap.
   */
  private PanelPaintSelectorBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeBtn,
      @NonNull TextView paintClearText, @NonNull TextView paintUndoText,
      @NonNull RecyclerView recyclerPaintColor) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.paintClearText = paintClearText;
    this.paintUndoText = paintUndoText;
    this.recyclerPaintColor = recyclerPaintColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelPaintSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelPaintSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout parameters while inflating; attaching is done explicitly
    // afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.panel_paint_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelPaintSelectorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is assigned before each search so that after a break it still holds the id that returned
    // null, which the lines after this block turn into the message.
    missingId: {
      id = R.id.close_btn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.paint_clear_text;
      TextView paintClearText = ViewBindings.findChildViewById(rootView, id);
      if (paintClearText == null) {
        break missingId;
      }

      id = R.id.paint_undo_text;
      TextView paintUndoText = ViewBindings.findChildViewById(rootView, id);
      if (paintUndoText == null) {
        break missingId;
      }

      id = R.id.recycler_paint_color;
      RecyclerView recyclerPaintColor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPaintColor == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException is
      // thrown instead of the missing-view exception.
      return new PanelPaintSelectorBinding((LinearLayout) rootView, closeBtn, paintClearText,
          paintUndoText, recyclerPaintColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
