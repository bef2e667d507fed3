// Stand-in for the TeamSpeak 3 client SDK wrapper (com.teamspeak.ts3sdkclient), which isn't served: the error codes
// the stand-in's connection can return, and their text.
package com.teamspeak.ts3sdkclient.ts3sdk.states;

public final class PublicError {

    public static final int ERROR_OK = 0;
    public static final int ERROR_PARAMETER_INVALID = 0x0602;

    private PublicError() {
    }

    public static String getPublicErrorString(int error) {
        switch (error) {
            case ERROR_OK:
                return "ok";
            case ERROR_PARAMETER_INVALID:
                return "invalid parameter";
            default:
                return "unknown error " + error;
        }
    }
}
