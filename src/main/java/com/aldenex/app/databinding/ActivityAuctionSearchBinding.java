/*
 * Binds the activity_auction_search layout, whose LinearLayout root must contain an EditText, two
 * ImageViews, a RecyclerView, three RelativeLayouts, two TagFlowLayouts and two TextViews. inflate
 * builds the tree and calls bind. bind checks each of these eleven ids in turn and either returns
 * a binding with all of them set or throws, naming the first id not found.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivityAuctionSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlGuess;

  @NonNull
  public final RelativeLayout rlHistory;

  @NonNull
  public final RelativeLayout rlHot;

  /**
   * Typed as TagFlowLayout, so the layout must use that class under tfl_guess or bind throws
   * ClassCastException.
   */
  @NonNull
  public final TagFlowLayout tflGuess;

  @NonNull
  public final TagFlowLayout tflHistory;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvSearch;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ActivityAuctionSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull ImageView ivBack, @NonNull ImageView ivDelete, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlGuess, @NonNull RelativeLayout rlHistory,
      @NonNull RelativeLayout rlHot, @NonNull TagFlowLayout tflGuess,
      @NonNull TagFlowLayout tflHistory, @NonNull TextView tvHot, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.editText = editText;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.recyclerView = recyclerView;
    this.rlGuess = rlGuess;
    this.rlHistory = rlHistory;
    this.rlHot = rlHot;
    this.tflGuess = tflGuess;
    this.tflHistory = tflHistory;
    this.tvHot = tvHot;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuctionSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes have no container to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuctionSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; when attachToParent is true the root is added by
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_auction_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuctionSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id, searches, and breaks out on null, so the code after the block runs only
    // on failure, with id naming the view that was not found.
    missingId: {
      id = R.id.editText;
      // Searches below rootView, not rootView itself.
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_guess;
      RelativeLayout rlGuess = ViewBindings.findChildViewById(rootView, id);
      if (rlGuess == null) {
        break missingId;
      }

      id = R.id.rl_history;
      RelativeLayout rlHistory = ViewBindings.findChildViewById(rootView, id);
      if (rlHistory == null) {
        break missingId;
      }

      id = R.id.rl_hot;
      RelativeLayout rlHot = ViewBindings.findChildViewById(rootView, id);
      if (rlHot == null) {
        break missingId;
      }

      id = R.id.tfl_guess;
      TagFlowLayout tflGuess = ViewBindings.findChildViewById(rootView, id);
      if (tflGuess == null) {
        break missingId;
      }

      id = R.id.tfl_history;
      TagFlowLayout tflHistory = ViewBindings.findChildViewById(rootView, id);
      if (tflHistory == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if the layout root is another
      // type.
      return new ActivityAuctionSearchBinding((LinearLayout) rootView, editText, ivBack, ivDelete,
          recyclerView, rlGuess, rlHistory, rlHot, tflGuess, tflHistory, tvHot, tvSearch);
    }
    // Example: if tfl_history is absent, eight lookups succeed, the ninth breaks out with id equal
    // to R.id.tfl_history, and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller ever receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
