/*
 * Wraps one TeamSpeak SDK IEvent unchanged so it can be passed on as its own type.
 */
package com.aldenex.app.event;

import com.teamspeak.ts3sdkclient.eventsystem.IEvent;

public class TS3ConnectStatusEvent {

    private IEvent event;

    public TS3ConnectStatusEvent(IEvent event) {
        this.event = event;
    }

    public IEvent getEvent() {
        return event;
    }
}
