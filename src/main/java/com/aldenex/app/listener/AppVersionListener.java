/*
 * Single-method callback; onAppVersion takes no arguments and returns nothing to callers.
 */
package com.aldenex.app.listener;

public interface AppVersionListener {

    void onAppVersion();
}
