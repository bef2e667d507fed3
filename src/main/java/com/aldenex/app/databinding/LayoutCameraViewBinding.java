/*
 * Binds the layout_camera_view resource to typed fields. Its root is a ChildClickableFrameLayout
 * containing a CameraView, a CaptureLayout, a RelativeLayout clMenu, three image views and a
 * FullScreenVideoView. inflate inflates detached, optionally attaches, and always finishes in
 * bind. bind resolves the seven children one after another, nesting each check inside the previous
 * one, so the first null stops the chain and the exception names that id. The root is exposed both
 * through getRoot and as rlMain.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldenex.app.R;
import com.aldenex.app.widget.FullScreenVideoView;
import com.aldenex.app.widget.camera.CaptureLayout;
import com.aldenex.app.widget.camera.ChildClickableFrameLayout;
import com.otaliastudios.cameraview.CameraView;

public final class LayoutCameraViewBinding implements ViewBinding {
    public final CameraView cameraView;
    public final CaptureLayout captureLayout;
    public final RelativeLayout clMenu;
    public final ImageView imgFlash;
    public final ImageView imgPhoto;
    public final ImageView imgSwitch;
    /**
     * Not a separate child: bind fills it with the root itself, so it is the same object as
     * rootView.
     */
    public final ChildClickableFrameLayout rlMain;
    private final ChildClickableFrameLayout rootView;
    public final FullScreenVideoView vvPreview;

    private LayoutCameraViewBinding(ChildClickableFrameLayout rootView, CameraView cameraView, CaptureLayout captureLayout, RelativeLayout clMenu, ImageView imgFlash, ImageView imgPhoto, ImageView imgSwitch, ChildClickableFrameLayout rlMain, FullScreenVideoView vvPreview) {
        this.rootView = rootView;
        this.cameraView = cameraView;
        this.captureLayout = captureLayout;
        this.clMenu = clMenu;
        this.imgFlash = imgFlash;
        this.imgPhoto = imgPhoto;
        this.imgSwitch = imgSwitch;
        this.rlMain = rlMain;
        this.vvPreview = vvPreview;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ChildClickableFrameLayout getRoot() {
        return this.rootView;
    }

    public static LayoutCameraViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutCameraViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that bind receives the layout's own root view, rather than
        // the parent that an attaching inflate would return.
        View root = inflater.inflate(R.layout.layout_camera_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutCameraViewBinding bind(View rootView) {
        // Lookup order is cameraView, capture_layout, clMenu, imgFlash, imgPhoto, imgSwitch,
        // vvPreview. If, say, imgFlash is missing, id stays on imgFlash, the remaining three are
        // never searched, and the exception names imgFlash.
        int id = R.id.cameraView;
        CameraView cameraView = (CameraView) ViewBindings.findChildViewById(rootView, id);
        if (cameraView != null) {
            id = R.id.capture_layout;
            CaptureLayout captureLayout = (CaptureLayout) ViewBindings.findChildViewById(rootView, id);
            if (captureLayout != null) {
                id = R.id.clMenu;
                RelativeLayout clMenu = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                if (clMenu != null) {
                    id = R.id.imgFlash;
                    ImageView imgFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imgFlash != null) {
                        id = R.id.imgPhoto;
                        ImageView imgPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (imgPhoto != null) {
                            id = R.id.imgSwitch;
                            ImageView imgSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (imgSwitch != null) {
                                // The root is cast here, before vvPreview is looked up. A root
                                // that is not a ChildClickableFrameLayout therefore fails with a
                                // ClassCastException even when vvPreview would also be missing.
                                ChildClickableFrameLayout childClickableFrameLayout = (ChildClickableFrameLayout) rootView;
                                id = R.id.vvPreview;
                                FullScreenVideoView vvPreview = (FullScreenVideoView) ViewBindings.findChildViewById(rootView, id);
                                if (vvPreview != null) {
                                    return new LayoutCameraViewBinding((ChildClickableFrameLayout) rootView, cameraView, captureLayout, clMenu, imgFlash, imgPhoto, imgSwitch, childClickableFrameLayout, vvPreview);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
