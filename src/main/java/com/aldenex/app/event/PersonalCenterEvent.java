/*
 * Holds one string flag given at construction; there is no setter to change it.
 */
package com.aldenex.app.event;

public class PersonalCenterEvent {
    private String flag;

    public PersonalCenterEvent(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }


}
