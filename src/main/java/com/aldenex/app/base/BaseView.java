package com.aldenex.app.base;

/**
 * MVP 视图
 */
public interface BaseView {
}
