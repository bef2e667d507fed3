// Stand-in for the TeamSpeak 3 client SDK wrapper (com.teamspeak.ts3sdkclient), which isn't served: an event of the
// voice client.
package com.teamspeak.ts3sdkclient.eventsystem;

public interface IEvent {
}
