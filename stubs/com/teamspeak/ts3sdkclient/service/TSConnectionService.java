// Stand-in for the TeamSpeak 3 client SDK wrapper (com.teamspeak.ts3sdkclient), which isn't served: the bound
// service that holds the voice connection (see ConnectionHandler). Declared in the manifest as
// com.teamspeak.ts3sdkclient.service.TSConnectionService.
package com.teamspeak.ts3sdkclient.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.teamspeak.ts3sdkclient.connection.ConnectionHandler;
import com.teamspeak.ts3sdkclient.connection.ConnectionParams;

public class TSConnectionService extends Service {

    /** 服务是否在运行（TSServiceUtils.isServiceRunning） */
    static volatile boolean running;

    private final LocalBinder binder = new LocalBinder();
    private final ConnectionHandler connectionHandler = new ConnectionHandler();

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        connectionHandler.disconnect();
        running = false;
        super.onDestroy();
    }

    public ConnectionHandler getConnectionHandler() {
        return connectionHandler;
    }

    public class LocalBinder extends Binder {

        public TSConnectionService getService() {
            return TSConnectionService.this;
        }

        /** 开始连接，返回 PublicError 错误码 */
        public int startConnect(ConnectionParams params) {
            return connectionHandler.connect(params);
        }

        public void disconnect() {
            connectionHandler.disconnect();
        }
    }
}
