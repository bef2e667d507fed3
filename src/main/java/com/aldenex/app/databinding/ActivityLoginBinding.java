/*
 * Binds the login screen layout to typed view references. inflate builds the view tree from
 * R.layout.activity_login and hands its root to bind. bind looks up each required child by id in a
 * fixed order and passes them all to the private constructor. A binding exists only once all 26
 * child views have been found, so its public fields can be used without null checks. The layout
 * root must be a ScrollView, and getRoot returns it with that type.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.ibooker.zcountdownviewlib.SingleCountDownView;

import com.aldenex.app.R;
import com.aldenex.app.widget.PassEditText;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

/**
 * Holds one final reference per required view; instances cannot change after construction, and
 * bind is the only way to create them because the constructor is private.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Layout root, kept private and exposed only through getRoot with its concrete ScrollView type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnLoginWx;

  @NonNull
  public final SingleCountDownView downView;

  @NonNull
  public final EditText etBindName;

  @NonNull
  public final PassEditText etBindPassword;

  @NonNull
  public final EditText etBindPhone;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etName;

  @NonNull
  public final PassEditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final EditText etSmsImageCode;

  @NonNull
  public final ImageView ivAgreement;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivSmsImageCode;

  @NonNull
  public final LinearLayout llBindInfo;

  @NonNull
  public final LinearLayout llLoginPassword;

  @NonNull
  public final LinearLayout llLoginSms;

  @NonNull
  public final RelativeLayout rlSms;

  @NonNull
  public final RelativeLayout rlSmsImageCode;

  @NonNull
  public final QMUISpanTouchFixTextView spanTouchFixTextView;

  @NonNull
  public final TextView tvBindNameHint;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLoginText;

  @NonNull
  public final TextView tvLoginType;

  /**
   * Private so that every instance comes from bind, which has already checked each argument
   * against null; it only stores references and does no other work.
   */
  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull Button btnLogin,
      @NonNull Button btnLoginWx, @NonNull SingleCountDownView downView,
      @NonNull EditText etBindName, @NonNull PassEditText etBindPassword,
      @NonNull EditText etBindPhone, @NonNull EditText etCode, @NonNull EditText etName,
      @NonNull PassEditText etPassword, @NonNull EditText etPhone, @NonNull EditText etSmsCode,
      @NonNull EditText etSmsImageCode, @NonNull ImageView ivAgreement, @NonNull ImageView ivBack,
      @NonNull ImageView ivCode, @NonNull ImageView ivSmsImageCode,
      @NonNull LinearLayout llBindInfo, @NonNull LinearLayout llLoginPassword,
      @NonNull LinearLayout llLoginSms, @NonNull RelativeLayout rlSms,
      @NonNull RelativeLayout rlSmsImageCode,
      @NonNull QMUISpanTouchFixTextView spanTouchFixTextView,
      @NonNull TextView tvBindNameHint, @NonNull TextView tvHint, @NonNull TextView tvLoginText,
      @NonNull TextView tvLoginType) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnLoginWx = btnLoginWx;
    this.downView = downView;
    this.etBindName = etBindName;
    this.etBindPassword = etBindPassword;
    this.etBindPhone = etBindPhone;
    this.etCode = etCode;
    this.etName = etName;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etSmsCode = etSmsCode;
    this.etSmsImageCode = etSmsImageCode;
    this.ivAgreement = ivAgreement;
    this.ivBack = ivBack;
    this.ivCode = ivCode;
    this.ivSmsImageCode = ivSmsImageCode;
    this.llBindInfo = llBindInfo;
    this.llLoginPassword = llLoginPassword;
    this.llLoginSms = llLoginSms;
    this.rlSms = rlSms;
    this.rlSmsImageCode = rlSmsImageCode;
    this.spanTouchFixTextView = spanTouchFixTextView;
    this.tvBindNameHint = tvBindNameHint;
    this.tvHint = tvHint;
    this.tvLoginText = tvLoginText;
    this.tvLoginType = tvLoginType;
  }

  /**
   * Covariant override of ViewBinding.getRoot that returns the root as a ScrollView, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the root's XML layout parameters are not
   * applied because no container is there to create LayoutParams for it.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since addView is then
   * called on it.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the inflater returns the layout root rather than
    // parent; parent is still passed so the root gets LayoutParams generated by it.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root equal to the layout root, which is what bind
      // expects to receive and cast.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Wraps an already-inflated tree; rootView must be a ScrollView whose descendants include every
   * id below, otherwise this throws.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so when a lookup fails and control leaves the block, id still
    // names the view that was not found.
    int id;
    // Labeled block used as the single failure exit: any break jumps past the return to the error
    // code after the block.
    missingId: {
      id = R.id.btn_login;
      // findChildViewById searches the root's children and their descendants, not the root itself;
      // the result is cast to the variable's type, so a view of another class under this id throws
      // ClassCastException.
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        // Lookups stop at the first missing view, so only one id is ever reported; for example, if
        // et_code and et_name are both absent, only et_code is named because it is checked first.
        break missingId;
      }

      id = R.id.btn_login_wx;
      Button btnLoginWx = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginWx == null) {
        break missingId;
      }

      id = R.id.downView;
      SingleCountDownView downView = ViewBindings.findChildViewById(rootView, id);
      if (downView == null) {
        break missingId;
      }

      id = R.id.et_bind_name;
      EditText etBindName = ViewBindings.findChildViewById(rootView, id);
      if (etBindName == null) {
        break missingId;
      }

      id = R.id.et_bind_password;
      PassEditText etBindPassword = ViewBindings.findChildViewById(rootView, id);
      if (etBindPassword == null) {
        break missingId;
      }

      id = R.id.et_bind_phone;
      EditText etBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (etBindPhone == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_password;
      PassEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_smsCode;
      EditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.et_smsImageCode;
      EditText etSmsImageCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsImageCode == null) {
        break missingId;
      }

      id = R.id.iv_agreement;
      ImageView ivAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreement == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.iv_smsImageCode;
      ImageView ivSmsImageCode = ViewBindings.findChildViewById(rootView, id);
      if (ivSmsImageCode == null) {
        break missingId;
      }

      id = R.id.ll_bind_info;
      LinearLayout llBindInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBindInfo == null) {
        break missingId;
      }

      id = R.id.ll_login_password;
      LinearLayout llLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (llLoginPassword == null) {
        break missingId;
      }

      id = R.id.ll_login_sms;
      LinearLayout llLoginSms = ViewBindings.findChildViewById(rootView, id);
      if (llLoginSms == null) {
        break missingId;
      }

      id = R.id.rl_sms;
      RelativeLayout rlSms = ViewBindings.findChildViewById(rootView, id);
      if (rlSms == null) {
        break missingId;
      }

      id = R.id.rl_smsImageCode;
      RelativeLayout rlSmsImageCode = ViewBindings.findChildViewById(rootView, id);
      if (rlSmsImageCode == null) {
        break missingId;
      }

      id = R.id.spanTouchFixTextView;
      QMUISpanTouchFixTextView spanTouchFixTextView = ViewBindings.findChildViewById(rootView, id);
      if (spanTouchFixTextView == null) {
        break missingId;
      }

      id = R.id.tv_bind_name_hint;
      TextView tvBindNameHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBindNameHint == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_login_text;
      TextView tvLoginText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginText == null) {
        break missingId;
      }

      id = R.id.tv_login_type;
      TextView tvLoginType = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginType == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a ScrollView.
      return new ActivityLoginBinding((ScrollView) rootView, btnLogin, btnLoginWx, downView,
          etBindName, etBindPassword, etBindPhone, etCode, etName, etPassword, etPhone, etSmsCode,
          etSmsImageCode, ivAgreement, ivBack, ivCode, ivSmsImageCode, llBindInfo, llLoginPassword,
          llLoginSms, rlSms, rlSmsImageCode, spanTouchFixTextView, tvBindNameHint, tvHint,
          tvLoginText, tvLoginType);
    }
    // Turns the numeric id into its resource name of the form package:id/entry, e.g. one ending in
    // id/et_code, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null because every field and the return value are declared
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
