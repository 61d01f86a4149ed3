/*
 * Sends an inland roaming notice for the receiver's sidProvince, then uses stored preferences to
 * decide whether to queue a delayed RoamingRequest on roamingHandler.
 */
package com.ct.client.kefu.receiver;

import android.content.SharedPreferences;
import android.os.Message;

import com.ct.client.kefu.push2.InlandPushHelper;
import com.ct.client.kefu.push2.RoamingRequest;

class RoamingPushThread extends Thread {

    final ProvinceCheckThread checkThread;

    RoamingPushThread(ProvinceCheckThread checkThread) {
        this.checkThread = checkThread;
    }

    @Override
    public void run() {
        InlandPushHelper.notifyInlandRoaming(checkThread.handler.screenReceiver.sidProvince, checkThread.context);
        SharedPreferences.Editor saveTime = checkThread.handler.screenReceiver.dataPrefs.edit();
        int timeCounter = checkThread.handler.screenReceiver.dataPrefs.getInt("inlandRoaming_time_counter", 0);
        // A set failure flag is cleared and committed without scheduling anything; otherwise a
        // request is queued only when the stored counter is 0 or missing.
        if (checkThread.handler.screenReceiver.dataPrefs.getBoolean("inlandRoaming_failureFlag", false)) {
            saveTime.putBoolean("inlandRoaming_failureFlag", false);
            saveTime.commit();
        } else if (timeCounter == 0) {
            Message message = new Message();
            message.obj = new RoamingRequest(checkThread.context, checkThread.handler.screenReceiver.sidProvince);
            // 180000 ms is three minutes.
            checkThread.handler.screenReceiver.roamingHandler.sendMessageDelayed(message, 180000L);
        }
    }

}
