/*
 * Holds typed references to the views of the popup_version_choose layout: a LinearLayout root,
 * four LinearLayout children and one TextView. Callers can inflate the layout through either
 * inflate overload, and both end in bind, or they can pass an already inflated view straight to
 * bind. bind looks up every required child by id and throws before any instance exists if one is
 * missing, so every public field of a returned binding is non-null.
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

public final class PopupVersionChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llApi;

  @NonNull
  public final LinearLayout llApp;

  @NonNull
  public final LinearLayout llApx;

  @NonNull
  public final LinearLayout llHarmony;

  @NonNull
  public final TextView tvCancel;

  private PopupVersionChooseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llApi,
      @NonNull LinearLayout llApp, @NonNull LinearLayout llApx, @NonNull LinearLayout llHarmony,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.llApi = llApi;
    this.llApp = llApp;
    this.llApx = llApx;
    this.llHarmony = llHarmony;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVersionChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * This always inflates with attachToParent false, so the parent only supplies layout parameters,
   * and then adds the root by hand when asked. A true flag with a null parent fails at addView
   * with a NullPointerException.
   */
  @NonNull
  public static PopupVersionChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_version_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in field order, so if both ll_app and tv_cancel are absent the message names
   * ll_app. The root itself is cast to LinearLayout, which throws ClassCastException if the
   * layout's root is another type.
   */
  @NonNull
  public static PopupVersionChooseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_api;
      LinearLayout llApi = ViewBindings.findChildViewById(rootView, id);
      if (llApi == null) {
        break missingId;
      }

      id = R.id.ll_app;
      LinearLayout llApp = ViewBindings.findChildViewById(rootView, id);
      if (llApp == null) {
        break missingId;
      }

      id = R.id.ll_apx;
      LinearLayout llApx = ViewBindings.findChildViewById(rootView, id);
      if (llApx == null) {
        break missingId;
      }

      id = R.id.ll_harmony;
      LinearLayout llHarmony = ViewBindings.findChildViewById(rootView, id);
      if (llHarmony == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new PopupVersionChooseBinding((LinearLayout) rootView, llApi, llApp, llApx, llHarmony,
          tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
