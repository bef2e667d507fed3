// Stand-in for imageviewer (com.github.iielse.imageviewer), which isn't served: the viewer's settings (a Kotlin
// object in the library, hence INSTANCE); TRANSITION_OFFSET_Y is the vertical offset (status bar height) the
// opening/closing transition allows for.
package com.github.iielse.imageviewer.utils;

public final class Config {

    public static final Config INSTANCE = new Config();

    private int TRANSITION_OFFSET_Y;

    private Config() {
    }

    public int getTRANSITION_OFFSET_Y() {
        return TRANSITION_OFFSET_Y;
    }

    public void setTRANSITION_OFFSET_Y(int offsetY) {
        TRANSITION_OFFSET_Y = offsetY;
    }
}
