/*
 * Builds and ships telemetry records for a live-streaming engine. Each report wraps a callback in
 * LogParams, which turns session, push and device fields into a string map. sendAsync then hands
 * that map to LogSender on a new thread. The constructor sends a hardware sample at once, and the
 * Handler sends another every ten seconds until destory removes the pending message. The session
 * id stays fixed for the reporter's life, while refreshPushId can replace the push id;
 * BaseParamGetCallback reads both each time a record is built.
 */
package com.alivc.live.event;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alivc.live.AliLiveBeautyManager;
import com.alivc.live.AliLiveEngine;
import com.alivc.live.event.core.LogParams;
import com.alivc.live.event.core.LogSender;
import com.alivc.live.event.core.ProcessCpuTracker;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class LiveEventReporter {
    private Context mContext = null;
    private String mSessionId = null;
    private String mPushId = null;
    private AliLiveEngine mLiveEngine = null;

    private ProcessCpuTracker processCpuTracker = null;

    /**
     * Only the delayed WHAT_10SEC message is handled, and sendHardwareInfo posts it again, so the
     * loop keeps itself running.
     */
    private Handler timer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_10SEC) {
                sendHardwareInfo();
            }
        }
    };

    /**
     * Field initializers run before the constructor body, so the first post from the constructor
     * already uses 1000.
     */
    private int WHAT_10SEC = 1000;

    public LiveEventReporter(Context mContext, AliLiveEngine engine) {
        this.mContext = mContext;
        mLiveEngine = engine;
        // The session id stays for the object's lifetime, while the push id starts new here and
        // refreshPushId can replace it.
        mSessionId = UUID.randomUUID().toString();
        mPushId = UUID.randomUUID().toString();
        processCpuTracker = new ProcessCpuTracker();
        // Sends the first sample immediately and schedules the next one ten seconds later.
        sendHardwareInfo();
    }

    /**
     * Returns null rather than an empty map when the engine config's extra is null or empty, and
     * LogParams then skips it; for example, extra "abc" gives {"extra":"abc"}.
     */
    private Map<String, String> getExtraParamImpl() {
        Map<String, String> extras = null;

        String extra = mLiveEngine.getAliLiveConfig().extra;
        if (extra != null && !extra.isEmpty()) {
            extras = new HashMap<String, String>();
            extras.put("extra", extra);
        }

        return extras;
    }

    // cpu，mem
    private void sendHardwareInfo() {
        // The hardware sample keeps the base callback's getExtraParam, so it also carries the
        // config extra.
        LogParams params = new LogParams(mContext, new BaseParamGetCallback() {
            @Override
            public String getTopic() {
                return "event";
            }

            @Override
            public Map<String, String> getTopicParam() {
                Map<String, String> dataM = new HashMap<>();
                dataM.put("value", "hardwareInfo");

                // cpu
                processCpuTracker.updateCpuUsages(mContext);
                dataM.put("cpu", processCpuTracker.getMyPicCpuPercent() + "");// cpu:%

                // mem
                float mem = (float) (Runtime.getRuntime().totalMemory() * 1.0 / (1024 * 1024));
                dataM.put("mem", mem + "");// mem:MByte

                return dataM;
            }
        });

        sendAsync(params);

        // Removing first leaves at most one pending message, so the constructor call and the timer
        // call cannot run two loops at once.
        timer.removeMessages(WHAT_10SEC);
        timer.sendEmptyMessageDelayed(WHAT_10SEC, 10 * 1000);
    }


    /**
     * Stops the periodic sample by dropping the pending message; a record already handed to its
     * thread is still sent.
     */
    public void destory() {
        timer.removeMessages(WHAT_10SEC);
    }

    public void refreshPushId() {
        mPushId = UUID.randomUUID().toString();
    }

    /**
     * send event
     *
     * @param topic  event topic
     * @param action event value
     * @param param  additional topic parameters, may be null
     */
    public void sendEvent(final Topic topic, final String action, final Map<String, String> param) {
        // The caller's param entries are added after "value", so a param key named "value"
        // replaces the action.
        LogParams params = new LogParams(mContext, new BaseParamGetCallback() {
            @Override
            public String getTopic() {
                return topic.getValue();
            }

            @Override
            public Map<String, String> getTopicParam() {
                Map<String, String> dataM = new HashMap<>();
                dataM.put("value", action);
                if (null != param && !param.isEmpty()) {
                    dataM.putAll(param);
                }

                return dataM;
            }

            @Override
            public Map<String, String> getExtraParam() {
                return getExtraParamImpl();
            }
        });

        sendAsync(params);
    }

    // Send the log on a background thread.
    private void sendAsync(LogParams mParams) {
        // Fields are gathered on the calling thread, so engine state is read at call time; only
        // the network request runs on the new thread.
        final Map<String, String> mFinalLog = mParams.getLogPublicParams();
        // 开启线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                // "alilive-log" becomes the path segment that LogSender places between its base
                // URL and the API version.
                LogSender.sendActually("alilive-log", mFinalLog);
            }
        }).start();
    }

    /**
     * Each constant's string is what goes into the record's topic field.
     */
    public enum Topic {
        action("action"), event("event"), error("error"), alirtc("alirtc"), rtmpReport("rtmpReport");

        private String mValue;

        Topic(String value) {
            this.mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }

    /**
     * Supplies the fields common to every record from the reporter's state and the engine;
     * getTopic and getTopicParam return null, so each report overrides them.
     */
    private class BaseParamGetCallback implements LogParams.OnParamGetCallback {

        @Override
        public String getSessionId() {
            return mSessionId;
        }

        @Override
        public String getPushId() {
            return mPushId;
        }

        @Override
        public String getPushUrl() {
            return mLiveEngine.getPublishUrl();
        }

        @Override
        public boolean isPush() {
            return mLiveEngine.isPublishing();
        }

        @Override
        public String beautyOpen() {
            // Any type other than Basic, including Off, is reported as "Off".
            AliLiveBeautyManager.EnableType type = mLiveEngine.getBeautyManager().getEnableType();
            if (type == AliLiveBeautyManager.EnableType.Off) {
                return "Off";
            } else if (type == AliLiveBeautyManager.EnableType.Basic) {
                return "Basic";
            }
            return "Off";
        }

        @Override
        public Map<String, String> getExtraParam() {
            return getExtraParamImpl();
        }

        @Override
        public String getModule() {
            return "AliLiveSDK";
        }

        @Override
        public String getTopic() {
            return null;
        }

        @Override
        public Map<String, String> getTopicParam() {
            return null;
        }
    }
}
