/*
 * Downloads a JSON configuration over HTTP GET on a background thread, then parses it on the main
 * thread into a voice server host, port and password plus a date list, and passes the server
 * values to HxServerInfo. getConfig lazily creates one shared instance, and geconfig stores the
 * callback and starts the task only while it is still pending, so later calls just swap the
 * callback. A successful parse sets isDownFinish and fires onSuccess. A failed parse clears the
 * shared instance and fires nothing.
 */
package com.aldenex.app.weiqianbi;

import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONObject;

public class HxPlayConfig extends AsyncTask <Integer ,Integer ,String > {
    private static final String CONFIGSERVER ="https://www.auction-config.example/auction2.json";
    private static final String TAG = "HxPlayConfig";
    private static HxPlayConfig config ;
    private String HxVoiceServer ;
    private  int HxVoicePort ;
    private String HxVoicePass;
    private boolean isLiving = false ;
    private OnConfigDownListener onConfigDownListener ;
    boolean isDownFinish =false;

    @Override
    protected String doInBackground(Integer... integers) {
        HttpURLConnection connection = null;
        // Stays null on a non-200 response or an exception; parsing null in onPostExecute then
        // throws and takes the reset path.
        String result = null;
        try {
            URL url = new URL(CONFIGSERVER);
            connection = (HttpURLConnection) url.openConnection();
            // Only the connect step is limited, to 5000 ms.
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("GET");
            // 获取服务器返回的输入流
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream connectInputStream = connection.getInputStream();
                //获取得到服务器返回的byte[]数据
                byte[] bytes = readStream(connectInputStream);
                // Decodes with the platform default charset.
                result = new String(bytes);
            }
        } catch (Exception e) {
            Log.v(TAG, "",e);
        } finally {
            // 断开网络链接
            connection.disconnect();
        }
        return result ;
    }

    @Override
    protected void onPostExecute(String s) {
        String today = getNow();
        try {
            JSONObject jsonObject = new JSONObject(s);
            this.HxVoiceServer =jsonObject.getString("ip");
            this.HxVoicePort =jsonObject.getInt("port");
            this.HxVoicePass =jsonObject.getString("macpwd");
            String edate= jsonObject.getString("edate");
            if (edate != null) {
                // isLiving is true only when edate holds today's date as a whole comma-wrapped
                // token, such as edate ",d1,d2," containing ",d2,". Each date is in yyyyMMdd form.
                isLiving = edate.indexOf(today) > -1 ;
            }
            HxServerInfo.getServerInfo().init(HxVoiceServer, String.valueOf(HxVoicePort), HxVoicePass);
            Log.v(TAG, "HxVoiceServer:"+HxVoiceServer+";HxVoicePort:"+HxVoicePort+";isLiving:"+isLiving);
        } catch (Exception e) {
            e.printStackTrace();
            // An AsyncTask can run only once, so a failed instance cannot be retried and must be
            // replaced.
            config = null;//下次getConfig()重新下载
            return;
        }
        isDownFinish =true;
        onConfigDownListener.onSuccess();

    }

    public interface OnConfigDownListener{
        void onSuccess();
    }

    public void geconfig(OnConfigDownListener configDown){
        onConfigDownListener =configDown;
        // Status stays PENDING until execute is called, so only the first call starts the
        // download.
        if (getStatus() == Status.PENDING) {//下载中再次调用时只换回调
            this.execute();
        }
    }

    public boolean isDownFinish() {
        return isDownFinish;
    }

    public static HxPlayConfig getConfig() {
        if (config == null) {
            config = new HxPlayConfig();
        }
        return config ;
    }

    public String getNow(){
        // The date is formatted in Asia/Shanghai time, so the match does not depend on the device
        // time zone.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");
        sdf1.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        Date date =new Date() ;
        // Surrounding commas keep the date from matching part of a longer token.
        return ","+sdf1.format(date)+",";
    }

    /*
     * 从输入流中读取全部数据
     */
    private byte[] readStream(InputStream inputStream) throws Exception {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] data = new byte[1024];
        int len = 0;
        // read returns -1 at end of stream and may fill fewer than 1024 bytes, so only len bytes
        // are copied each pass.
        while ((len = inputStream.read(data)) != -1) {
            buffer.write(data, 0, len);
        }
        buffer.close();
        inputStream.close();
        return buffer.toByteArray();
    }

    public boolean isLiveing() {
        return isLiving;
    }

    public int getHxVoicePort() {
        return HxVoicePort;
    }

    public String getHxVoiceServer() {
        return HxVoiceServer;
    }

    public String getHxVoicePass() {
        return HxVoicePass;
    }


}
