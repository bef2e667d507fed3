/*
 * Binds the popup_share_qr layout, a LinearLayout root, to six typed children: a CommonTabLayout,
 * an ImageView, three LinearLayouts and a ViewPager. The inflate methods build the tree and hand
 * its root to bind, which can also be called on a tree inflated elsewhere. bind resolves the IDs
 * in a fixed order and throws at the first one it cannot find, so every field of a returned
 * binding is non-null. The fields are final and are set once in the private constructor.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aldenex.app.R;
import com.flyco.tablayout.CommonTabLayout;

public final class PopupShareQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with ID commonTabLayout; each public field maps in the same way to one ID checked in
   * bind.
   */
  @NonNull
  public final CommonTabLayout commonTabLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llWxPerson;

  @NonNull
  public final LinearLayout llWxPyq;

  @NonNull
  public final ViewPager viewPager;

  private PopupShareQrBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTabLayout commonTabLayout, @NonNull ImageView ivClose,
      @NonNull LinearLayout llSave, @NonNull LinearLayout llWxPerson, @NonNull LinearLayout llWxPyq,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.commonTabLayout = commonTabLayout;
    this.ivClose = ivClose;
    this.llSave = llSave;
    this.llWxPerson = llWxPerson;
    this.llWxPyq = llWxPyq;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupShareQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShareQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the manual addView below needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.popup_share_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShareQrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is commonTabLayout, iv_close, ll_save, ll_wx_person, ll_wx_pyq, viewPager. For
    // example, if ll_wx_person is missing, id holds R.id.ll_wx_person at the break and neither
    // ll_wx_pyq nor viewPager is searched.
    missingId: {
      id = R.id.commonTabLayout;
      CommonTabLayout commonTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonTabLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.ll_wx_person;
      LinearLayout llWxPerson = ViewBindings.findChildViewById(rootView, id);
      if (llWxPerson == null) {
        break missingId;
      }

      id = R.id.ll_wx_pyq;
      LinearLayout llWxPyq = ViewBindings.findChildViewById(rootView, id);
      if (llWxPyq == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which is the same as the lookup
      // order; the root must be a LinearLayout for the cast.
      return new PopupShareQrBinding((LinearLayout) rootView, commonTabLayout, ivClose, llSave,
          llWxPerson, llWxPyq, viewPager);
    }
    // getResourceName maps the int ID to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
