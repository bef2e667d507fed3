/*
 * Binds item_choose_name: a RelativeLayout root with two required TextViews, tvHierarchy and
 * tvName. bind finds them by id in that order and passes them, with the root, to the private
 * constructor. A missing one ends the lookup and throws a NullPointerException that names it.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;

public final class ItemChooseNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvHierarchy;

  @NonNull
  public final TextView tvName;

  private ItemChooseNameBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvHierarchy,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvHierarchy = tvHierarchy;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is not attached here even when parent is given. It is attached only if
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_choose_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If tv_hierarchy is absent, id still equals it at the break, so tv_name is never checked and
    // the message names tv_hierarchy.
    missingId: {
      id = R.id.tv_hierarchy;
      TextView tvHierarchy = ViewBindings.findChildViewById(rootView, id);
      if (tvHierarchy == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. A root that is not a RelativeLayout still fails
      // here with a ClassCastException.
      return new ItemChooseNameBinding((RelativeLayout) rootView, tvHierarchy, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
