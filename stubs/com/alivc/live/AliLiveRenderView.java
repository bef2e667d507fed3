// Stand-in for the Aliyun live SDK's render view (com.alivc.live), which isn't served: declared only by
// ActivityMainBinding (the SDK code that draws into it stays out of the build), so a plain SurfaceView.
package com.alivc.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class AliLiveRenderView extends SurfaceView {

    public AliLiveRenderView(Context context) {
        super(context);
    }

    public AliLiveRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
