// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector), which isn't served: the container of the
// preview screen, a FrameLayout (the app only declares it in a binding).
package com.luck.picture.lib.magical;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MagicalView extends FrameLayout {

    public MagicalView(Context context) {
        super(context);
    }

    public MagicalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MagicalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
