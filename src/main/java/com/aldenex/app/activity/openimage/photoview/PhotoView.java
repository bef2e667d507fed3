/*
 * ImageView subclass used as the viewer's image widget. It adds only the two standard constructors
 * and no behavior.
 */
package com.aldenex.app.activity.openimage.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 大图浏览使用的图片控件
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
