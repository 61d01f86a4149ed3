/*
 * Implements press-back-twice-to-exit. The first back press sets exitPending, shows a toast and
 * schedules ResetRunnable on the main looper to clear the flag after 3000 ms. A second press
 * before then cancels that reset, finishes the activity and calls MyApplication.exitApp().
 */
package com.ct.client.common.flow;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import com.ct.client.common.MyApplication;

/**
 * 按两次退出处理类
 */
public class ExitHandler {
    boolean exitPending;
    private Handler handler;
    private Runnable resetTask = new ResetRunnable(this);
    private final Activity activity;

    public ExitHandler(Activity activity) {
        this.activity = activity;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Consumes every back key event by returning true; other keys return false so the caller can
     * handle them.
     */
    public boolean handleKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return confirmExit();
        }
        return false;
    }

    public void onBackPressed() {
        confirmExit();
    }

    private boolean confirmExit() {
        if (exitPending) {
        	handler.removeCallbacks(resetTask);
            activity.finish();
            MyApplication.exitApp(); // 退出整个App
        } else {
        	exitPending = true;
            ToastUtil.showShort(activity, "再按一次退出软件");
            handler.postDelayed(resetTask, 3000);  // 点击后3s后恢复exitPending状态
        }
        return true;
    }
}
