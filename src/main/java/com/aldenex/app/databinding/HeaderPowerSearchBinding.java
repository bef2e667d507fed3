/*
 * Binds the header_power_search layout: a LinearLayout root holding thirteen required descendants,
 * namely five ImageViews, two LinearLayouts, two RelativeLayouts, one TagFlowLayout and three
 * TextViews. inflate builds the view tree and hands it to bind. bind looks up every descendant by
 * id and passes them to the private constructor, so a binding that is returned always has every
 * field set. The references are final and cannot change for the life of the binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class HeaderPowerSearchBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is kept private, so callers reach children
   * only through the public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDateEnd;

  @NonNull
  public final ImageView ivDateStart;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEndTimeClear;

  @NonNull
  public final ImageView ivStartTimeClear;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final RelativeLayout rlTimeEnd;

  @NonNull
  public final RelativeLayout rlTimeStart;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateEnd;

  @NonNull
  public final TextView tvDateStart;

  private HeaderPowerSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDateEnd,
      @NonNull ImageView ivDateStart, @NonNull ImageView ivDelete,
      @NonNull ImageView ivEndTimeClear, @NonNull ImageView ivStartTimeClear,
      @NonNull LinearLayout llHistory, @NonNull LinearLayout llTag, @NonNull RelativeLayout rlTimeEnd,
      @NonNull RelativeLayout rlTimeStart, @NonNull TagFlowLayout tagFlowLayout,
      @NonNull TextView tvDate, @NonNull TextView tvDateEnd, @NonNull TextView tvDateStart) {
    this.rootView = rootView;
    this.ivDateEnd = ivDateEnd;
    this.ivDateStart = ivDateStart;
    this.ivDelete = ivDelete;
    this.ivEndTimeClear = ivEndTimeClear;
    this.ivStartTimeClear = ivStartTimeClear;
    this.llHistory = llHistory;
    this.llTag = llTag;
    this.rlTimeEnd = rlTimeEnd;
    this.rlTimeStart = rlTimeStart;
    this.tagFlowLayout = tagFlowLayout;
    this.tvDate = tvDate;
    this.tvDateEnd = tvDateEnd;
    this.tvDateStart = tvDateStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPowerSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against until
    // something adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPowerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is supplied only so the root's layout_ attributes are turned into the parent's layout
    // params type. Attachment is left to the step below.
    View root = inflater.inflate(R.layout.header_power_search, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPowerSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup and is not changed on break, so after the block it holds
    // the id of the first missing view. The lookups run in a fixed order, so if both iv_date_end
    // and tv_date are absent, only iv_date_end is reported.
    missingId: {
      id = R.id.iv_date_end;
      // ViewBindings.findChildViewById searches the root's descendants and returns null when no
      // view has this id. That null is what triggers the break.
      ImageView ivDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivDateEnd == null) {
        break missingId;
      }

      id = R.id.iv_date_start;
      ImageView ivDateStart = ViewBindings.findChildViewById(rootView, id);
      if (ivDateStart == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_end_time_clear;
      ImageView ivEndTimeClear = ViewBindings.findChildViewById(rootView, id);
      if (ivEndTimeClear == null) {
        break missingId;
      }

      id = R.id.iv_start_time_clear;
      ImageView ivStartTimeClear = ViewBindings.findChildViewById(rootView, id);
      if (ivStartTimeClear == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.rl_time_end;
      RelativeLayout rlTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeEnd == null) {
        break missingId;
      }

      id = R.id.rl_time_start;
      RelativeLayout rlTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeStart == null) {
        break missingId;
      }

      id = R.id.tagFlowLayout;
      TagFlowLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_end;
      TextView tvDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvDateEnd == null) {
        break missingId;
      }

      id = R.id.tv_date_start;
      TextView tvDateStart = ViewBindings.findChildViewById(rootView, id);
      if (tvDateStart == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type makes this throw a
      // ClassCastException.
      return new HeaderPowerSearchBinding((LinearLayout) rootView, ivDateEnd, ivDateStart,
          ivDelete, ivEndTimeClear, ivStartTimeClear, llHistory, llTag, rlTimeEnd, rlTimeStart,
          tagFlowLayout, tvDate, tvDateEnd, tvDateStart);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, a
    // missing tv_date gives a message ending in id/tv_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
