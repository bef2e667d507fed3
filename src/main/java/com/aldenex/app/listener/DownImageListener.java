/*
 * Single-method callback; onDownImage is a no-argument notification to implementers.
 */
package com.aldenex.app.listener;

public interface DownImageListener {

    void onDownImage();
}
