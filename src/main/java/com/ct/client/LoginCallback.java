/*
 * Completes a user switch after the login request returns. On success it stores the username and
 * clears the saved password. It saves the new password only for a password login with the remember
 * box ticked, and turns off auto-login after a password login. It then refreshes flow state,
 * broadcasts ACTION_SHOW_RECOMMENDDIALOG, syncs the message center, starts a RecommendManager and
 * finally calls jumpToTarget. On failure it shows the returned message or a default one, and calls
 * Request.revert when login info is present.
 */
package com.ct.client;

import android.content.Intent;

import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.Request;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.flowservice.FlowService;
import com.ct.client.recommend.RecommendManager;

class LoginCallback implements ResultCallback {
    final SwitchUserActivity activity;
    final String username;
    final String password;

    LoginCallback(SwitchUserActivity activity, String username, String password) {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onSuccess(Object result) {
        Logger.debug("Request", "SwitchUser-LoginInfoTask-onsucc-reset");

        activity.showShortToast("登录成功!");
        PreferenceUtil.saveUserName(activity.activity, username);
        // Clearing first means the previous password is not kept unless the next line saves the
        // new one.
        PreferenceUtil.savePassword(activity.activity, (String) null);
        if (activity.passwordLogin && activity.savePwdCheck.isChecked())
            PreferenceUtil.savePassword(activity.activity, password);

        // 用户切换以后，自动登录标识失效
        if (activity.passwordLogin)
            PreferenceUtil.setAutoLogin(activity.activity, false);

        // flowStateManager may not exist yet, so the query runs only when it is set.
        if(FlowService.flowStateManager!=null){
        	FlowService.flowStateManager.queryFlowState();
        }
        // Cleared so the previous user's flow info does not stay cached.
        FlowService.flowInfo = null;
        
        Intent intent = new Intent();
        intent.setAction("ACTION_SHOW_RECOMMENDDIALOG");
        activity.activity.sendBroadcast(intent);
       //刷新消息中心数据
        MainActivity.msgCenterManager.sync();
        // the activity is already registered through MyApplication.registerActivity in MyActivity.onCreate
        RecommendManager rm = new RecommendManager(activity.activity);
        rm.start();
        // Runs last, after every piece of state for the new user is in place.
        activity.jumpToTarget();
    }

    @Override
    public void onFailure(Object result) {
        // The failure result is expected to be a String message or null, and null falls back to a
        // generic failure text.
        String msg = (String) result;
        if (msg == null)
            msg = "登录失败!";
        activity.showTip(msg);
        if (MyApplication.communicationManager.loginInfo != null)
            Request.revert();
    }
}
