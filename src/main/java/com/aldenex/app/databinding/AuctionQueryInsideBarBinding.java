/*
 * Wraps the auction_query_inside_bar layout, whose LinearLayout root holds an EditText, an
 * iv_search ImageView, an ll_date LinearLayout and two TextViews, tv_date and tv_search. Both
 * inflate overloads build the tree and pass it to bind, which looks up all five children in
 * declaration order. The result is either a binding with every field set or a NullPointerException
 * naming the first view that was not found.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;

public final class AuctionQueryInsideBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSearch;

  /**
   * Private so that every instance comes from bind, after all five lookups have succeeded.
   */
  private AuctionQueryInsideBarBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull ImageView ivSearch, @NonNull LinearLayout llDate, @NonNull TextView tvDate,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.editText = editText;
    this.ivSearch = ivSearch;
    this.llDate = llDate;
    this.tvDate = tvDate;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuctionQueryInsideBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuctionQueryInsideBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; addView does it instead, so a null parent with
    // attachToParent true fails with a NullPointerException.
    View root = inflater.inflate(R.layout.auction_query_inside_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuctionQueryInsideBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null and id was set just before it; if editText, iv_search and
    // ll_date are found but tv_date is not, the exception names tv_date and tv_search is never
    // searched.
    missingId: {
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_date;
      // ll_date is a nested LinearLayout, found under this root like the other children.
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // All five children are non-null here; the cast throws ClassCastException if the root is not
      // a LinearLayout.
      return new AuctionQueryInsideBarBinding((LinearLayout) rootView, editText, ivSearch, llDate,
          tvDate, tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
