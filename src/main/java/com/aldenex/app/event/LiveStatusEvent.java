/*
 * Carries one boolean, isManualClose, set in the constructor and changeable later through
 * setManualClose, so every holder of this instance sees the update.
 */
package com.aldenex.app.event;

public class LiveStatusEvent {
    private boolean isManualClose;

    public LiveStatusEvent(boolean isManualClose) {
        this.isManualClose = isManualClose;
    }

    public boolean isManualClose() {
        return isManualClose;
    }

    public void setManualClose(boolean manualClose) {
        isManualClose = manualClose;
    }
}
