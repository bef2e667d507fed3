/*
 * Wraps one string flag, set in the constructor and readable but not changeable.
 */
package com.aldenex.app.event;

public class HomeClickEvent {
    private String flag;

    public HomeClickEvent(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }
}
