/*
 * Wraps the activity_price_query layout, which holds an ll_empty LinearLayout and a recyclerView
 * plus two included layouts that get their own nested bindings. Bind finds each included root as a
 * plain View and passes it to that layout's bind, so the nested binding's own lookups run as part
 * of this one. Any missing view, here or inside an include, ends binding with a
 * NullPointerException.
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

public final class ActivityPriceQueryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * Nested binding for the included header; its views are reached through this object, not as
   * direct fields.
   */
  @NonNull
  public final LayoutPriceQueryHeaderBinding priceQueryHeader;

  @NonNull
  public final PriceQueryInsideBarBinding priceQueryInsideBar;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityPriceQueryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEmpty,
      @NonNull LayoutPriceQueryHeaderBinding priceQueryHeader,
      @NonNull PriceQueryInsideBarBinding priceQueryInsideBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.priceQueryHeader = priceQueryHeader;
    this.priceQueryInsideBar = priceQueryInsideBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPriceQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPriceQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_price_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPriceQueryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so the throw names the first missing direct child; for
    // example, with ll_empty present and price_query_header absent, the message names
    // price_query_header.
    missingId: {
      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.price_query_header;
      // The include is looked up as a plain View because only its root is needed here; its type is
      // left for the nested binding's cast.
      View priceQueryHeader = ViewBindings.findChildViewById(rootView, id);
      if (priceQueryHeader == null) {
        break missingId;
      }
      // The nested bind can throw its own NullPointerException naming a view inside the header
      // layout; that exception leaves this method directly, so id is not used for it.
      LayoutPriceQueryHeaderBinding binding_priceQueryHeader = LayoutPriceQueryHeaderBinding.bind(priceQueryHeader);

      id = R.id.price_query_inside_bar;
      View priceQueryInsideBar = ViewBindings.findChildViewById(rootView, id);
      if (priceQueryInsideBar == null) {
        break missingId;
      }
      // Same pattern as the header: find the included root, then let its binding resolve and check
      // its children.
      PriceQueryInsideBarBinding binding_priceQueryInsideBar = PriceQueryInsideBarBinding.bind(priceQueryInsideBar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Both nested bindings are complete here, so every field is set; the root cast needs a
      // LinearLayout.
      return new ActivityPriceQueryBinding((LinearLayout) rootView, llEmpty,
          binding_priceQueryHeader, binding_priceQueryInsideBar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
