// Stand-in for the old support library (android.support.design.widget), whose lifecycle dependencies aren't served
// and which clashes with androidx: the Material Components FloatingActionButton under its old name (layouts inflate it).
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;

public class FloatingActionButton extends com.google.android.material.floatingactionbutton.FloatingActionButton {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
