/*
 * Wraps the activity_contrast layout, whose LinearLayout root contains a library CameraView, three
 * ImageViews (back, iv_left, iv_right) and four TextViews (tv_mine, tv_photo, tv_take, tv_text).
 * Callers get either a binding with all eight children set or an exception naming the first one
 * missing. The inflate overloads differ only in whether a parent is given and whether the new root
 * is added to it; both end in bind, which does the lookups.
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
import com.otaliastudios.cameraview.CameraView;

public final class ActivityContrastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvTake;

  @NonNull
  public final TextView tvText;

  private ActivityContrastBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull CameraView cameraView, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull TextView tvMine, @NonNull TextView tvPhoto, @NonNull TextView tvTake,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.back = back;
    this.cameraView = cameraView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.tvMine = tvMine;
    this.tvPhoto = tvPhoto;
    this.tvTake = tvTake;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContrastBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContrastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching so that attaching happens only through addView;
    // attachToParent true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_contrast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContrastBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The eight lookups run in the order the fields are declared, and id is updated before each
    // one; if the first five are found and tv_photo is not, id is R.id.tv_photo when the break
    // jumps to the throw.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cameraView;
      // findChildViewById is generic, so the result is typed as CameraView; a view with this ID of
      // another type would fail with ClassCastException rather than return null.
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_mine;
      TextView tvMine = ViewBindings.findChildViewById(rootView, id);
      if (tvMine == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_take;
      TextView tvTake = ViewBindings.findChildViewById(rootView, id);
      if (tvTake == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the cast requires the root to be a
      // LinearLayout.
      return new ActivityContrastBinding((LinearLayout) rootView, back, cameraView, ivLeft, ivRight,
          tvMine, tvPhoto, tvTake, tvText);
    }
    // getResourceName turns the numeric ID into a readable "package:type/entry" name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
