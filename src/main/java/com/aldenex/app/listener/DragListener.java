/*
 * Callback with two separate boolean notifications, deleteState and dragState, for implementers.
 */
package com.aldenex.app.listener;

public interface DragListener {
    void deleteState(boolean isDelete);

    void dragState(boolean isStart);
}
