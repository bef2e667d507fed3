/*
 * Marker type with no state; every instance is interchangeable with any other.
 */
package com.aldenex.app.event;

public class RefreshMineEvent {
}
