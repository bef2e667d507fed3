/*
 * Binds the fragment_v4_index layout, a LinearLayout root, to four typed children: an ImageView, a
 * RelativeLayout, a SlidingTabLayout and a ViewPager. The inflate methods build the tree and hand
 * its root to bind, which can also be called on a tree inflated elsewhere. bind finds the children
 * by ID in a fixed order and throws on the first miss, so every field of a returned binding is
 * non-null and final.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aldenex.app.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class FragmentV4IndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with ID iv_audio; each public field maps in the same way to one ID checked in bind.
   */
  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentV4IndexBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAudio,
      @NonNull RelativeLayout rlSearch, @NonNull SlidingTabLayout slidingTabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivAudio = ivAudio;
    this.rlSearch = rlSearch;
    this.slidingTabLayout = slidingTabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentV4IndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentV4IndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by the inflater, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_v4_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentV4IndexBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is iv_audio, rl_search, slidingTabLayout, viewPager. For example, if only viewPager is
    // missing, the first three lookups succeed and id ends on R.id.viewPager, which is the ID the
    // exception names.
    missingId: {
      id = R.id.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.slidingTabLayout;
      SlidingTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentV4IndexBinding((LinearLayout) rootView, ivAudio, rlSearch,
          slidingTabLayout, viewPager);
    }
    // The resource name makes the message readable instead of showing the raw int ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
