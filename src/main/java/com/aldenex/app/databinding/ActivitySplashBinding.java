/*
 * Holds typed references to the views of the activity_splash layout, obtained once so callers need
 * no id lookups. Both inflate overloads funnel into bind, which looks up six required children in
 * order and throws a NullPointerException naming the first absent id. Otherwise the private
 * constructor stores the views in final fields, and getRoot returns the RelativeLayout root.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivAdvertisement;

  @NonNull
  public final RelativeLayout rlAdvertising;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvTimer;

  /**
   * Typed as the video view class from the imported rtmp UI package, so the element with id
   * videoView must be that class or a subclass, or the generic lookup's result fails its cast at
   * assignment.
   */
  @NonNull
  public final TXCloudVideoView videoView;

  /**
   * Private; bind is its only caller, so a built instance never holds a null view.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flContent,
      @NonNull ImageView ivAdvertisement, @NonNull RelativeLayout rlAdvertising,
      @NonNull TextView textView4, @NonNull TextView tvTimer,
      @NonNull TXCloudVideoView videoView) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivAdvertisement = ivAdvertisement;
    this.rlAdvertising = rlAdvertising;
    this.textView4 = textView4;
    this.tvTimer = tvTimer;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and then attaches manually when asked, so the parent only
    // contributes layout params; passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any check skips the return and lands on the error path with id still holding
    // the failed id; for example, if tv_timer is absent, fl_content through textView4 were already
    // found and videoView is never searched.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_advertisement;
      ImageView ivAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvertisement == null) {
        break missingId;
      }

      id = R.id.rl_advertising;
      RelativeLayout rlAdvertising = ViewBindings.findChildViewById(rootView, id);
      if (rlAdvertising == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.videoView;
      TXCloudVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ActivitySplashBinding((RelativeLayout) rootView, flContent, ivAdvertisement,
          rlAdvertising, textView4, tvTimer, videoView);
    }
    // The resource name of the failed id becomes the tail of the exception message built on the
    // next line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
