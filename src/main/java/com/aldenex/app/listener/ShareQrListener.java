/*
 * Single-method callback; onShareQr is a no-argument notification to implementers.
 */
package com.aldenex.app.listener;

public interface ShareQrListener {

    void onShareQr();
}
