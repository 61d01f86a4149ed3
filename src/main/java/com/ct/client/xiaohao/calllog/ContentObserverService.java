/*
 * Background service that watches the system call log and tells the app when it changes. onCreate
 * fetches the content resolver and the LocalBroadcastManager, then registers a CallLogObserver on
 * the call-log URI, including descendant URIs; onDestroy unregisters it. On each change the
 * observer first sets a change flag in preferences and then sends a local broadcast, so the flag
 * is already set when a receiver reacts. onBind returns null, so the service can only be started,
 * not bound.
 */
package com.ct.client.xiaohao.calllog;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.IBinder;
import android.provider.CallLog;
import android.support.v4.content.LocalBroadcastManager;

/**
 * 通话记录的服务，监控通话记录变化，并相应处理。
 * <p>
 * 一旦发生变化，就向整个应用发送通话记录变化广播
 */
public class ContentObserverService extends Service {
    private ContentResolver resolver;

    private LocalBroadcastManager broadcastManager;

    /**
     * Passed to the observer so that onChange is dispatched through this handler.
     */
    private Handler handler = new ObserverHandler(this);
    private CallLogObserver observer;

    @Override
    public void onCreate() {
        super.onCreate();
        // initServices must run first because registerObserver uses resolver.
        initServices();
        startObserving();
    }

    /** 初始化成员 */
    private void initServices() {
        resolver = getContentResolver();
        broadcastManager = LocalBroadcastManager.getInstance(this);
    }

    /** 开始监听，注册ContentObserver */
    private void startObserving() {
        registerObserver();
    }

    private void registerObserver() {
        observer = new CallLogObserver(handler);
        resolver.registerContentObserver(CallLog.Calls.CONTENT_URI, true,
                observer);
    }

    /** 通话记录变化时，相应处理 */
    private class CallLogObserver extends ContentObserver {

        private Handler handler;

        public CallLogObserver(Handler handler) {
            super(handler);
            this.handler = handler;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            notifyCallLogChanged();
            // 通话记录变化后，以Broadcast形式通知整个应用
            broadcastAction("cn.ffcs.workassistant.calllog_change");
        }
    }

    /** 提醒整个应用，通话记录改变 */
    final void notifyCallLogChanged() {
        PrefsHelper.putBoolean(this, "cn.ffcs.change_call_log", true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Removes the observer registered in onCreate so no change callbacks arrive after the
        // service is destroyed.
        resolver.unregisterContentObserver(observer);
        super.onDestroy();
    }

    /** 发送指定action的本地广播 */
    private void broadcastAction(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        broadcastManager.sendBroadcast(intent);
    }

}
