package com.aldenex.app.event;

/**
 * @description: 关注事件
 */
public class AttentionEvent {
}
