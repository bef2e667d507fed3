/*
 * Static helpers that gather device and process facts for log records. A context set through
 * setSDKContext feeds the terminal type, memory, battery, OpenGL and permission queries, and each
 * returns a default when no context is set. The device id is read from a properties file on
 * external storage, or generated and written back on a timer with retries, then cached for the
 * process. The CPU processor text from /proc/cpuinfo is cached after the first non-empty read.
 * setSDKContext or getCPUUsageRatio creates the shared ProcessCpuTracker, whichever runs first.
 */
package com.alivc.live.event.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * 设备相关信息的工具类
 */
public class AliLiveInfoUtils {
    private static final String UUID_PROP = "UUID";
    private static final String UUID_FILE = "alilive_data.txt";
    public static final String DATA_DIRECTORY = "AliLiveData";
    public static final String ALIVC_CONAN_VERSION = "2.0";
    /**
     * Directory under the external storage root that holds the id file; it is resolved once, when
     * the class loads.
     */
    public static final File ALIVC_DATA_FILE = new File(Environment.getExternalStorageDirectory(), DATA_DIRECTORY);
    /**
     * Holds the application context rather than the caller's, so the stored reference does not
     * keep an activity alive.
     */
    private static Context sAppContext;
    private static String sCpuProcessorInfo;

    private static String sDeviceUUID;
    /**
     * Counts write attempts for the id being saved; it is reset to zero each time a new id is
     * generated.
     */
    private static int sWriteUUIDCount;
    private static final int MAX_WRITE_COUNT = 10;
    private static String sSessionId;
    private static ProcessCpuTracker mCpuTracker;

    /**
     * 设置SDK使用的应用上下文，并初始化CPU统计
     *
     * @param context Context
     */
    public static void setSDKContext(Context context) {
        if (context != null) {
            // A null context leaves the stored context null, and every context-based getter then
            // falls back to its default.
            sAppContext = context.getApplicationContext();
        } else {
            sAppContext = context;
        }
        if (mCpuTracker == null) {
            mCpuTracker = new ProcessCpuTracker();
        }
        // Passes the caller's context as given, not the stored application context.
        mCpuTracker.updateCpuUsages(context);
    }

    public static Context getSDKContext() {
        return sAppContext;
    }

    public static String getGPUInfo() {
        String gpu = "";
        return gpu;
    }

    /**
     * 获取设备唯一id
     *
     * @return UUID
     */
    public static synchronized String getDeviceUUID() {
        // A cached non-empty id is returned without touching the file again.
        if (!TextUtils.isEmpty(sDeviceUUID)) {
            return sDeviceUUID;
        }
        File dataFile = AliLiveInfoUtils.ALIVC_DATA_FILE;
        final File uuidFile = new File(dataFile, UUID_FILE);
        try {
            // Creating the directory here means the later write only has to create the file.
            boolean isDataExist = dataFile.exists() || dataFile.mkdir();//如果目录存在或者存在新创建目录
            if (isDataExist) {
                Properties properties = new Properties();
                // A missing file or any read error is swallowed, which leaves sDeviceUUID empty so
                // that a new id is generated below.
                FileReader fileReader = new FileReader(uuidFile);
                properties.load(fileReader);
                fileReader.close();
                sDeviceUUID = properties.getProperty(UUID_PROP);
            }
        } catch (Throwable e) {
        }
        if (TextUtils.isEmpty(sDeviceUUID)) {//如果没读到uuid
            // Produces 32 hex characters, since the four hyphens of the 36-character form are
            // removed.
            sDeviceUUID = UUID.randomUUID().toString().replace("-", "");//随机新建指定固定格式的uuid
            sWriteUUIDCount = 0;
            final String uuidValue = sDeviceUUID;
            // The write runs on a timer thread, and the new id is cached and returned right away
            // whether or not it gets saved.
            writeUUIDToFile(uuidFile, uuidValue);//将uuid写入文件
        }
        return sDeviceUUID;
    }

    /**
     * Schedules one write three seconds later; after a failure the task schedules another, giving
     * up to MAX_WRITE_COUNT attempts about three seconds apart.
     */
    private static void writeUUIDToFile(final File uuidFile, final String uuidValue) {
        if (uuidFile == null || TextUtils.isEmpty(uuidValue)) {
            return;
        }
        // Each attempt creates its own Timer.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                boolean isWriteSucess = false;
                try {
                    // Properties.store writes the same key=value form that getDeviceUUID loads.
                    boolean isDataExist = uuidFile.exists() || uuidFile.createNewFile();
                    Properties properties = new Properties();
                    properties.setProperty(UUID_PROP, uuidValue);
                    if (isDataExist) {
                        FileWriter fileWriter = new FileWriter(uuidFile);
                        properties.store(fileWriter, null);
                        fileWriter.close();
                        isWriteSucess = true;
                    }
                } catch (Throwable e) {
                }
                sWriteUUIDCount++;
                // With MAX_WRITE_COUNT at 10, the tenth failed attempt raises the count to 10, and
                // no further write is scheduled.
                if (!isWriteSucess && sWriteUUIDCount < MAX_WRITE_COUNT) {//失败后重试，最多MAX_WRITE_COUNT次
                    writeUUIDToFile(uuidFile, uuidValue);
                }
            }
        };
        timer.schedule(task, 3000);
    }

    /**
     * 获取终端类型:
     * 1、phone（默认类型）
     * 2、pad
     *
     * @return 终端类型
     */
    public static String getTerminalType() {
        String st = "phone";
        try {
            if (sAppContext != null && sAppContext.getResources() != null
                    && sAppContext.getResources().getConfiguration() != null) {
                // Keeps only the screen-size bits of screenLayout; large and xlarge screens count
                // as pad, small and normal screens as phone.
                int size = (sAppContext.getResources().getConfiguration().screenLayout &
                        Configuration.SCREENLAYOUT_SIZE_MASK);
                if (size >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
                    st = "pad";
                }
            }
        } catch (Throwable ignore) {
            //ignore
        }
        return st;
    }

    // 目前暂时用一个成员变量来存放sessionId

    /**
     * 生成唯一会话id
     *
     * @return 会话id
     */
    public static String generateNewSessionId() {
        // Each call replaces the stored session id with a new 32-character hex value.
        sSessionId = UUID.randomUUID().toString().replace("-", "");
        return sSessionId;
    }

    /**
     * 获取CPU当前使用比例
     *
     * @return CPU使用比例
     */
    public static String getCPUUsageRatio() {
        // CPU使用率
        if (mCpuTracker == null) {
            // Created here when setSDKContext was never called.
            mCpuTracker = new ProcessCpuTracker();
        }
        // The stored context is null here if setSDKContext was never called or was given null.
        mCpuTracker.updateCpuUsages(getSDKContext());

        return String.valueOf(mCpuTracker.getMyPicCpuPercent());
    }

    /**
     * 获取当前内存使用比例
     *
     * @return 内存使用比例
     */
    public static String getMemoryUsageRatio() {
        String result = "0";
        if (sAppContext != null) {
            // 内存使用率
            try {
                ActivityManager am = (ActivityManager) sAppContext
                        .getSystemService(Context.ACTIVITY_SERVICE);
                if (am != null) {
                    ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                    am.getMemoryInfo(info);
                    if (info.totalMem > 0) {
                        // Percentage of memory in use, truncated; for example, availMem 1.5 GB of
                        // totalMem 4 GB gives (1 - 0.375) * 100 = 62.
                        int per = (int) ((1 - info.availMem * 1.0f / info.totalMem) * 100);
                        result = String.valueOf(per);
                    }
                }
            } catch (Throwable ignore) {
                //ignore
            }
        }
        return result;
    }

    /**
     * 获取当前电量使用比例
     *
     * @return 电量使用比例
     */
    public static String getElectricUsageRatio() {
        String result = "0";
        if (sAppContext == null) {
            return result;
        }
        try {
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // Registering a null receiver for the sticky battery intent returns the latest battery
            // status without leaving a receiver registered.
            Intent batteryStatus = sAppContext.registerReceiver(null, ifilter);
            int level = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : -1;
            int scale = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1) : -1;
            // Battery level as a truncated percentage of scale; for example, level 45 on scale 100
            // gives 45.
            return String.valueOf((int) (level / (float) scale * 100));
        } catch (Throwable ignore1) {
            //ignore
        }
        return result;
    }

    /**
     * 获取设备的CPU信息
     *
     * @return CPU信息
     */
    public static String getCPUInfo() {
        String cpu = "";
        try {
            // Reads the system property through reflection because SystemProperties is not in the
            // public API; any failure leaves cpu empty.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("get", new Class[]{String.class, String.class});
            cpu = (String) method.invoke(null, new Object[]{"ro.board.platform", ""});
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Falls back to Build.HARDWARE when the property is empty or could not be read.
        if (cpu.equals("")) {
            cpu = Build.HARDWARE;
        }
        return cpu;
    }

    /**
     * 获取设备的CPU processor字段信息
     *
     * @return CPU processor字段信息
     */
    public static String getCPUProcessorInfo() {
        // Only a non-empty result is cached, so a read that finds nothing is tried again on the
        // next call.
        if (!TextUtils.isEmpty(sCpuProcessorInfo)) {
            return sCpuProcessorInfo;
        }
        requestCPUInfo();
        return sCpuProcessorInfo;
    }

    private static void requestCPUInfo() {
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader("/proc/cpuinfo");
            br = new BufferedReader(fr);
            String text = br.readLine();
            int loopCount = 0;
            // Examines at most 29 lines, because the loop breaks once loopCount reaches 30.
            while (true) {
                loopCount++;
                if (loopCount >= 30) {
                    break;
                }
                // Splits a line such as "Processor\t: text" at the first colon followed by
                // whitespace; the limit of 2 keeps any later colons in the value.
                String[] array = text.split(":\\s+", 2);
                // The match is case-sensitive, so a line whose key is lowercase "processor" is not
                // taken.
                if (array.length > 1 && array[0].contains("Processor")) {
                    sCpuProcessorInfo = array[1];
                }
                if (!TextUtils.isEmpty(sCpuProcessorInfo)) {
                    break;
                } else {
                    text = br.readLine();
                }
            }
        } catch (Exception ignore) {
            //ignore
        } finally {
            try {
                if (fr != null) {
                    fr.close();
                }
            } catch (IOException ignore) {
                //ignore
            }
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException ignore) {
                //ignore
            }
        }
    }

    /**
     * 获取OpenGL的版本
     *
     * @return 版本
     */
    public static String getOpenGLVersion() {
        String strOpenGLES = null;
        if (sAppContext != null) {
            // OpenGL的版本
            try {
                ActivityManager am = (ActivityManager) sAppContext
                        .getSystemService(Context.ACTIVITY_SERVICE);
                if (am != null) {
                    ConfigurationInfo configurationInfo = am.getDeviceConfigurationInfo();
                    if (configurationInfo != null) {
                        // reqGlEsVersion holds the major version in the high 16 bits and the minor
                        // version in the low 16; for example, 0x30002 becomes "30002".
                        strOpenGLES = Integer.toHexString(Integer.parseInt(""
                                + configurationInfo.reqGlEsVersion));
                    }
                }
            } catch (Throwable ignore) {
                // ignore
            }
        }
        return strOpenGLES;
    }

    /**
     * 获取设备品牌
     *
     * @return 品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 获取设备制造商
     *
     * @return 制造商
     */
    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 获取设备型号
     *
     * @return 型号
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 获取OS版本
     *
     * @return 版本
     */
    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取SDK版本
     *
     * @return 版本
     */
    public static String getSDKVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * 获取当前时间的时间戳
     *
     * @return 时间戳
     */
    public static String getCurrentTimestamp() {
        // The pattern has no milliseconds, and the default time zone and locale apply.
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd-HH-mm-ss");
        Date date = new Date();
        return sdf.format(date);
    }

    /**
     * 检查是否具有写文件权限
     *
     * @return true 有权限；false 没有权限
     */
    public static boolean checkWriteFilePermission() {
        boolean bResult = false;
        // Checks the permission for this process's pid and uid, and returns false when no context
        // is set.
        if (sAppContext != null) {
            // 是否具有写文件权限
            int perm = sAppContext
                    .checkPermission(
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            android.os.Process.myPid(),
                            android.os.Process.myUid());
            if (perm == PackageManager.PERMISSION_GRANTED) {
                bResult = true;
            }
        }
        return bResult;
    }

    /**
     * 检查是否具有网络权限
     *
     * @return true 有权限；false 没有权限
     */
    public static boolean checkNetworkPermission() {
        boolean bResult = false;
        if (sAppContext != null) {
            // 是否具有网络状态权限
            int perm = sAppContext
                    .checkPermission(
                            "android.permission.ACCESS_NETWORK_STATE",
                            android.os.Process.myPid(),
                            android.os.Process.myUid());
            if (perm == PackageManager.PERMISSION_GRANTED) {
                bResult = true;
            }
        }
        return bResult;
    }
}
