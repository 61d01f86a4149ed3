/*
 * Sends an update of one friend's birthday reminder. Callers fill the fields through the setters,
 * then fetch copies them, with the logged-in user's id and phone number from the shared comm
 * manager, into a BrUpdateFriendRequest. onTaskFinished hands the stored response to the callback
 * as success or failure. The response field is the only state passed from fetch to onTaskFinished,
 * so the callback relies on fetch having run first.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.CardAndRegionConfig.BirthdayReminder;
import com.ct.client.communication.request.BrUpdateFriendRequest;
import com.ct.client.communication.response.BrUpdateFriendResponse;

/**
 * 更新好友生日提醒
 */
public class BirthdayUpdateTask extends BaseRequestTask {

    /**
     * Unset text fields default to empty strings rather than null, so the request always receives
     * a value.
     */
    private String birthdayType = "";
    private String birthday = "";
    private String isNoYear = "";
    /**
     * The remind time starts at the TODAY reminder code unless setRemindTimeCode overrides it.
     */
    private String remindTimeCode = BirthdayReminder.TODAY.code;
    private String birthdayId = "";
    private String name = "";
    private BrUpdateFriendResponse response;

    public BirthdayUpdateTask(Context context) {
        super(context);
    }

    public void setBirthdayType(String birthdayType) {
        this.birthdayType = birthdayType;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setIsNoYear(String isNoYear) {
        this.isNoYear = isNoYear;
    }

    public void setRemindTimeCode(String remindTimeCode) {
        this.remindTimeCode = remindTimeCode;
    }

    public void setBirthdayId(String birthdayId) {
        this.birthdayId = birthdayId;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    protected Boolean fetch(String... params) {
        BrUpdateFriendRequest request = new BrUpdateFriendRequest();
        request.setBirthdayType(birthdayType);
        request.setBirthday(birthday);
        request.setIsNoYear(isNoYear);
        request.setRemindTimeCode(remindTimeCode);
        request.setUserId(MyApplication.commManager.userId);
        request.setUserPhoneNum(MyApplication.commManager.phoneNumber);
        request.setBirthdayId(birthdayId);
        request.setName(name);
        // The task's result is the response's own success flag.
        response = request.getResponse();
        return response.isSuccess();
    }

    @Override
    protected void onTaskFinished(Boolean result) {
        super.onTaskFinished(result);
        // With no callback set, the outcome is dropped once the base class has finished.
        if (callback != null) {
            if (result) {
                callback.onSuccess(response);
            } else {
                callback.onFailure(response);
            }
        }
    }
}
