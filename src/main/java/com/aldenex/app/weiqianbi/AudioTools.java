/*
 * Derives the per-tick chunk size and timer period from a fixed 48 kHz stereo rate at two ticks
 * per second. Both getters return 0 until init runs.
 */
package com.aldenex.app.weiqianbi;

import android.util.Log;

public class AudioTools {
    private static final String TAG = "AudioTools" ;
    public static final int AudioHzShort =48000   ;
    private static int DataSizeShort = 0 ;
    private static int DataTimeMS ;
    public  static  final  int CallTimesPerSecond=2;
    private static int bufsizebyte=0;

    public static void init(int bufsize){

        bufsizebyte=bufsize;
        // With these constants this gives 48000*2/2 = 48000 shorts, which is half a second of
        // stereo frames. DataTimeMS then becomes (48000*1000/2)/48000 = 500 ms, and DataSizeShort
        // becomes 48100.
        int DataShort=((AudioHzShort*2)/ CallTimesPerSecond);
        DataTimeMS=  (DataShort *1000/2)/AudioHzShort ;
        DataSizeShort =DataShort+100 ;
        Log.v(TAG, "DataPerTimes:"+DataSizeShort+"\t PlayLong:"+DataTimeMS);
    }

    public static int getDataSize() {
        return DataSizeShort;
    }

    public static int getTimer() {
        return DataTimeMS;
    }
}
