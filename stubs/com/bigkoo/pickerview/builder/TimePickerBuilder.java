// Stand-in for Android-PickerView (com.bigkoo.pickerview), which isn't served: builds a TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class TimePickerBuilder {

    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private boolean[] mType = {true, true, true, true, true, true};
    private boolean mIsDialog;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    /** 显示哪些列：年、月、日、时、分、秒 */
    public TimePickerBuilder setType(boolean[] type) {
        mType = type;
        return this;
    }

    /** true：居中的对话框；false：从底部弹出 */
    public TimePickerBuilder isDialog(boolean isDialog) {
        mIsDialog = isDialog;
        return this;
    }

    /** 可见条目数：NumberPicker 固定显示 3 条 */
    public TimePickerBuilder setItemVisibleCount(int count) {
        return this;
    }

    /** 行间距：NumberPicker 使用系统行距 */
    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        return this;
    }

    /** 上下渐隐：NumberPicker 自带渐隐效果 */
    public TimePickerBuilder isAlphaGradient(boolean isAlphaGradient) {
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mContext, mListener, mType, mIsDialog);
    }
}
