package com.ct.client.kefu.receiver;

import android.content.SharedPreferences;
import android.os.Message;

import com.ct.client.kefu.roaming.RoamingRequest;
import com.ct.client.kefu.roaming.RoamingStore;

class RoamingPushThread extends Thread {

    final ProvinceCheckThread checkThread;

    RoamingPushThread(ProvinceCheckThread checkThread) {
        this.checkThread = checkThread;
    }

    /**
     * The request is sent once. A set failure flag is cleared and ends the cycle. Otherwise, when
     * no retry cycle is running (counter 0), the first retry is scheduled 180000 ms (3 min) later.
     */
    @Override
    public void run() {
        RoamingStore.sendRoamingRequest(checkThread.handler.receiver.sidProvince, checkThread.context);
        SharedPreferences.Editor saveTime = checkThread.handler.receiver.dataPrefs.edit();
        int timeCounter = checkThread.handler.receiver.dataPrefs.getInt("inlandRoaming_time_counter", 0);
        if (checkThread.handler.receiver.dataPrefs.getBoolean("inlandRoaming_failureFlag", false)) {
            saveTime.putBoolean("inlandRoaming_failureFlag", false);
            saveTime.commit();
        } else if (timeCounter == 0) {
            Message message = new Message();
            message.obj = new RoamingRequest(checkThread.context, checkThread.handler.receiver.sidProvince);
            checkThread.handler.receiver.retryHandler.sendMessageDelayed(message, 180000L);
        }
    }

}
