// Stand-in for the TeamSpeak 3 client SDK wrapper (com.teamspeak.ts3sdkclient), which isn't served: one connection
// to a voice server. No network and no audio: connect() checks the parameters and reports connecting, then
// connected; disconnect() reports disconnected (0). Each status change is posted on the main thread through
// EventBus as the app's TS3ConnectStatusEvent(ConnectStatusChange), which is how the app's subscribers
// (V4WebActivity, IndexPageFragment) learn of it; the app's own bridge from the SDK's events isn't in the tree.
package com.teamspeak.ts3sdkclient.connection;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.aldenex.app.event.TS3ConnectStatusEvent;
import com.teamspeak.ts3sdkclient.ts3sdk.events.ConnectStatusChange;
import com.teamspeak.ts3sdkclient.ts3sdk.states.PublicError;

import org.greenrobot.eventbus.EventBus;

public class ConnectionHandler {

    private static final int STATUS_DISCONNECTED = 0;
    private static final int STATUS_CONNECTING = 1;
    private static final int STATUS_CONNECTED = 2;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int status = STATUS_DISCONNECTED;

    /**
     * @return PublicError 错误码，0 表示开始连接
     */
    public int connect(ConnectionParams params) {
        if (params == null || TextUtils.isEmpty(params.server) || TextUtils.isEmpty(params.nickname)
                || TextUtils.isEmpty(params.identity) || params.port < 0 || params.port > 65535) {
            return PublicError.ERROR_PARAMETER_INVALID;
        }
        setStatus(STATUS_CONNECTING);
        setStatus(STATUS_CONNECTED);
        return PublicError.ERROR_OK;
    }

    public void disconnect() {
        if (status != STATUS_DISCONNECTED) {
            setStatus(STATUS_DISCONNECTED);
        }
    }

    private void setStatus(final int newStatus) {
        status = newStatus;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new TS3ConnectStatusEvent(new ConnectStatusChange(newStatus)));
            }
        });
    }
}
