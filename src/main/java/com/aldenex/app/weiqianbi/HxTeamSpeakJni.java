/*
 * Declares native methods for connecting, closing, reading the online count and pulling playback
 * samples. The library loads when the class is first initialized.
 */
package com.aldenex.app.weiqianbi;

public class HxTeamSpeakJni {
    static {
        System.loadLibrary("com_aldenex_app_weiqianbi_HxTeamSpeakJni");
    }

    public native int getNumberOnline() ;
    public native int linkServer(String server,int port , String key);
    public native int closeServer();
    public  native int playBack(short[] audio , int maxlen);
    public native String getError(int i);
    public native int volMute(int percent);

}
