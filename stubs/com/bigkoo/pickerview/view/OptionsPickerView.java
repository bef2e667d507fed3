// Stand-in for Android-PickerView (com.bigkoo.pickerview), which isn't served: one column of options (each shown as
// String.valueOf(item)) in a NumberPicker; "确定" calls OnOptionsSelectListener with the chosen index.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener mListener;
    private final int mTextSizeSp;
    private final int mTextColorCenter;
    private List<T> mItems = new ArrayList<>();
    private int mSelectOption;
    private NumberPicker mPicker;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int textSizeSp, int textColorCenter,
                             int selectOption) {
        super(context, false);
        mListener = listener;
        mTextSizeSp = textSizeSp;
        mTextColorCenter = textColorCenter;
        mSelectOption = selectOption;
    }

    public void setPicker(List<T> items) {
        mItems = items == null ? new ArrayList<>() : items;
    }

    public void setSelectOptions(int option) {
        mSelectOption = option;
    }

    @Override
    View createPickers() {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        String[] values = new String[Math.max(mItems.size(), 1)];
        for (int i = 0; i < mItems.size(); i++) {
            values[i] = String.valueOf(mItems.get(i));
        }
        if (mItems.isEmpty()) {
            values[0] = "";
        }
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(Math.max(0, Math.min(mSelectOption, values.length - 1)));
        // Below Android 10 (API 29) the text size and centre colour are not applied, because
        // NumberPicker has no setters for them there; Android-PickerView draws its own wheels and
        // applies both on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSizeSp,
                    context.getResources().getDisplayMetrics()));
            picker.setTextColor(mTextColorCenter);
        }
        mPicker = picker;
        return picker;
    }

    @Override
    void onSubmit() {
        if (mListener != null && !mItems.isEmpty()) {
            mSelectOption = mPicker.getValue();
            mListener.onOptionsSelect(mSelectOption, 0, 0, null);
        }
    }
}
