/*
 * Timer task that polls the server for push messages for the logged-in phone number. With no
 * stored number, it either reschedules itself or logs in first and rereads the number. After that,
 * it sets the next poll one minute ahead, requests pending pushes synchronously and hands the
 * response to the service handler as a Message.
 */
package com.ct.client.push;

import android.os.Message;

import com.ct.client.common.Logger;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.request.GetPushRequest;
import com.ct.client.communication.request.model.HeaderInfos;
import com.ct.client.communication.response.GetPushResponse;

import java.util.TimerTask;

class PushPollTask extends TimerTask {

    final MsgService service;

    PushPollTask(MsgService service) {
        this.service = service;
    }

    @Override
    public void run() {
        String pn = PreferenceUtil.getLoginNumber(service.context);
        if (StringUtils.isEmpty(pn)) {
            Logger.debug("MsgService", "用户未登录...");
            // Each early-return branch writes the next push time before calling scheduleTask; for
            // example, a non-push channel with no login retries 10 s (1000 * 10 ms) later.
            if (!MsgService.isPushChannel(service.context)) {
                Logger.debug("MsgService", "非天翼推送版本,无需自动登录...");
                PreferenceUtil.setNextPushTime(service.context, System.currentTimeMillis() + 1000 * 10);
                service.scheduleTask();
                return;
            } else {
                MsgService.LoginState r = service.doLogin();
                if (r == MsgService.LoginState.SKIP) {
                    Logger.debug("MsgService", "无帐密信息...");
                    PreferenceUtil.setNextPushTime(service.context, System.currentTimeMillis() + 1000 * 10);
                    service.scheduleTask();
                    return;
                } else if (r == MsgService.LoginState.FAIL) {
                    Logger.debug("MsgService", "登录失败...");
                    // A failed login waits the service's gap instead of the fixed 10 s used when
                    // there are no credentials.
                    PreferenceUtil.setNextPushTime(service.context, System.currentTimeMillis() + service.getGapMs());
                    service.scheduleTask();
                    return;
                }
                // Reread after a successful login so the request uses the number available after
                // login.
                pn = PreferenceUtil.getLoginNumber(service.context);
            }
        }
        // Written before the request, so the next poll is already one minute out however long the
        // request takes.
        PreferenceUtil.setNextPushTime(service.context, System.currentTimeMillis() + 60 * 1000);
        GetPushRequest request = new GetPushRequest();
        // Headers are initialised only if not yet set up, using the current number.
        if (!HeaderInfos.hasInit()) {
            HeaderInfos.init(pn);
        }
        request.setPhoneNbr(pn);
        GetPushResponse response = request.getResponse();

        // The response goes to the service handler as msg.obj rather than being processed on this
        // timer thread.
        Message msg = new Message();
        msg.obj = response;
        service.handler.sendMessage(msg);
    }
}
