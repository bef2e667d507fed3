/*
 * Binds the activity_auction_details layout. inflate creates the view tree and hands its root to
 * bind, which looks up eleven required child views by id and stores them in final fields alongside
 * the LinearLayout root. Any id that cannot be found makes bind throw and name the missing
 * resource, so a binding object always holds every view.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;
import com.aldenex.app.widget.SquareRelativeLayout;
import com.stx.xhb.androidx.XBanner;

public final class ActivityAuctionDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XBanner banner;

  @NonNull
  public final Button btnPrice;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final SquareRelativeLayout squareRelativeLayout;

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
   * Private, so instances come only from bind, after each view has been found.
   */
  private ActivityAuctionDetailsBinding(@NonNull LinearLayout rootView, @NonNull XBanner banner,
      @NonNull Button btnPrice, @NonNull ImageView ivBack, @NonNull ImageView ivShare,
      @NonNull LinearLayout llContent, @NonNull SquareRelativeLayout squareRelativeLayout,
      @NonNull TextView tvBrowser, @NonNull TextView tvCurrentPrice, @NonNull TextView tvHome,
      @NonNull TextView tvIssue, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnPrice = btnPrice;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.llContent = llContent;
    this.squareRelativeLayout = squareRelativeLayout;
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
  public static ActivityAuctionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuctionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root's layout attributes resolve against it
    // without adding it. The addView below does the adding, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_auction_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuctionDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, and a null result breaks out of this
    // block, so the code after the block sees the id that failed.
    missingId: {
      id = R.id.banner;
      // findChildViewById searches the views below rootView, not rootView itself. The result is
      // assigned to the declared type, so a view of another class under this id would throw
      // ClassCastException here.
      XBanner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_price;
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

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.squareRelativeLayout;
      SquareRelativeLayout squareRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (squareRelativeLayout == null) {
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

      // Reached only when all eleven lookups succeed.
      return new ActivityAuctionDetailsBinding((LinearLayout) rootView, banner, btnPrice, ivBack,
          ivShare, llContent, squareRelativeLayout, tvBrowser, tvCurrentPrice, tvHome, tvIssue,
          tvTitle);
    }
    // For example, if tv_home is absent, id still holds R.id.tv_home and getResourceName returns
    // its name in package:id/tv_home form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException carrying the resource name, so the log shows which id the layout
    // lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
