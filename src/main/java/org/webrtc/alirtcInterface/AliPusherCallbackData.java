/*
 * Holds six numeric callback values, five ints and one long, which can be set by field name
 * through setIntValue and setLongValue and are printed by toString.
 */
package org.webrtc.alirtcInterface;

public class AliPusherCallbackData {
    public int param1;
    public int param2;
    public int param3;
    public int param4;
    public int param5;
    public long param6;

    @Override
    public String toString() {
        return "AliPusherCallbackData{" +
                "param1=" + param1 +
                ", param2=" + param2 +
                ", param3=" + param3 +
                ", param4=" + param4 +
                ", param5=" + param5 +
                ", param6=" + param6 +
                '}';
    }

    /**
     * Unknown names, including param6 and null, are silently ignored, because equals is called on
     * the literal.
     */
    public void setIntValue(String name, int value) {
        if ("param1".equals(name)) {
            param1 = value;
        } else if ("param2".equals(name)) {
            param2 = value;
        } else if ("param3".equals(name)) {
            param3 = value;
        } else if ("param4".equals(name)) {
            param4 = value;
        } else if ("param5".equals(name)) {
            param5 = value;
        }
    }

    /**
     * Only param6 is accepted; any other name leaves the object unchanged.
     */
    public void setLongValue(String name, long value) {
        if ("param6".equals(name)) {
            param6 = value;
        }
    }
}
