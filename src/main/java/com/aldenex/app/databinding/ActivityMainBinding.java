/*
 * Binds the main screen layout to typed fields. Its RelativeLayout root holds a web view, a VOD
 * player view, a live render view and a set of buttons, image views and text views. inflate builds
 * the tree from R.layout.activity_main and passes its root to bind, which looks up 17 children in
 * a fixed order. bind stops at the first child not found and throws a NullPointerException
 * carrying that child's resource name. rlContainer is not looked up; it is taken from the root
 * itself, so it and getRoot() return the same view. A binding is created only once every lookup
 * has succeeded.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alivc.live.AliLiveRenderView;
import com.aldenex.app.R;
import com.aldenex.app.web.X5WebView;
import com.aldenex.app.widget.player.AliyunVodPlayerView;

/**
 * Holds 18 view references plus the root; the private constructor makes bind the only way to
 * obtain one.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AliyunVodPlayerView aliyunPlayerView;

  @NonNull
  public final Button buttonWebReload;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageButton ibSetting;

  @NonNull
  public final ImageButton ibShare;

  @NonNull
  public final ImageView ivAdvertisement;

  @NonNull
  public final ImageView ivAudio;

  /**
   * Typed ImageButton here, while the login layout's iv_back is an ImageView; the field type must
   * match the view class in this layout or bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivLiveClose;

  @NonNull
  public final ImageView ivScreen;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final AliLiveRenderView renderView;

  /**
   * Same object as rootView, because bind fills both from the layout root.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rvTop;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final X5WebView webView;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull AliyunVodPlayerView aliyunPlayerView, @NonNull Button buttonWebReload,
      @NonNull FrameLayout flContainer, @NonNull ImageButton ibSetting, @NonNull ImageButton ibShare,
      @NonNull ImageView ivAdvertisement, @NonNull ImageView ivAudio, @NonNull ImageButton ivBack,
      @NonNull ImageView ivHome, @NonNull ImageView ivLiveClose, @NonNull ImageView ivScreen,
      @NonNull ImageView ivUpload, @NonNull AliLiveRenderView renderView,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rvTop, @NonNull TextView tvPre,
      @NonNull TextView tvTitle, @NonNull X5WebView webView) {
    this.rootView = rootView;
    this.aliyunPlayerView = aliyunPlayerView;
    this.buttonWebReload = buttonWebReload;
    this.flContainer = flContainer;
    this.ibSetting = ibSetting;
    this.ibShare = ibShare;
    this.ivAdvertisement = ivAdvertisement;
    this.ivAudio = ivAudio;
    this.ivBack = ivBack;
    this.ivHome = ivHome;
    this.ivLiveClose = ivLiveClose;
    this.ivScreen = ivScreen;
    this.ivUpload = ivUpload;
    this.renderView = renderView;
    this.rlContainer = rlContainer;
    this.rvTop = rvTop;
    this.tvPre = tvPre;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the RelativeLayout root rather than parent;
    // parent, when given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires parent to be non-null for this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a RelativeLayout, since it is cast twice: once for rlContainer and
   * once for the root field.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it still holds the id that failed.
    int id;
    missingId: {
      id = R.id.aliyunPlayerView;
      AliyunVodPlayerView aliyunPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (aliyunPlayerView == null) {
        break missingId;
      }

      id = R.id.button_web_reload;
      Button buttonWebReload = ViewBindings.findChildViewById(rootView, id);
      if (buttonWebReload == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ib_setting;
      ImageButton ibSetting = ViewBindings.findChildViewById(rootView, id);
      if (ibSetting == null) {
        break missingId;
      }

      id = R.id.ib_share;
      ImageButton ibShare = ViewBindings.findChildViewById(rootView, id);
      if (ibShare == null) {
        break missingId;
      }

      id = R.id.iv_advertisement;
      ImageView ivAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvertisement == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_live_close;
      ImageView ivLiveClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveClose == null) {
        break missingId;
      }

      id = R.id.iv_screen;
      ImageView ivScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivScreen == null) {
        break missingId;
      }

      id = R.id.iv_upload;
      ImageView ivUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
        break missingId;
      }

      id = R.id.renderView;
      AliLiveRenderView renderView = ViewBindings.findChildViewById(rootView, id);
      if (renderView == null) {
        break missingId;
      }

      // The layout root itself is the container
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      // Lookups resume after rlContainer, which needs no check because it is the root itself and
      // cannot be missing.
      id = R.id.rv_top;
      RelativeLayout rvTop = ViewBindings.findChildViewById(rootView, id);
      if (rvTop == null) {
        break missingId;
      }

      id = R.id.tv_pre;
      TextView tvPre = ViewBindings.findChildViewById(rootView, id);
      if (tvPre == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      X5WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Arguments are positional and several share a type, e.g. the six ImageView parameters, so
      // swapping two of the same type would still compile but bind the wrong views; rlContainer is
      // the root because findChildViewById would never match the root's own id.
      return new ActivityMainBinding((RelativeLayout) rootView, aliyunPlayerView, buttonWebReload,
          flContainer, ibSetting, ibShare, ivAdvertisement, ivAudio, ivBack, ivHome, ivLiveClose,
          ivScreen, ivUpload, renderView, rlContainer, rvTop, tvPre, tvTitle, webView);
    }
    // For example, if tv_pre is absent, id still equals R.id.tv_pre here and the message ends with
    // id/tv_pre.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
