/*
 * Collects the eight required views of the activity_index layout beneath a LinearLayout root.
 * inflate builds the tree and passes it to bind. bind resolves ids one after another in the order
 * of the fields and constructs the binding only when all eight exist. A missing view ends the
 * process with a NullPointerException naming its resource, so callers never see a partially filled
 * binding.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityIndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibSetting;

  @NonNull
  public final ImageButton ibShare;

  @NonNull
  public final ImageView ivAdvertisement;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvHintLive;

  @NonNull
  public final TextView tvPre;

  /**
   * Reachable only from bind, which checks each argument for null first.
   */
  private ActivityIndexBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibSetting,
      @NonNull ImageButton ibShare, @NonNull ImageView ivAdvertisement,
      @NonNull ImageView ivAudio, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvHintLive,
      @NonNull TextView tvPre) {
    this.rootView = rootView;
    this.ibSetting = ibSetting;
    this.ibShare = ibShare;
    this.ivAdvertisement = ivAdvertisement;
    this.ivAudio = ivAudio;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvHintLive = tvHintLive;
    this.tvPre = tvPre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with parent null and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false whatever the flag says. A requested attachment happens through
    // parent.addView, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndexBinding bind(@NonNull View rootView) {
    // Outlives the labeled block so the error path can report the lookup that failed.
    int id;
    missingId: {
      // Checks start with ib_setting and end with tv_pre; only the first miss in this order is
      // reported.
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // smartRefreshLayout and recyclerView are each looked up from rootView, so either may sit
      // nested inside the other in the layout.
      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_hint_live;
      TextView tvHintLive = ViewBindings.findChildViewById(rootView, id);
      if (tvHintLive == null) {
        break missingId;
      }

      id = R.id.tv_pre;
      TextView tvPre = ViewBindings.findChildViewById(rootView, id);
      if (tvPre == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise ClassCastException is
      // thrown.
      return new ActivityIndexBinding((LinearLayout) rootView, ibSetting, ibShare, ivAdvertisement,
          ivAudio, recyclerView, smartRefreshLayout, tvHintLive, tvPre);
    }
    // For example, with ib_setting through recyclerView all present and smartRefreshLayout absent,
    // id is R.id.smartRefreshLayout and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
