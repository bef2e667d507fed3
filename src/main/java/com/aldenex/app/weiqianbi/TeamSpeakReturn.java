/*
 * Status codes that linkServer and playBack return from the native client.
 */
package com.aldenex.app.weiqianbi;

public class TeamSpeakReturn {
    public static final  int  TS_LINK_SERVER_OK =0;
    public static final  int  TS_PLAY_DATA_OK =1;
    public static final  int  TS_PLAY_DATA_NO =-1;
}
