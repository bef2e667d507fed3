// Stand-in for the TeamSpeak 3 client SDK wrapper (com.teamspeak.ts3sdkclient), which isn't served: the connection
// status changed (0 = disconnected, 1 = connecting, 2 = connected).
package com.teamspeak.ts3sdkclient.ts3sdk.events;

import com.teamspeak.ts3sdkclient.eventsystem.IEvent;

public class ConnectStatusChange implements IEvent {

    private final int newStatus;

    public ConnectStatusChange(int newStatus) {
        this.newStatus = newStatus;
    }

    public int getNewStatus() {
        return newStatus;
    }
}
