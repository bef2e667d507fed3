/*
 * Binds the custom_video_player layout, a RelativeLayout root with twelve required descendants,
 * into one holder. Its public fields give typed access to the player's text, progress, image,
 * loading and container views, plus the root itself. Both inflate overloads produce the root and
 * pass it to bind. bind resolves every view in a fixed order and fails on the first one missing,
 * so a holder exists only when the full set is present.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;
import com.aldenex.app.activity.openimage.widget.LoadingView;

import moe.codeest.enviews.ENPlayView;

public final class CustomVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView current;

  @NonNull
  public final ProgressBar downloadProgressBar;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final ImageView ivCloseDownload;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * This is the same object as rootView: bind assigns the root here rather than searching for a
   * child.
   */
  @NonNull
  public final RelativeLayout rlVideoPlayerRoot;

  @NonNull
  public final ENPlayView start;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final RelativeLayout thumb;

  @NonNull
  public final TextView total;

  private CustomVideoPlayerBinding(@NonNull RelativeLayout rootView, @NonNull TextView current,
      @NonNull ProgressBar downloadProgressBar, @NonNull ImageView imgDownload,
      @NonNull ImageView ivCloseDownload, @NonNull LinearLayout layoutBottom,
      @NonNull LoadingView loading, @NonNull SeekBar progress, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlVideoPlayerRoot, @NonNull ENPlayView start,
      @NonNull FrameLayout surfaceContainer, @NonNull RelativeLayout thumb, @NonNull TextView total) {
    this.rootView = rootView;
    this.current = current;
    this.downloadProgressBar = downloadProgressBar;
    this.imgDownload = imgDownload;
    this.ivCloseDownload = ivCloseDownload;
    this.layoutBottom = layoutBottom;
    this.loading = loading;
    this.progress = progress;
    this.rlBottom = rlBottom;
    this.rlVideoPlayerRoot = rlVideoPlayerRoot;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies the parent's layout parameters. The view
    // is added afterward only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id and breaks out on a null result. The exception after the
    // block therefore names the first view missing, checked from current through total.
    missingId: {
      id = R.id.current;
      // findChildViewById returns its result through generic inference. A view with the right ID
      // but another type, for example not a LoadingView or ENPlayView, would fail with
      // ClassCastException at the assignment.
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.download_progressBar;
      ProgressBar downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = R.id.img_download;
      ImageView imgDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.iv_close_download;
      ImageView ivCloseDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDownload == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      // The root itself is this field, so no lookup happens and id keeps R.id.rl_bottom. A failure
      // here could only be a ClassCastException, not the missing-ID exception.
      RelativeLayout rlVideoPlayerRoot = (RelativeLayout) rootView;

      id = R.id.start;
      ENPlayView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.thumb;
      RelativeLayout thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // Every argument is non-null at this point, matching the NonNull contract of the
      // constructor.
      return new CustomVideoPlayerBinding((RelativeLayout) rootView, current, downloadProgressBar,
          imgDownload, ivCloseDownload, layoutBottom, loading, progress, rlBottom, rlVideoPlayerRoot,
          start, surfaceContainer, thumb, total);
    }
    // Resolves the recorded int ID to its full resource name, in package:type/entry form, so the
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
