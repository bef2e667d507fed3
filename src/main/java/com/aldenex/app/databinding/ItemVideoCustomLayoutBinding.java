/*
 * Turns the item_video_custom_layout resource into an object whose fields point at its error text
 * view, its player controls and its root. Both inflate overloads end in bind. bind looks up each
 * required child once under the root, and either builds the binding or throws naming the first
 * missing id. The root is exposed twice, through getRoot and as videoDecor.
 */
package com.aldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.aldenex.app.R;

public final class ItemVideoCustomLayoutBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView errorPlaceHolder;
    public final PlayerControlView playerControlView;
    /**
     * Same object as rootView, since bind passes the cast root for both.
     */
    public final RelativeLayout videoDecor;

    private ItemVideoCustomLayoutBinding(RelativeLayout rootView, TextView errorPlaceholder, PlayerControlView playerControlView, RelativeLayout videoDecor) {
        this.rootView = rootView;
        this.errorPlaceHolder = errorPlaceholder;
        this.playerControlView = playerControlView;
        this.videoDecor = videoDecor;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemVideoCustomLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemVideoCustomLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater give the root layout params suited to that parent type,
        // while false keeps it detached. Attaching then happens only through addView, which needs
        // a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_video_custom_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemVideoCustomLayoutBinding bind(View rootView) {
        // id tracks the lookup in progress. If errorPlaceHolder is found but playerControlView is
        // not, the exception below names playerControlView.
        int id = R.id.errorPlaceHolder;
        TextView errorPlaceHolder = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (errorPlaceHolder != null) {
            id = R.id.playerControlView;
            PlayerControlView playerControlView = (PlayerControlView) ViewBindings.findChildViewById(rootView, id);
            if (playerControlView != null) {
                RelativeLayout relativeLayout = (RelativeLayout) rootView;
                return new ItemVideoCustomLayoutBinding((RelativeLayout) rootView, errorPlaceHolder, playerControlView, relativeLayout);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
