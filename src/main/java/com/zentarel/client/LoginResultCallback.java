/*
 * Completes a login request on the switch-user screen. Success saves the credentials with the
 * current OAuth choice, marks the shared comm manager logged in, refreshes flow state and the
 * message center, then navigates. Failure hands the result code, description and parsed fail count
 * to handleLoginResult.
 */
package com.zentarel.client;

import com.ct.client.common.LoginUtils;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.request.Request;
import com.ct.client.communication.response.LoginInfoResponse;
import com.ct.client.selfservice.flowservice.FlowService;

class LoginResultCallback implements ResultCallback {
    final SwitchUserActivity activity;
    final String accountName;
    final String password;

    LoginResultCallback(SwitchUserActivity activity, String accountName, String password) {
        this.activity = activity;
        this.accountName = accountName;
        this.password = password;
    }

    @Override
    public void onSuccess(Object response) {
        this.activity.showShortToast("登录成功!");
        LoginUtils.saveLogin(this.activity, this.accountName, this.password, this.activity.isOauthChecked(false), false);
        MyApplication.commManager.loggedIn = true;
        // The flow-state query is skipped while flowStateManager is null.
        if (FlowService.flowStateManager != null) {
            FlowService.flowStateManager.queryFlowState();
        }
        // Any stored remind info is cleared so it is rebuilt for the newly logged-in account.
        FlowService.remindInfo = null;
        this.activity.sendBroadcastAction("ACTION_SHOW_RECOMMENDDIALOG");
        MainActivity.msgCenter.load();
        // The default post-login navigation runs only when handlePromotionIntent(true) returns
        // false.
        if (!this.activity.handlePromotionIntent(true)) {
            this.activity.navigateAfterLogin();
        }
    }

    @Override
    public void onFailure(Object loginInfoResponse) {
        // Request.revert is called only while the comm manager still holds loginInfo.
        if (MyApplication.commManager.loginInfo != null) {
            Request.revert();
        }
        LoginInfoResponse response = (LoginInfoResponse) loginInfoResponse;
        // The final false sets this path apart from the password-login callback, which passes true
        // to the same method.
        this.activity.handleLoginResult(response.getResultCode(), response.getResultDesc(), StringUtils.toInt(response.loginFailTime), false);
    }
}
