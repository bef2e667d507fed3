/*
 * Connects to the voice server when constructed. Once connected, it repeatedly pulls decoded
 * samples from the native client on a Timer and writes them into the supplied AudioTrack, writing
 * silence when the client reports no data. play schedules only if the connection succeeded; stop
 * cancels the timer and closes the native link.
 */
package com.aldenex.app.weiqianbi;

import android.media.AudioTrack;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class HxPlayTimer {
    AudioTrack trackplayer ;
    private  static String TAG="HxPlayTimer";
    private Timer mTimer;
    private MyTimerTask mTimerTask;
    /**
     * Both arrays and bufsize come from AudioTools.getDataSize, so AudioTools.init must already
     * have run. data0 is never written and serves as the silence buffer.
     */
    short[] data = new short[AudioTools.getDataSize()];
    short[] data0 = new short[AudioTools.getDataSize()];
    public HxTeamSpeakJni ts ;
    int bufsize  ;
    boolean onConnection =false ;

    public HxPlayTimer(AudioTrack trackplayer) {
        this.trackplayer = trackplayer;
        ts = new HxTeamSpeakJni();
        bufsize = AudioTools.getDataSize() ;

        HxServerInfo serverInfo = HxServerInfo.getServerInfo();

        Log.v(TAG,"server:"+serverInfo.getServer()+"\t port:"+serverInfo.getPort());
        int iresult =-1 ;
        try {
            // An exception is logged and leaves iresult at -1, which differs from the OK code, so
            // the instance is treated as unconnected.
            iresult =ts.linkServer(serverInfo.getServer(),serverInfo.getPort(),serverInfo.getKey());
        } catch (Exception e) {
            Log.v(TAG,serverInfo.getServer(), e);
        }

        Log.v(TAG,"linkServer"+iresult);
        if (iresult ==TeamSpeakReturn.TS_LINK_SERVER_OK) {
            onConnection = true ;
            Log.v(TAG,"Connectioned OK");
        } else {
            String Errstr = ts.getError(0);
            Log.v(TAG,"Connection Error: " + Errstr);
            onConnection = false;
        }

    }

    public void play(){

        if (onConnection) {

            mTimerTask = new MyTimerTask();
            mTimer = new Timer();

            // After init the period is 500 ms, which matches the half-second chunk each tick
            // writes.
            mTimer.schedule(mTimerTask, 0, AudioTools.getTimer());
            Log.v(TAG, "Start Playing");
        }else{
            Log.v(TAG,"Service Connect Failed");

        }
    }


    public void stop(){
        if (mTimer !=null) {
            mTimer.cancel();
        }
        if (ts!= null) {
            ts.closeServer();
            ts = null ;
        }
    }

    class MyTimerTask extends TimerTask {

        public MyTimerTask() {
        }

        @Override
        public void run() {
                // playBack fills data with up to bufsize shorts. Any return code other than the
                // two checked below skips the write for this tick.
                int iresult = ts.playBack(data,bufsize);


               if (iresult == TeamSpeakReturn.TS_PLAY_DATA_OK) {
                 trackplayer.write(data, 0, bufsize);
               } else if (iresult == TeamSpeakReturn.TS_PLAY_DATA_NO) {
                 // 没有数据时写入静音
                 trackplayer.write(data0, 0, bufsize);
               }
        }
    }
    }
