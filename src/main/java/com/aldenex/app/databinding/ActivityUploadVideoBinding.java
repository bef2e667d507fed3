/*
 * Binds the activity_upload_video layout into twenty-six typed final fields: check boxes, a radio
 * group and two radio buttons, an input, a list, several containers and a set of labels. inflate
 * reads the layout and passes its root to bind, which looks up twenty-five children by id in a
 * fixed order. bind stops at the first absent view with a NullPointerException naming it, and
 * otherwise passes everything to the private constructor. The root view is held twice, as the
 * private rootView returned by getRoot and as the public root field.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;

public final class ActivityUploadVideoBinding implements ViewBinding {
  /**
   * Same object as the public root field; both come from the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbDelete;

  @NonNull
  public final CheckBox cbHint;

  @NonNull
  public final CheckBox cbShieldAudio;

  @NonNull
  public final EditText etExpressNumber;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivScan;

  /**
   * rbImage and rbVideo are looked up from the root on their own, apart from rgMediaType, so each
   * must carry its own id in the layout.
   */
  @NonNull
  public final RadioButton rbImage;

  @NonNull
  public final RadioButton rbVideo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup rgMediaType;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlExpressNumber;

  @NonNull
  public final RelativeLayout rlPhoto;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlUpload;

  /**
   * Not found by id: bind fills it by casting the root view itself, so it is the same object
   * getRoot() returns.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvHintToday;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final TextView tvUploadHint;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVideoHint;

  /**
   * Takes twenty-seven arguments in field declaration order; many share a type, so swapping two
   * TextView arguments would still compile but put views in the wrong fields, and this list must
   * stay aligned with the call at the end of bind.
   */
  private ActivityUploadVideoBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbDelete,
      @NonNull CheckBox cbHint, @NonNull CheckBox cbShieldAudio,
      @NonNull EditText etExpressNumber, @NonNull ImageView ivBack, @NonNull ImageView ivScan,
      @NonNull RadioButton rbImage, @NonNull RadioButton rbVideo,
      @NonNull RecyclerView recyclerView, @NonNull RadioGroup rgMediaType,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlExpressNumber,
      @NonNull RelativeLayout rlPhoto, @NonNull RelativeLayout rlTop,
      @NonNull RelativeLayout rlUpload, @NonNull RelativeLayout root,
      @NonNull TextView tvCamera, @NonNull TextView tvCode, @NonNull TextView tvHint,
      @NonNull TextView tvHintToday, @NonNull TextView tvNo, @NonNull TextView tvPhoto,
      @NonNull TextView tvUpload, @NonNull TextView tvUploadHint, @NonNull TextView tvVersion,
      @NonNull TextView tvVideoHint) {
    this.rootView = rootView;
    this.cbDelete = cbDelete;
    this.cbHint = cbHint;
    this.cbShieldAudio = cbShieldAudio;
    this.etExpressNumber = etExpressNumber;
    this.ivBack = ivBack;
    this.ivScan = ivScan;
    this.rbImage = rbImage;
    this.rbVideo = rbVideo;
    this.recyclerView = recyclerView;
    this.rgMediaType = rgMediaType;
    this.rlContent = rlContent;
    this.rlExpressNumber = rlExpressNumber;
    this.rlPhoto = rlPhoto;
    this.rlTop = rlTop;
    this.rlUpload = rlUpload;
    this.root = root;
    this.tvCamera = tvCamera;
    this.tvCode = tvCode;
    this.tvHint = tvHint;
    this.tvHintToday = tvHintToday;
    this.tvNo = tvNo;
    this.tvPhoto = tvPhoto;
    this.tvUpload = tvUpload;
    this.tvUploadHint = tvUploadHint;
    this.tvVersion = tvVersion;
    this.tvVideoHint = tvVideoHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is unattached and the caller must add it
   * somewhere itself.
   */
  @NonNull
  public static ActivityUploadVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; the root is attached on the next line,
    // once, when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_upload_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every null lookup leaves this labeled block with id still naming that lookup, so the code
    // after the block reports the first view missing in this order; a layout lacking tv_code fails
    // there, and tv_hint onward is never searched.
    missingId: {
      id = R.id.cb_delete;
      CheckBox cbDelete = ViewBindings.findChildViewById(rootView, id);
      if (cbDelete == null) {
        break missingId;
      }

      id = R.id.cb_hint;
      CheckBox cbHint = ViewBindings.findChildViewById(rootView, id);
      if (cbHint == null) {
        break missingId;
      }

      id = R.id.cb_shield_audio;
      CheckBox cbShieldAudio = ViewBindings.findChildViewById(rootView, id);
      if (cbShieldAudio == null) {
        break missingId;
      }

      id = R.id.et_expressNumber;
      EditText etExpressNumber = ViewBindings.findChildViewById(rootView, id);
      if (etExpressNumber == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.rb_image;
      RadioButton rbImage = ViewBindings.findChildViewById(rootView, id);
      if (rbImage == null) {
        break missingId;
      }

      id = R.id.rb_video;
      RadioButton rbVideo = ViewBindings.findChildViewById(rootView, id);
      if (rbVideo == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Lookups follow field declaration order, not the layout's nesting, which is why the radio
      // group is checked after recyclerView and root is handled between rl_upload and tv_camera.
      id = R.id.rg_media_type;
      RadioGroup rgMediaType = ViewBindings.findChildViewById(rootView, id);
      if (rgMediaType == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_expressNumber;
      RelativeLayout rlExpressNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlExpressNumber == null) {
        break missingId;
      }

      id = R.id.rl_photo;
      RelativeLayout rlPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoto == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rl_upload;
      RelativeLayout rlUpload = ViewBindings.findChildViewById(rootView, id);
      if (rlUpload == null) {
        break missingId;
      }

      // Not a lookup, and id is left unchanged; if the layout root is not a RelativeLayout, the
      // cast throws ClassCastException here, after the first fifteen lookups have succeeded.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_camera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_hintToday;
      TextView tvHintToday = ViewBindings.findChildViewById(rootView, id);
      if (tvHintToday == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.tv_upload_hint;
      TextView tvUploadHint = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadHint == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_video_hint;
      TextView tvVideoHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoHint == null) {
        break missingId;
      }

      // Runs only once all twenty-five lookups have returned views, so no field of the result is
      // null.
      return new ActivityUploadVideoBinding((RelativeLayout) rootView, cbDelete, cbHint,
          cbShieldAudio, etExpressNumber, ivBack, ivScan, rbImage, rbVideo, recyclerView,
          rgMediaType, rlContent, rlExpressNumber, rlPhoto, rlTop, rlUpload, root, tvCamera,
          tvCode, tvHint, tvHintToday, tvNo, tvPhoto, tvUpload, tvUploadHint, tvVersion,
          tvVideoHint);
    }
    // getResourceName gives the package:type/entry form of id, so the message ends with something
    // like id/tv_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
