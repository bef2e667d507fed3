package com.aldenex.app.event;

/**
 * @description: tag->删除标签
 */
public class DeleteLabelEvent {
}
