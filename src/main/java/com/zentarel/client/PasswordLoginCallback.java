/*
 * Completes a password login: a response reporting success hands the captured username and
 * password to onLoginSuccess, while a failure passes result code, description and parsed fail
 * count to handleLoginResult with true.
 */
package com.zentarel.client;

import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.YwUserLoginResponse;

class PasswordLoginCallback implements ResultCallback {
    final SwitchUserActivity activity;
    final String currentUsername;
    final String password;

    PasswordLoginCallback(SwitchUserActivity activity, String currentUsername, String password) {
        this.activity = activity;
        this.currentUsername = currentUsername;
        this.password = password;
    }

    @Override
    public void onSuccess(Object response) {
        // A response reaching onSuccess with isSuccess false does nothing, so neither the success
        // nor the failure path runs.
        if (((YwUserLoginResponse) response).isSuccess()) {
            this.activity.onLoginSuccess(this.currentUsername, this.password);
        }
    }

    @Override
    public void onFailure(Object reponse) {
        YwUserLoginResponse ywResponse = (YwUserLoginResponse) reponse;
        this.activity.handleLoginResult(ywResponse.getResultCode(), ywResponse.getResultDesc(), StringUtils.toInt(ywResponse.loginFailTime), true);
    }
}
