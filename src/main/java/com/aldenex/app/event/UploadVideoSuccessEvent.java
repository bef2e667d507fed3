package com.aldenex.app.event;

/**
 * 快递视频全部上传完成
 */
public class UploadVideoSuccessEvent {
}
