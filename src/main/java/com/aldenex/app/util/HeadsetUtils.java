/*
 * Reports the audio output as 0 for none, 1 for wired and 2 for Bluetooth. On Android 6.0 and
 * later it scans the output device list. On older versions it falls back to the AudioManager's
 * wired and Bluetooth flags.
 */
package com.aldenex.app.util;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

/**
 * 耳机连接状态，语音聊天室据此选择播放方式
 */
public class HeadsetUtils {

    /*未连接耳机（外放）*/
    private static final int HEADSET_NONE = 0;
    /*有线耳机*/
    private static final int HEADSET_WIRED = 1;
    /*蓝牙耳机*/
    private static final int HEADSET_BLUETOOTH = 2;

    /**
     * @return 0 未连接耳机，1 有线耳机，2 蓝牙耳机
     */
    public static int getHeadsetStatus(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return HEADSET_NONE;
        }
        // Wired wins over Bluetooth: a wired, headphone or USB headset returns at once, while a
        // Bluetooth device only sets a flag, so with both connected the result is 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean bluetooth = false;
            AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            for (AudioDeviceInfo device : devices) {
                int type = device.getType();
                if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET
                        || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || type == AudioDeviceInfo.TYPE_USB_HEADSET) {
                    return HEADSET_WIRED;
                }
                if (type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                    bluetooth = true;
                }
            }
            return bluetooth ? HEADSET_BLUETOOTH : HEADSET_NONE;
        }
        // The older path keeps the same priority, checking wired before A2DP or SCO.
        if (audioManager.isWiredHeadsetOn()) {
            return HEADSET_WIRED;
        }
        if (audioManager.isBluetoothA2dpOn() || audioManager.isBluetoothScoOn()) {
            return HEADSET_BLUETOOTH;
        }
        return HEADSET_NONE;
    }
}
