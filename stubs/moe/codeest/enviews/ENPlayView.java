// Stand-in for ENViews (moe.codeest.enviews), which isn't served: the play button of the video layouts, declared
// only by view bindings (no member is called), so a plain View.
package moe.codeest.enviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing, whereas the library's view draws an animated play/pause icon.
 */
public class ENPlayView extends View {

    public ENPlayView(Context context) {
        super(context);
    }

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
