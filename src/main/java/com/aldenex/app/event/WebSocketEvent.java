/*
 * Immutable carrier for one text message received over the WebSocket connection.
 */
package com.aldenex.app.event;

/**
 * WebSocket 收到的消息
 */
public class WebSocketEvent {

    private String message;

    public WebSocketEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
