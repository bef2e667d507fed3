// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector), which isn't served: the album grid, a
// RecyclerView (the app only declares it in a binding).
package com.luck.picture.lib.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerPreloadView extends RecyclerView {

    public RecyclerPreloadView(Context context) {
        super(context);
    }

    public RecyclerPreloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerPreloadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
