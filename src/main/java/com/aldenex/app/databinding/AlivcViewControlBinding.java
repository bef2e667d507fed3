/*
 * Binds the alivc_view_control layout, which is inflated straight into a caller-supplied parent
 * rather than under a root of its own, so the parent becomes the binding's root. inflate attaches
 * the layout's views to parent and then calls bind on parent. bind resolves seventeen required
 * children by id in a fixed order. Construction succeeds only if every child is present; the first
 * one missing stops the search and raises NullPointerException naming its id. Each lookup is
 * assigned to its field's type, so a view of another class under that id causes a
 * ClassCastException.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;

public final class AlivcViewControlBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever parent the layout was inflated into, not a view defined
   * by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout alivcInfoLargeBar;

  @NonNull
  public final TextView alivcInfoLargeDuration;

  @NonNull
  public final TextView alivcInfoLargePosition;

  @NonNull
  public final Button alivcInfoLargeRateBtn;

  @NonNull
  public final RelativeLayout alivcInfoSmallBar;

  @NonNull
  public final ImageView alivcPlayerState;

  @NonNull
  public final ImageView alivcScreenMode;

  @NonNull
  public final ImageView alivcTitleBack;

  @NonNull
  public final TextView alivcTitleTitle;

  @NonNull
  public final RelativeLayout controlbar;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout screenCostLl;

  @NonNull
  public final LinearLayout titlebar;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvScreenCostState;

  /**
   * Only bind calls this, after every lookup has returned non-null. Argument order must match
   * bind's final call exactly, since several parameters share a type and a swap would still
   * compile.
   */
  private AlivcViewControlBinding(@NonNull View rootView,
      @NonNull RelativeLayout alivcInfoLargeBar, @NonNull TextView alivcInfoLargeDuration,
      @NonNull TextView alivcInfoLargePosition, @NonNull Button alivcInfoLargeRateBtn,
      @NonNull RelativeLayout alivcInfoSmallBar, @NonNull ImageView alivcPlayerState,
      @NonNull ImageView alivcScreenMode, @NonNull ImageView alivcTitleBack,
      @NonNull TextView alivcTitleTitle, @NonNull RelativeLayout controlbar, @NonNull FrameLayout fl,
      @NonNull ImageView ivBackground, @NonNull ImageView ivClose,
      @NonNull LinearLayout screenCostLl, @NonNull LinearLayout titlebar, @NonNull TextView tvExit,
      @NonNull TextView tvScreenCostState) {
    this.rootView = rootView;
    this.alivcInfoLargeBar = alivcInfoLargeBar;
    this.alivcInfoLargeDuration = alivcInfoLargeDuration;
    this.alivcInfoLargePosition = alivcInfoLargePosition;
    this.alivcInfoLargeRateBtn = alivcInfoLargeRateBtn;
    this.alivcInfoSmallBar = alivcInfoSmallBar;
    this.alivcPlayerState = alivcPlayerState;
    this.alivcScreenMode = alivcScreenMode;
    this.alivcTitleBack = alivcTitleBack;
    this.alivcTitleTitle = alivcTitleTitle;
    this.controlbar = controlbar;
    this.fl = fl;
    this.ivBackground = ivBackground;
    this.ivClose = ivClose;
    this.screenCostLl = screenCostLl;
    this.titlebar = titlebar;
    this.tvExit = tvExit;
    this.tvScreenCostState = tvScreenCostState;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent passed to inflate, which can hold views besides this layout's.
    return rootView;
  }

  /**
   * This is the only inflate form, and it always inflates into a container, so there is no
   * detached variant.
   */
  @NonNull
  public static AlivcViewControlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the parameter's name, because the @NonNull annotation alone does not stop a
    // null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this overload attaches the inflated views to parent. Its return
    // value is not needed because bind searches parent.
    inflater.inflate(R.layout.alivc_view_control, parent);
    return bind(parent);
  }

  @NonNull
  public static AlivcViewControlBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it identifies the first missing
    // view. For example, if fl is absent, the ten lookups before it have succeeded, the message
    // names fl, and the remaining six are skipped.
    int id;
    missingId: {
      id = R.id.alivc_info_large_bar;
      RelativeLayout alivcInfoLargeBar = ViewBindings.findChildViewById(rootView, id);
      if (alivcInfoLargeBar == null) {
        break missingId;
      }

      id = R.id.alivc_info_large_duration;
      TextView alivcInfoLargeDuration = ViewBindings.findChildViewById(rootView, id);
      if (alivcInfoLargeDuration == null) {
        break missingId;
      }

      id = R.id.alivc_info_large_position;
      TextView alivcInfoLargePosition = ViewBindings.findChildViewById(rootView, id);
      if (alivcInfoLargePosition == null) {
        break missingId;
      }

      id = R.id.alivc_info_large_rate_btn;
      Button alivcInfoLargeRateBtn = ViewBindings.findChildViewById(rootView, id);
      if (alivcInfoLargeRateBtn == null) {
        break missingId;
      }

      id = R.id.alivc_info_small_bar;
      RelativeLayout alivcInfoSmallBar = ViewBindings.findChildViewById(rootView, id);
      if (alivcInfoSmallBar == null) {
        break missingId;
      }

      id = R.id.alivc_player_state;
      ImageView alivcPlayerState = ViewBindings.findChildViewById(rootView, id);
      if (alivcPlayerState == null) {
        break missingId;
      }

      id = R.id.alivc_screen_mode;
      ImageView alivcScreenMode = ViewBindings.findChildViewById(rootView, id);
      if (alivcScreenMode == null) {
        break missingId;
      }

      id = R.id.alivc_title_back;
      ImageView alivcTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (alivcTitleBack == null) {
        break missingId;
      }

      id = R.id.alivc_title_title;
      TextView alivcTitleTitle = ViewBindings.findChildViewById(rootView, id);
      if (alivcTitleTitle == null) {
        break missingId;
      }

      id = R.id.controlbar;
      RelativeLayout controlbar = ViewBindings.findChildViewById(rootView, id);
      if (controlbar == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.screen_cost_ll;
      LinearLayout screenCostLl = ViewBindings.findChildViewById(rootView, id);
      if (screenCostLl == null) {
        break missingId;
      }

      id = R.id.titlebar;
      LinearLayout titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_screen_cost_state;
      TextView tvScreenCostState = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenCostState == null) {
        break missingId;
      }

      // rootView is passed as is, without a cast, so any container type can serve as the root.
      return new AlivcViewControlBinding(rootView, alivcInfoLargeBar, alivcInfoLargeDuration,
          alivcInfoLargePosition, alivcInfoLargeRateBtn, alivcInfoSmallBar, alivcPlayerState,
          alivcScreenMode, alivcTitleBack, alivcTitleTitle, controlbar, fl, ivBackground, ivClose,
          screenCostLl, titlebar, tvExit, tvScreenCostState);
    }
    // Converts the failing numeric id to its resource name so the message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
