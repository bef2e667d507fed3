/*
 * Wraps the open_image_fragment_video layout, whose FrameLayout root holds one
 * OpenImageVideoPlayer found by id. Inflation always routes through bind, so the player reference
 * is resolved once and is never null in a built binding.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;
import com.aldenex.app.activity.openfull.OpenImageVideoPlayer;

public final class OpenImageFragmentVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final OpenImageVideoPlayer videoPlayer;

  private OpenImageFragmentVideoBinding(@NonNull FrameLayout rootView,
      @NonNull OpenImageVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenImageFragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenImageFragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; the explicit addView below
    // does the attaching and fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.open_image_fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenImageFragmentVideoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // With one lookup, id can only be R.id.video_player when the break reaches the exception
    // below.
    missingId: {
      id = R.id.video_player;
      OpenImageVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; a different root type throws
      // ClassCastException.
      return new OpenImageFragmentVideoBinding((FrameLayout) rootView, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
