// Stand-in for Android-PickerView (com.bigkoo.pickerview), which isn't served: NumberPickers for the fields chosen by
// setType (year, month, day, hours, minutes, seconds), starting at the current time; "确定" calls
// OnTimeSelectListener with the chosen date.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener mListener;
    private final boolean[] mType;
    private final Calendar mSelected = Calendar.getInstance();
    private final NumberPicker[] mPickers = new NumberPicker[FIELDS.length];

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, boolean isDialog) {
        super(context, isDialog);
        mListener = listener;
        mType = type;
    }

    @Override
    View createPickers() {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < FIELDS.length; i++) {
            mPickers[i] = null;
            if (mType != null && i < mType.length && mType[i]) {
                NumberPicker picker = new NumberPicker(context);
                picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                picker.setOnValueChangedListener((p, oldVal, newVal) -> updateDayRange());
                mPickers[i] = picker;
                row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        setRange(0, 1900, 2100, mSelected.get(Calendar.YEAR));
        setRange(1, 1, 12, mSelected.get(Calendar.MONTH) + 1);
        setRange(2, 1, 31, mSelected.get(Calendar.DAY_OF_MONTH));
        setRange(3, 0, 23, mSelected.get(Calendar.HOUR_OF_DAY));
        setRange(4, 0, 59, mSelected.get(Calendar.MINUTE));
        setRange(5, 0, 59, mSelected.get(Calendar.SECOND));
        updateDayRange();
        return row;
    }

    /** 日的范围随年、月变化 */
    private void updateDayRange() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(value(0, mSelected.get(Calendar.YEAR)), value(1, mSelected.get(Calendar.MONTH) + 1) - 1, 1);
        int maxDay = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(2, 1, maxDay, Math.min(value(2, mSelected.get(Calendar.DAY_OF_MONTH)), maxDay));
    }

    private void setRange(int index, int min, int max, int value) {
        NumberPicker picker = mPickers[index];
        if (picker != null) {
            picker.setMinValue(min);
            picker.setMaxValue(max);
            picker.setValue(Math.max(min, Math.min(max, value)));
        }
    }

    private int value(int index, int fallback) {
        return mPickers[index] != null ? mPickers[index].getValue() : fallback;
    }

    @Override
    void onSubmit() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(value(0, mSelected.get(Calendar.YEAR)), value(1, mSelected.get(Calendar.MONTH) + 1) - 1,
                value(2, mSelected.get(Calendar.DAY_OF_MONTH)), value(3, 0), value(4, 0), value(5, 0));
        mSelected.setTime(calendar.getTime());
        if (mListener != null) {
            mListener.onTimeSelect(calendar.getTime(), null);
        }
    }
}
