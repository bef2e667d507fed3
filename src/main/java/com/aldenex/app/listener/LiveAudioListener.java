/*
 * Callback with three notifications: start and end each carry a boolean, and stop carries none.
 */
package com.aldenex.app.listener;

public interface LiveAudioListener {

    void onLiveAudioStart(boolean isMine);

    void onLiveAudioStop();

    void onLiveAudioEnd(boolean isDelete);
}
