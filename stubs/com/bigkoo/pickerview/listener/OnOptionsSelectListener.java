// Stand-in for Android-PickerView (com.bigkoo.pickerview), which isn't served: called when the user confirms an option.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /**
     * @param options1 the index of the chosen item (this stand-in has one column, options2 and options3 are 0)
     * @param v        the view passed to show, null for show()
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
