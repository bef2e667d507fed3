// Stand-in for the old support library (android.support.v7.widget), whose lifecycle dependencies aren't served and
// which clashes with androidx: the androidx Toolbar under its old name (layouts inflate it).
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends androidx.appcompat.widget.Toolbar {

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
