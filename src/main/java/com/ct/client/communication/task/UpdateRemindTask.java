/*
 * Changes only the reminder time of one birthday entry, sent with the current user id and phone
 * number, and reports the response to the callback.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.CardAndRegionConfig.BirthdayReminder;
import com.ct.client.communication.request.BrUpdateRemindRequest;
import com.ct.client.communication.response.BrUpdateRemindResponse;

/**
 * 更新生日提醒
 */
public class UpdateRemindTask extends BaseRequestTask {

    /**
     * Defaults to the TODAY reminder code, so running the task without calling setRemindTime sets
     * the reminder to that code.
     */
    private String remindTime = BirthdayReminder.TODAY.code;
    /**
     * An unset birthday id is sent as an empty string.
     */
    private String birthdayId = "";
    private BrUpdateRemindResponse response;

    public UpdateRemindTask(Context context) {
        super(context);
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public void setBirthdayId(String birthdayId) {
        this.birthdayId = birthdayId;
    }

    @Override
    protected Boolean fetch(String... params) {
        BrUpdateRemindRequest request = new BrUpdateRemindRequest();
        request.setRemindTime(remindTime);
        request.setUserId(MyApplication.commManager.userId);
        request.setUserPhoneNum(MyApplication.commManager.phoneNumber);
        request.setBirthdayId(birthdayId);
        // fetch stores the response for onTaskFinished, which passes it on whether or not the
        // update succeeded.
        response = request.getResponse();
        return response.isSuccess();
    }

    @Override
    protected void onTaskFinished(Boolean result) {
        super.onTaskFinished(result);
        if (callback != null) {
            if (result) {
                callback.onSuccess(response);
            } else {
                callback.onFailure(response);
            }
        }
    }
}
