/*
 * Gives typed access to the views of the activity_custom_tag layout. Both inflate overloads build
 * the view tree and pass its root to bind. bind finds nine required descendants by id and keeps
 * them, with the root ConstraintLayout, in final fields. Each call returns a fully populated
 * binding or throws, and instances share no state.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivityCustomTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlLabel;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private so that instances come only from bind, after every lookup has returned a non-null
   * view.
   */
  private ActivityCustomTagBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAdd,
      @NonNull EditText editText, @NonNull ImageView ivBack, @NonNull RelativeLayout rlLabel,
      @NonNull RelativeLayout rlTop, @NonNull TagFlowLayout tagFlowLayout,
      @NonNull TextView tvDelete, @NonNull TextView tvEdit, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.editText = editText;
    this.ivBack = ivBack;
    this.rlLabel = rlLabel;
    this.rlTop = rlTop;
    this.tagFlowLayout = tagFlowLayout;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are not turned into LayoutParams until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below still lets the parent supply layout params
    // during inflation. If attachToParent is true while parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_custom_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomTagBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the id being searched when a break
    // leaves the block.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so if btn_add and tv_empty were
      // both absent, only btn_add is reported.
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_label;
      RelativeLayout rlLabel = ViewBindings.findChildViewById(rootView, id);
      if (rlLabel == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tagFlowLayout;
      TagFlowLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Assumes the root is a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ActivityCustomTagBinding((ConstraintLayout) rootView, btnAdd, editText, ivBack,
          rlLabel, rlTop, tagFlowLayout, tvDelete, tvEdit, tvEmpty);
    }
    // Reached only through break. For example, if btn_add, editText and iv_back are found but
    // rl_label is not, id equals R.id.rl_label here and the message ends with a name such as
    // package:id/rl_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
