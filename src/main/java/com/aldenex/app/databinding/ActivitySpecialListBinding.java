/*
 * Wraps the activity_special_list layout so callers reach its views through typed final fields
 * instead of repeated id lookups. Either inflate overload reads the layout and hands the root to
 * bind, which finds each required child by id in declaration order and fails with a
 * NullPointerException naming the first id it cannot find. Three of the fields are bindings of
 * included layouts, built by passing the found container view to that binding's own bind. An
 * instance holds nothing but these view references and none of them is reassigned after
 * construction.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.aldenex.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySpecialListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to RelativeLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A nested binding rather than a View, so its own fields reach inside the included layout;
   * flLoadingError, insideFixedBar and specialListHeader are held the same way.
   */
  @NonNull
  public final LayoutLoadingBinding flLoading;

  @NonNull
  public final LayoutLoadingErrorBinding flLoadingError;

  @NonNull
  public final InsideFixedBarBinding insideFixedBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LayoutSpecialListHeaderBinding specialListHeader;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, and bind is its only caller, so a built instance has already had every view checked
   * for null.
   */
  private ActivitySpecialListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LayoutLoadingBinding flLoading,
      @NonNull LayoutLoadingErrorBinding flLoadingError,
      @NonNull InsideFixedBarBinding insideFixedBar, @NonNull ImageView ivBack,
      @NonNull LinearLayout llContent, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull LayoutSpecialListHeaderBinding specialListHeader, @NonNull TextView tvEndTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.flLoading = flLoading;
    this.flLoadingError = flLoadingError;
    this.insideFixedBar = insideFixedBar;
    this.ivBack = ivBack;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.specialListHeader = specialListHeader;
    this.tvEndTime = tvEndTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecialListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root is unattached and the caller must
    // add it to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; a given parent only supplies layout params, and the
    // next line adds the root exactly once. With attachToParent true and a null parent, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_special_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, and id still
    // holds the id last tried, so it names the missing view. Lookups stop at the first absence: if
    // both iv_back and tv_title were missing, only iv_back would be reported.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fl_loading;
      View flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }
      // The included layout is found as a plain View and then wrapped by its own binding class,
      // which is what the field stores.
      LayoutLoadingBinding binding_flLoading = LayoutLoadingBinding.bind(flLoading);

      id = R.id.fl_loading_error;
      View flLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (flLoadingError == null) {
        break missingId;
      }
      LayoutLoadingErrorBinding binding_flLoadingError = LayoutLoadingErrorBinding.bind(flLoadingError);

      id = R.id.inside_fixed_bar;
      View insideFixedBar = ViewBindings.findChildViewById(rootView, id);
      if (insideFixedBar == null) {
        break missingId;
      }
      InsideFixedBarBinding binding_insideFixedBar = InsideFixedBarBinding.bind(insideFixedBar);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.special_list_header;
      View specialListHeader = ViewBindings.findChildViewById(rootView, id);
      if (specialListHeader == null) {
        break missingId;
      }
      LayoutSpecialListHeaderBinding binding_specialListHeader = LayoutSpecialListHeaderBinding.bind(specialListHeader);

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new ActivitySpecialListBinding((RelativeLayout) rootView, appBarLayout,
          binding_flLoading, binding_flLoadingError, binding_insideFixedBar, ivBack, llContent,
          recyclerView, smartRefreshLayout, binding_specialListHeader, tvEndTime, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing
    // fl_loading is reported with a name ending in id/fl_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
