/*
 * Binds the activity_auction_details_new layout. inflate builds the tree and calls bind, which
 * requires eleven child views, among them a RecyclerView and two RelativeLayouts, and keeps them
 * with the LinearLayout root in final fields. bind checks the ids in the order listed and either
 * returns a binding with every field set or throws, naming the first id it could not find.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;

public final class ActivityAuctionDetailsNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPrice;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlAttention;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvBrowser;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvIssue;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument is null.
   */
  private ActivityAuctionDetailsNewBinding(@NonNull LinearLayout rootView, @NonNull Button btnPrice,
      @NonNull ImageView ivBack, @NonNull ImageView ivShare, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlAttention, @NonNull RelativeLayout rlBottom,
      @NonNull TextView tvBrowser, @NonNull TextView tvCurrentPrice, @NonNull TextView tvHome,
      @NonNull TextView tvIssue, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPrice = btnPrice;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.recyclerView = recyclerView;
    this.rlAttention = rlAttention;
    this.rlBottom = rlBottom;
    this.tvBrowser = tvBrowser;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvHome = tvHome;
    this.tvIssue = tvIssue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuctionDetailsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuctionDetailsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView below fails when attachToParent is true and parent is null, so callers must pass
    // a parent whenever they ask to attach.
    View root = inflater.inflate(R.layout.activity_auction_details_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuctionDetailsNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as a single exit: any failed lookup jumps past the return to the
    // error code, with id set to the failing id.
    missingId: {
      id = R.id.btn_price;
      // Looks only beneath rootView. If rootView is not a ViewGroup, every lookup fails, so the
      // first id, btn_price, is the one reported.
      Button btnPrice = ViewBindings.findChildViewById(rootView, id);
      if (btnPrice == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Typed as RecyclerView, so a different view class under recyclerView in the layout would
      // throw ClassCastException at this assignment.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_attention;
      RelativeLayout rlAttention = ViewBindings.findChildViewById(rootView, id);
      if (rlAttention == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tv_browser;
      TextView tvBrowser = ViewBindings.findChildViewById(rootView, id);
      if (tvBrowser == null) {
        break missingId;
      }

      id = R.id.tv_current_price;
      TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_issue;
      TextView tvIssue = ViewBindings.findChildViewById(rootView, id);
      if (tvIssue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, which is the root type this layout must have.
      return new ActivityAuctionDetailsNewBinding((LinearLayout) rootView, btnPrice, ivBack,
          ivShare, recyclerView, rlAttention, rlBottom, tvBrowser, tvCurrentPrice, tvHome, tvIssue,
          tvTitle);
    }
    // Example: with rl_bottom missing, the first five lookups succeed, the sixth breaks out with
    // id equal to R.id.rl_bottom, and the message ends in its id/rl_bottom resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned, so bind never yields a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
