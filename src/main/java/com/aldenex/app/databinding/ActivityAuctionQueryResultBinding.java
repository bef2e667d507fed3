/*
 * Binds the activity_auction_query_result layout, whose LinearLayout root holds two included
 * sub-layouts and a RecyclerView. For each include, bind finds the included root by the include's
 * id and wraps it in that sub-layout's own binding class. The nested views are then reached
 * through auctionQueryHeader and auctionQueryInsideBar. A missing view at this level makes bind
 * throw with that view's resource name.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;

public final class ActivityAuctionQueryResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding for the header include rather than a plain view.
   */
  @NonNull
  public final LayoutAuctionQueryResultHeaderBinding auctionQueryHeader;

  @NonNull
  public final AuctionQueryInsideBarBinding auctionQueryInsideBar;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityAuctionQueryResultBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutAuctionQueryResultHeaderBinding auctionQueryHeader,
      @NonNull AuctionQueryInsideBarBinding auctionQueryInsideBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.auctionQueryHeader = auctionQueryHeader;
    this.auctionQueryInsideBar = auctionQueryInsideBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuctionQueryResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuctionQueryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_auction_query_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuctionQueryResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.auction_query_header;
      // Found as a plain View because only its id is known here; its children are bound by the
      // nested binding.
      View auctionQueryHeader = ViewBindings.findChildViewById(rootView, id);
      if (auctionQueryHeader == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so the header's own views are bound before
      // auction_query_inside_bar is searched for.
      LayoutAuctionQueryResultHeaderBinding binding_auctionQueryHeader = LayoutAuctionQueryResultHeaderBinding.bind(auctionQueryHeader);

      id = R.id.auction_query_inside_bar;
      View auctionQueryInsideBar = ViewBindings.findChildViewById(rootView, id);
      if (auctionQueryInsideBar == null) {
        break missingId;
      }
      AuctionQueryInsideBarBinding binding_auctionQueryInsideBar = AuctionQueryInsideBarBinding.bind(auctionQueryInsideBar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Stores the nested bindings, not the raw include roots.
      return new ActivityAuctionQueryResultBinding((LinearLayout) rootView,
          binding_auctionQueryHeader, binding_auctionQueryInsideBar, recyclerView);
    }
    // id still holds the last id tried, for example R.id.recyclerView if both includes were found
    // but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
