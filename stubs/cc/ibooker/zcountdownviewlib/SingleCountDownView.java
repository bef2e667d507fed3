// Stand-in for ZCountDownView (cc.ibooker.zcountdownviewlib), which isn't served: the count-down text of the login
// layout, declared only by ActivityLoginBinding (no member is called in the tree), so a plain TextView.
package cc.ibooker.zcountdownviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SingleCountDownView extends TextView {

    public SingleCountDownView(Context context) {
        super(context);
    }

    public SingleCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
