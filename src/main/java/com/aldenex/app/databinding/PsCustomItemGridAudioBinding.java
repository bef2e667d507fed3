/*
 * Binds the ps_custom_item_grid_audio layout: a SquareRelativeLayout root from the picture library
 * with a plain View, two ImageViews and two MediumBoldTextViews beneath it. inflate creates the
 * root detached, adds it only on request and hands it to bind. bind fetches the five children by
 * id and throws on the first one not found.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;
import com.luck.picture.lib.widget.MediumBoldTextView;
import com.luck.picture.lib.widget.SquareRelativeLayout;

public final class PsCustomItemGridAudioBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  /**
   * Only typed as View, so the layout may use any view class for btnCheck.
   */
  @NonNull
  public final View btnCheck;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final MediumBoldTextView tvCheck;

  @NonNull
  public final MediumBoldTextView tvDuration;

  private PsCustomItemGridAudioBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull View btnCheck, @NonNull ImageView ivMask, @NonNull ImageView ivPicture,
      @NonNull MediumBoldTextView tvCheck, @NonNull MediumBoldTextView tvDuration) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.ivMask = ivMask;
    this.ivPicture = ivPicture;
    this.tvCheck = tvCheck;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsCustomItemGridAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the future container as parent with attachToParent false gives the root layout
   * parameters of that container's type without adding it yet.
   */
  @NonNull
  public static PsCustomItemGridAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ps_custom_item_grid_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsCustomItemGridAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The ids mix naming styles (btnCheck, iv_mask, ivPicture, tvCheck, tv_duration) and must
    // match the layout exactly. Lookups run in that order, so an item lacking both iv_mask and
    // tv_duration reports iv_mask.
    missingId: {
      id = R.id.btnCheck;
      View btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.ivPicture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tvCheck;
      MediumBoldTextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      MediumBoldTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // Casting the root requires bind's argument to be a SquareRelativeLayout; a different root
      // type throws ClassCastException here.
      return new PsCustomItemGridAudioBinding((SquareRelativeLayout) rootView, btnCheck, ivMask,
          ivPicture, tvCheck, tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
