/*
 * Single-method callback; implementers react when onAppUpdate is invoked with no arguments.
 */
package com.aldenex.app.listener;

public interface AppUpdateListener {

    void onAppUpdate();
}
