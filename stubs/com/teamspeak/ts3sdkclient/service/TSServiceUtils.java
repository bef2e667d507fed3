// Stand-in for the TeamSpeak 3 client SDK wrapper (com.teamspeak.ts3sdkclient), which isn't served: starting,
// binding and stopping TSConnectionService.
package com.teamspeak.ts3sdkclient.service;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

public final class TSServiceUtils {

    private TSServiceUtils() {
    }

    public static void startService(Context context) {
        context.startService(new Intent(context, TSConnectionService.class));
    }

    public static boolean bindService(Context context, ServiceConnection connection) {
        return context.bindService(new Intent(context, TSConnectionService.class), connection, Context.BIND_AUTO_CREATE);
    }

    public static boolean isServiceRunning(Context context) {
        return TSConnectionService.running;
    }

    public static void stopService(Context context) {
        context.stopService(new Intent(context, TSConnectionService.class));
    }

    public static void unBindService(Context context, ServiceConnection connection) {
        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException e) {
            // 未绑定或已解绑
            Log.w("TSServiceUtils", "unBindService: " + e.getMessage());
        }
    }
}
