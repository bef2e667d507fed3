/*
 * Wraps the activity_shoot_media layout, a FrameLayout root holding one required CameraLayout.
 * Both inflate overloads finish in bind, so a binding exists only when the CameraLayout was found
 * under the root.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;
import com.aldenex.app.widget.camera.CameraLayout;

public final class ActivityShootMediaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CameraLayout cameraLayout;

  private ActivityShootMediaBinding(@NonNull FrameLayout rootView,
      @NonNull CameraLayout cameraLayout) {
    this.rootView = rootView;
    this.cameraLayout = cameraLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShootMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: no parent, no attaching, and no layout parameters taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShootMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means only the addView call below attaches, so attachToParent true with a null parent
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_shoot_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShootMediaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before the lookup, so if the CameraLayout is missing the throw names
    // R.id.cameraLayout.
    missingId: {
      id = R.id.cameraLayout;
      CameraLayout cameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ActivityShootMediaBinding((FrameLayout) rootView, cameraLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
