/*
 * Process-wide holder for the voice server address, port and key. The configuration download fills
 * it, and a playback timer reads it when connecting.
 */
package com.aldenex.app.weiqianbi;

public class HxServerInfo {
    private static HxServerInfo config ;
    private String server;
    private String key ;
    private  int port ;

    public static HxServerInfo getServerInfo() {
        if (config == null) {
            config = new HxServerInfo();
        }
        return config ;
    }

    public void init(String server, String port, String key) {
        this.server = server;
        // A non-numeric port makes parseInt throw here, after server is set but before key is
        // assigned.
        this.port = Integer.parseInt(port);
        this.key = key;
    }

    public String getServer() {
        return server;
    }

    public int getPort() {
        return port;
    }

    public String getKey() {
        return key;
    }

    public String toString(){
        return new StringBuffer().append("server:").append(server).append("\t port:").append(port).append("\t key:").append(key).toString();
    };
}
