/*
 * Reacts to the result of a random-code request for AuthActivity: on success it shows the message
 * view, starts a countdown and disables the fetch button; on failure it shows the server's
 * description in a long toast.
 */
package com.ct.client.selfservice2;

import android.view.View;
import android.widget.Toast;

import com.ct.client.communication.response.GetRandomV2Response;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

/**
 * 获取随机数回调接口
 */
class AuthCallback implements ResultCallback {

    final AuthActivity activity;

    AuthCallback(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.forgetResultMsg.setVisibility(View.VISIBLE);
        //随机数获取成功，启动倒计时，禁用获取随机数按钮，隐藏重新获取
        activity.new VerifyCodeTimer(60000L, 1000L).start();
        activity.getCodeButton.setEnabled(false);
        activity.countdownText.setVisibility(View.GONE);
        activity.getCodeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(Object result) {
        //随机数获取失败提示
        GetRandomV2Response response = (GetRandomV2Response) result;
        ToastUtil.makeText(activity.context, response.getResultDesc(), Toast.LENGTH_LONG).show();
    }
}
