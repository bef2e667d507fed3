// Stand-in for ExoPlayer UI (com.google.android.exoplayer2.ui), which isn't served: the control bar of a video item
// layout, declared only by ItemVideoCustomLayoutBinding (no member is called), so a plain FrameLayout.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlayerControlView extends FrameLayout {

    public PlayerControlView(Context context) {
        super(context);
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
