/*
 * Resolves the sixteen views of the open_image_layout_videos layout, a RelativeLayout root plus
 * fifteen children found by id, into final public fields. inflate builds the view tree and passes
 * it to bind, which checks the ids in a fixed order and either returns a binding with every field
 * set or throws naming the first absent id. The root appears twice: as the private rootView
 * returned by getRoot and as the public rlVideoPlayerRoot.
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

public final class OpenImageLayoutVideosBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backTiny;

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
  public final LinearLayout llDownload;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * Holds the root view itself, not a child, so it is always the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlVideoPlayerRoot;

  /**
   * ENPlayView comes from the moe.codeest.enviews library, not from android.widget.
   */
  @NonNull
  public final ENPlayView start;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final RelativeLayout thumb;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView tvDownload;

  /**
   * Parameter order must match the argument order of the single call in bind; many parameters
   * share a type (three ImageView, three TextView, three RelativeLayout, two LinearLayout), so a
   * swap would compile silently.
   */
  private OpenImageLayoutVideosBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backTiny, @NonNull TextView current,
      @NonNull ProgressBar downloadProgressBar, @NonNull ImageView imgDownload,
      @NonNull ImageView ivCloseDownload, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout llDownload, @NonNull LoadingView loading, @NonNull SeekBar progress,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlVideoPlayerRoot,
      @NonNull ENPlayView start, @NonNull FrameLayout surfaceContainer,
      @NonNull RelativeLayout thumb, @NonNull TextView total, @NonNull TextView tvDownload) {
    this.rootView = rootView;
    this.backTiny = backTiny;
    this.current = current;
    this.downloadProgressBar = downloadProgressBar;
    this.imgDownload = imgDownload;
    this.ivCloseDownload = ivCloseDownload;
    this.layoutBottom = layoutBottom;
    this.llDownload = llDownload;
    this.loading = loading;
    this.progress = progress;
    this.rlBottom = rlBottom;
    this.rlVideoPlayerRoot = rlVideoPlayerRoot;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
    this.total = total;
    this.tvDownload = tvDownload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenImageLayoutVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenImageLayoutVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation; the addView below attaches
    // the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.open_image_layout_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenImageLayoutVideosBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run in field order and the first null wins, so when both R.id.current and R.id.thumb
    // are absent the message names only current.
    missingId: {
      id = R.id.back_tiny;
      // ViewBindings.findChildViewById searches beneath rootView, so an id carried only by the
      // root itself would not be found.
      ImageView backTiny = ViewBindings.findChildViewById(rootView, id);
      if (backTiny == null) {
        break missingId;
      }

      id = R.id.current;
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

      id = R.id.ll_download;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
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

      // Taken from the root by a cast instead of a lookup, so this step cannot break out and
      // leaves id unchanged; the cast needs a RelativeLayout root.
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

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      // Only reached after all fifteen lookups returned views; the argument order mirrors the
      // constructor's parameter list.
      return new OpenImageLayoutVideosBinding((RelativeLayout) rootView, backTiny, current,
          downloadProgressBar, imgDownload, ivCloseDownload, layoutBottom, llDownload, loading,
          progress, rlBottom, rlVideoPlayerRoot, start, surfaceContainer, thumb, total, tvDownload);
    }
    // Converts the integer id left by the last assignment into a readable resource name of the
    // form package:id/entry, which becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
