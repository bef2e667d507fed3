/*
 * Binds the item_acution_query_result layout, a LinearLayout root containing an RImageView, two
 * ImageViews and five TextViews. bind resolves those eight descendants by id and also exposes the
 * root itself as llContent. The binding therefore holds ten references, and two of them point to
 * the same object. inflate creates a fresh tree; bind attaches a binding to a view already
 * inflated elsewhere.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;
import com.ruffian.library.widget.RImageView;

public final class ItemAcutionQueryResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RImageView imageView;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivVideo;

  /**
   * Same object as rootView, exposed as a public LinearLayout so callers can reach the root
   * through a named field.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSpecial;

  /**
   * Called only from bind, with rootView and llContent being the same view.
   */
  private ItemAcutionQueryResultBinding(@NonNull LinearLayout rootView,
      @NonNull RImageView imageView, @NonNull ImageView ivCollect, @NonNull ImageView ivVideo,
      @NonNull LinearLayout llContent, @NonNull TextView tvDate, @NonNull TextView tvName,
      @NonNull TextView tvNumber, @NonNull TextView tvPrice, @NonNull TextView tvSpecial) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivCollect = ivCollect;
    this.ivVideo = ivVideo;
    this.llContent = llContent;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvPrice = tvPrice;
    this.tvSpecial = tvSpecial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAcutionQueryResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAcutionQueryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params while attachment stays under the caller's control.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_acution_query_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAcutionQueryResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The eight lookups run in declaration order, and the first null ends the block with id left
    // pointing at that view. For example, a layout lacking both tv_price and tv_special reports
    // only tv_price.
    missingId: {
      id = R.id.imageView;
      // findChildViewById returns null rather than throwing for an absent id. Its generic return
      // type is inferred from the RImageView target, so a view of another class here fails with a
      // ClassCastException at this assignment.
      RImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      // The root itself is taken as llContent, so this step needs no lookup and cannot break out
      // of the block. It does assume the root is a LinearLayout.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_special;
      TextView tvSpecial = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecial == null) {
        break missingId;
      }

      return new ItemAcutionQueryResultBinding((LinearLayout) rootView, imageView, ivCollect,
          ivVideo, llContent, tvDate, tvName, tvNumber, tvPrice, tvSpecial);
    }
    // Reached only through a break, so id is always the id of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
