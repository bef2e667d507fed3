// Stand-in for Android-PickerView (com.bigkoo.pickerview), which isn't served: called when the user confirms a time.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
