/*
 * Callback with paired no-argument notifications, onStart and onFinish, for implementers.
 */
package com.aldenex.app.listener;

public interface WebPageLoadFinishListener {

    void onStart();

    void onFinish();
}
