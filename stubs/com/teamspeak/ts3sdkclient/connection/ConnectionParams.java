// Stand-in for the TeamSpeak 3 client SDK wrapper (com.teamspeak.ts3sdkclient), which isn't served: where and as whom
// to connect. mSpeakType is the audio output the app chose from the headset state (0/1/2); the stand-in plays no
// audio.
package com.teamspeak.ts3sdkclient.connection;

public class ConnectionParams {

    final String server;
    final int port;
    final String nickname;
    final String identity;
    public int mSpeakType;

    public ConnectionParams(String server, int port, String nickname, String identity) {
        this.server = server;
        this.port = port;
        this.nickname = nickname;
        this.identity = identity;
    }
}
