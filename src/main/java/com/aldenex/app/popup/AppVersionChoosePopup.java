/*
 * A bottom-anchored sheet that switches the stored "appVersion" setting among "api", "app", "apx"
 * and "harmony". Tapping the option that is already stored only shows a toast. Any other option
 * dismisses the popup and writes the new value, and if putData returns true the process is killed
 * 1.5 seconds later. Cancel just dismisses.
 */
package com.aldenex.app.popup;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldenex.app.R;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.aldenex.app.util.ToastUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * 切换版本
 */
public class AppVersionChoosePopup extends BasePopupWindow implements View.OnClickListener {
    private LinearLayout mLlApp;
    private LinearLayout mLlApx;
    private LinearLayout mLlHarmony;
    private LinearLayout mLlApi;
    private TextView mTvCancel;

    public AppVersionChoosePopup(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);

        mTvCancel = findViewById(R.id.tv_cancel);
        mLlApi = findViewById(R.id.ll_api);
        mLlApp = findViewById(R.id.ll_app);
        mLlApx = findViewById(R.id.ll_apx);
        mLlHarmony = findViewById(R.id.ll_harmony);

        mTvCancel.setOnClickListener(this);
        mLlApi.setOnClickListener(this);
        mLlApp.setOnClickListener(this);
        mLlApx.setOnClickListener(this);
        mLlHarmony.setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_version_choose);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The value is read fresh on every click and defaults to "api" when unset, so with nothing
        // stored the api row reports that it is already current.
        String appVersion = (String) SharedPreferencesUtil.getData("appVersion", "api");
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.ll_api) {
            if ("api".equals(appVersion)) {
                ToastUtils.s(getContext(), "当前已是该版本");
                return;
            }
            dismiss();
            // The kill is scheduled only when putData returns true; on false the popup is already
            // closed and nothing else happens.
            if (SharedPreferencesUtil.putData("appVersion", "api")) {
                //延迟1.5秒杀死app
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // killProcess targets this app's own pid; System.exit(0) then ends the JVM
                        // if execution still continues.
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }
                }, 1500);
            }

        } else if (id == R.id.ll_app) {
            if ("app".equals(appVersion)) {
                ToastUtils.s(getContext(), "当前已是该版本");
                return;
            }
            dismiss();
            // Same flow as the api branch: the value "app" is written, and the delayed kill
            // depends on that write succeeding.
            if (SharedPreferencesUtil.putData("appVersion", "app")) {
                //延迟1.5秒杀死app
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }
                }, 1500);
            }

        } else if (id == R.id.ll_apx) {
            if ("apx".equals(appVersion)) {
                ToastUtils.s(getContext(), "当前已是该版本");
                return;
            }
            dismiss();
            // Same flow for "apx": dismiss, write, and schedule the kill only on a true result.
            if (SharedPreferencesUtil.putData("appVersion", "apx")) {
                //延迟1.5秒杀死app
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }
                }, 1500);
            }

        } else if (id == R.id.ll_harmony) {
            // This is the last option; a click on any other view ID matches no branch and does
            // nothing.
            if ("harmony".equals(appVersion)) {
                ToastUtils.s(getContext(), "当前已是该版本");
                return;
            }
            dismiss();
            // Same flow for "harmony"; the process ends only if this write succeeds.
            if (SharedPreferencesUtil.putData("appVersion", "harmony")) {
                //延迟1.5秒杀死app
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }
                }, 1500);
            }
        }
    }
}
