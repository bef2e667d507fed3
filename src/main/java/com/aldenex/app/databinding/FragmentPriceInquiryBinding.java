/*
 * Binds the fragment_price_inquiry layout, a LinearLayout root, to six typed children: an
 * EditText, a RecyclerView, a RelativeLayout, a TagFlowLayout, a TextView and a TWebView. The
 * inflate methods produce the view tree and pass its root to bind, and bind also accepts a tree
 * that was inflated elsewhere. Each child is found by ID in a fixed order, and the first missing
 * one ends the lookup with an exception, so a binding that is returned has every field set. The
 * fields are final and are assigned once in the private constructor.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;
import com.aldenex.app.web.TWebView;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class FragmentPriceInquiryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with ID editText; each public field maps in the same way to one ID checked in bind.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlHistory;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TWebView webView;

  private FragmentPriceInquiryBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlHistory,
      @NonNull TagFlowLayout tagFlowLayout, @NonNull TextView tvSearch, @NonNull TWebView webView) {
    this.rootView = rootView;
    this.editText = editText;
    this.recyclerView = recyclerView;
    this.rlHistory = rlHistory;
    this.tagFlowLayout = tagFlowLayout;
    this.tvSearch = tvSearch;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPriceInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPriceInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; a true attachToParent is honoured by the addView below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_price_inquiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPriceInquiryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is editText, recyclerView, rl_history, tagFlowLayout, tv_search, webView. If
    // tagFlowLayout and webView are both absent, the break at tagFlowLayout leaves id on
    // R.id.tagFlowLayout, so only that ID is reported.
    missingId: {
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_history;
      RelativeLayout rlHistory = ViewBindings.findChildViewById(rootView, id);
      if (rlHistory == null) {
        break missingId;
      }

      id = R.id.tagFlowLayout;
      TagFlowLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.webView;
      TWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the root of the bound tree is a LinearLayout; any other root type throws
      // here.
      return new FragmentPriceInquiryBinding((LinearLayout) rootView, editText, recyclerView,
          rlHistory, tagFlowLayout, tvSearch, webView);
    }
    // getResourceName converts the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
