/*
 * Binds the footer_special_tag layout, a LinearLayout root, to five required children: a page
 * container and four text views for bottom, current, next and previous page. The inflate overloads
 * produce the root and hand it to bind. bind's ordered lookups either all succeed and build the
 * holder, or stop at the first missing ID and throw.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;

public final class FooterSpecialTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPage;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvCurrentPage;

  @NonNull
  public final TextView tvNextPage;

  @NonNull
  public final TextView tvPreviousPage;

  private FooterSpecialTagBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPage,
      @NonNull TextView tvBottom, @NonNull TextView tvCurrentPage, @NonNull TextView tvNextPage,
      @NonNull TextView tvPreviousPage) {
    this.rootView = rootView;
    this.llPage = llPage;
    this.tvBottom = tvBottom;
    this.tvCurrentPage = tvCurrentPage;
    this.tvNextPage = tvNextPage;
    this.tvPreviousPage = tvPreviousPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterSpecialTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterSpecialTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here so the parent only supplies layout parameters. Adding happens below
    // when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.footer_special_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterSpecialTagBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code. id is set before
    // each search so it names the view that was not found, checked in the order ll_page,
    // tv_bottom, tv_current_page, tv_next_page, tv_previous_page.
    missingId: {
      id = R.id.ll_page;
      LinearLayout llPage = ViewBindings.findChildViewById(rootView, id);
      if (llPage == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_current_page;
      TextView tvCurrentPage = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPage == null) {
        break missingId;
      }

      id = R.id.tv_next_page;
      TextView tvNextPage = ViewBindings.findChildViewById(rootView, id);
      if (tvNextPage == null) {
        break missingId;
      }

      id = R.id.tv_previous_page;
      TextView tvPreviousPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviousPage == null) {
        break missingId;
      }

      return new FooterSpecialTagBinding((LinearLayout) rootView, llPage, tvBottom, tvCurrentPage,
          tvNextPage, tvPreviousPage);
    }
    // Turns the int ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
