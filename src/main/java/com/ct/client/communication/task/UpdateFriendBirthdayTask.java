/*
 * Updates a friend's birthday reminder. Setters fill the reminder fields, then executeRequest
 * resolves the account id when logged in and builds a BrUpdateFriendRequest from those fields plus
 * the session phone number. It stores the BrUpdateFriendResponse, and onRequestDone passes that
 * response to resultListener as success or failure according to the returned flag.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.CardAndRegionConfig.BirthdayReminder;
import com.ct.client.communication.request.BrUpdateFriendRequest;
import com.ct.client.communication.response.BrUpdateFriendResponse;

/**
 * 更新亲友生日提醒
 */
public class UpdateFriendBirthdayTask extends BaseTask {

    @Override
    protected Boolean doInBackground(String... params) {
        return executeRequest(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onRequestDone(result);
    }

    // request params
    private String birthdayType = "";       // 生日类型
    private String birthday = "";        // 生日
    private String isNoYear = "";        //年份是否隐藏
    /**
     * remindTime must not be null: executeRequest reads remindTime.code, so passing null to
     * setRemindTime makes it throw a NullPointerException; without a setter call the TODAY code is
     * sent.
     */
    private BirthdayReminder remindTime = BirthdayReminder.TODAY;       // 提醒时间
    private String userId = "";
    private String birthdayId = "";      // 生日提醒id
    private String name = "";            // 好友姓名

    // response
    private BrUpdateFriendResponse response;

    public UpdateFriendBirthdayTask(Context context) {
        super(context);
    }

    /**
     * 设置生日类型
     */
    public void setBirthdayType(String birthdayType) {
        this.birthdayType = birthdayType;
    }

    /**
     * 设置出生日期
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * 设置年份是否隐藏
     */
    public void setIsNoYear(String isNoYear) {
        this.isNoYear = isNoYear;
    }

    /**
     * 设置提醒时间
     */
    public void setRemindTime(BirthdayReminder remindTime) {
        this.remindTime = remindTime;
    }

    /**
     * 设置生日提醒id
     */
    public void setBirthdayId(String birthdayId) {
        this.birthdayId = birthdayId;
    }

    /**
     * 设置好友姓名
     */
    public void setName(String name) {
        this.name = name;
    }

    @Override
    protected Boolean executeRequest(String... params) {
        // When not logged in, userId stays empty and the update is still sent; when logged in but
        // no id can be resolved, the task fails before building a request and response is not
        // assigned.
        if (MyApplication.commManager.isLoggedIn()) {
            userId = UserIdProvider.getUserId();
            if (userId == null) {
                return false;
            }
        }

        BrUpdateFriendRequest request = new BrUpdateFriendRequest();
        request.setBirthdayType(birthdayType);
        request.setBirthday(birthday);
        request.setIsNoYear(isNoYear);
        request.setRemindTimeCode(remindTime.code);
        request.setUserId(userId);
        // The owner's phone number comes from the shared commManager session, not from a setter,
        // so it reflects whoever is logged in when the task runs.
        request.setUserPhoneNum(MyApplication.commManager.phoneNumber);
        request.setBirthdayId(birthdayId);
        request.setName(name);

        response = request.getResponse();
        return response.isSuccess();
    }

    @Override
    protected void onRequestDone(Boolean request_success) {
        super.onRequestDone(request_success);

        if (resultListener == null) {
            return;
        }

        if (request_success) {
            resultListener.onSuccess(response);
        } else {
            // response is null here when a first run failed at the user id lookup.
            resultListener.onFailure(response);
        }
    }
}
