/*
 * Binds item_advertising: a RelativeLayout root with two ImageViews and a TXCloudVideoView. bind
 * looks up imageView, ivAdvertisement and videoView by id and reuses the root as rlAdvertising.
 * The binding carries both image views and the video view but sets no visibility or content on any
 * of them.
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
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class ItemAdvertisingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivAdvertisement;

  /**
   * Refers to the root view, the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlAdvertising;

  @NonNull
  public final TXCloudVideoView videoView;

  private ItemAdvertisingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView ivAdvertisement, @NonNull RelativeLayout rlAdvertising,
      @NonNull TXCloudVideoView videoView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivAdvertisement = ivAdvertisement;
    this.rlAdvertising = rlAdvertising;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertisingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertisingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so the inflater only derives layout params from parent. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_advertising, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertisingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run as imageView, ivAdvertisement, videoView. id names whichever of these is found
    // missing first.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_advertisement;
      ImageView ivAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvertisement == null) {
        break missingId;
      }

      // Taken directly from the root without a lookup, so it can never be the view reported as
      // missing.
      RelativeLayout rlAdvertising = (RelativeLayout) rootView;

      id = R.id.videoView;
      TXCloudVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ItemAdvertisingBinding((RelativeLayout) rootView, imageView, ivAdvertisement,
          rlAdvertising, videoView);
    }
    // getResourceName expands the failing id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
