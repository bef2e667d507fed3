/*
 * Binds the fragment_index_page layout, whose root is a SmartRefreshLayout, to a RecyclerView and
 * two text views, and exposes the root a second time as smartRefreshLayout. bind looks up the
 * three children by ID in order and throws a NullPointerException naming the first one absent. The
 * inflate overloads only produce the root and pass it on.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentIndexPageBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the same object as rootView, assigned by cast in bind rather than found by ID.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvHintLive;

  @NonNull
  public final TextView tvPre;

  private FragmentIndexPageBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvHintLive, @NonNull TextView tvPre) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvHintLive = tvHintLive;
    this.tvPre = tvPre;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndexPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies its layout parameters. Attaching is done
    // below only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_index_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndexPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root serves as this field, so no lookup is done and id still holds R.id.recyclerView.
      // A root of another type throws ClassCastException instead.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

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

      return new FragmentIndexPageBinding((SmartRefreshLayout) rootView, recyclerView,
          smartRefreshLayout, tvHintLive, tvPre);
    }
    // id names recyclerView, tv_hint_live or tv_pre, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
