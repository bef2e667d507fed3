/*
 * Single no-argument callback used for both the left and right bar buttons.
 */
package com.aldenex.app.widget.camera;

/**
 * 拍摄界面按钮(左侧返回、右侧按钮)点击回调
 */
public interface LeftClickListener {

    void onClick();
}
