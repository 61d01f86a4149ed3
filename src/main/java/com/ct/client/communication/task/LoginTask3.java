/*
 * Logs in automatically in the background and tries up to three ways in order. First it asks CTWAP
 * when a mobile proxy is connected. Next it does an IMSI lookup when Toolkits.isChinaMobile is
 * true. Last it uses the saved phone number and password. The first way that yields a phone number
 * fills the login fields of MyApplication.commManager and sets Request up with the number and
 * token. It then publishes progress 999, which on the UI thread saves the account and starts the
 * follow-up data tasks. Completion always broadcasts the login-done action and reports to
 * resultListener.
 */
package com.ct.client.communication.task;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.MyApplication;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.request.CtwapInfoRequest;
import com.ct.client.communication.request.ImsiInfoRequest;
import com.ct.client.communication.request.LoginInfoRequest;
import com.ct.client.communication.request.Request;
import com.ct.client.communication.response.CtwapInfoResponse;
import com.ct.client.communication.response.ImsiInfoResponse;
import com.ct.client.communication.response.LoginInfoResponse;
import com.ct.client.communication.CardAndRegionConfig.AccountCode;
import com.ct.client.communication.CardAndRegionConfig.PasswordType;
import com.ct.client.communication.CardAndRegionConfig.SetmealType;

public class LoginTask3 extends BaseTask {
    private TextView statusView = null;
    private long startTime;
    /**
     * Holds the result description of the last step that failed. A later step that succeeds does
     * not clear it.
     */
    private String errorMessage = null;
    /**
     * While this is false, waitRemainingDelay returns at once, so no minimum login time is kept.
     */
    private boolean enforceMinDelay = false;

    public LoginTask3(Context context) {
        super(context);
        // Request is cleared at construction, before any login step sets a phone number or token.
        Request.init("", "");
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return executeRequest(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onRequestDone(result);
    }

    @Override
    protected Boolean executeRequest(String... params) {
        markStart();
        if (performLogin()) {
            // The follow-up tasks must be started with execute() on the UI thread, so success is
            // signalled here and handled in onProgressUpdate.
            publishProgress(new Integer[]{999});
        }
        // The wait happens whether the login succeeded or not.
        waitRemainingDelay();
        // The result is always true, so the listener gets onSuccess(null) even when performLogin
        // failed and errorMessage is set.
        return true;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }

    @Override
    protected void onRequestDone(Boolean result) {
        super.onRequestDone(result);
        // The broadcast goes out after the dialog is dismissed, on every completion the listener
        // is told about.
        Intent intent = new Intent();
        intent.setAction("com.ct.client.widget.logindone");
        context.sendBroadcast(intent);

        if (resultListener != null) {
            if (result)
                resultListener.onSuccess(null);
            else
                resultListener.onFailure(errorMessage);
        }
    }

    /**
     * Returns false only when no saved credentials exist or the password login fails. Otherwise it
     * writes the global login state and returns true. Each step runs only while phoneNumber is
     * still null, so an earlier success skips the later steps.
     */
    private boolean performLogin() {
        String phoneNumber = null;
        String token = null;
        boolean isDirectCon = false;
        SetmealType phoneType = SetmealType.DEFAULT;
        CtwapInfoResponse ctwapResponse;
        ImsiInfoResponse imsiResponse;
        LoginInfoResponse loginResponse;
        String password;
        String provinceCode = null;
        String cityCode = null;
        String provinceName = null;
        String cityName = null;

        /* 先调用第一步，如果登陆没有成功再调用第二步 */
        if (Toolkits.isMobileProxyConnected(context)) {
            // Progress code 0 shows the CTWAP status text on the UI thread.
            publishProgress(new Integer[]{0});
            ctwapResponse = new CtwapInfoRequest().getResponse();
            if (ctwapResponse.isSuccess()) {
                // All fields are copied even if phoneNumber is null. In that case the next steps
                // still run and may overwrite them.
                phoneNumber = ctwapResponse.phoneNumber;
                token = ctwapResponse.token;
                isDirectCon = ctwapResponse.getIsDirectCon();
                phoneType = ctwapResponse.getPhoneType();
                provinceCode = ctwapResponse.provinceCode;
                cityCode = ctwapResponse.cityCode;
                provinceName = ctwapResponse.provinceName;
                cityName = ctwapResponse.cityName;

                if (phoneNumber != null) {
                    // loginType records which step supplied the number: 1 for CTWAP, 2 for IMSI, 3
                    // for password.
                    MyApplication.commManager.loginType = 1;
                }
            } else {
                errorMessage = ctwapResponse.getResultDesc();
            }
        }
        // This also runs when CTWAP answered successfully but without a phone number.
        if (phoneNumber == null && Toolkits.isChinaMobile(context)) {
            publishProgress(new Integer[]{1});
            final String iMsi = Toolkits.getSubscriberId2(context);
            ImsiInfoRequest imsiInfoRequest = new ImsiInfoRequest();
            imsiInfoRequest.setImsiNbr(iMsi);
            imsiInfoRequest.setTermMode(Toolkits.getDeviceName());
            imsiInfoRequest.setSystem(Toolkits.getOsVersion());
            imsiInfoRequest.setTerminalCode(Toolkits.getDeviceId2(context));

            imsiResponse = imsiInfoRequest.getResponse();
            if (imsiResponse.isSuccess()) {
                phoneNumber = imsiResponse.phoneNbr;
                token = imsiResponse.token;
                isDirectCon = imsiResponse.getIsDirectCon();
                phoneType = imsiResponse.getPhoneType();
                provinceCode = imsiResponse.provinceCode;
                cityCode = imsiResponse.cityCode;
                provinceName = imsiResponse.provinceName;
                cityName = imsiResponse.cityName;
                // 记imsi自动登录
                if (phoneNumber != null) {
                    MyApplication.commManager.loginType = 2;
                }
            } else {
                errorMessage = imsiResponse.getResultDesc();
            }
        }

        // Falls back to the saved credentials, which both must exist.
        if (phoneNumber == null) {
            phoneNumber = PreferenceUtil.getSavedPhoneNumber(context);
            password = PreferenceUtil.getSavedPassword(context);

            if (phoneNumber == null || password == null) {
                // No request is made here, so errorMessage keeps whatever an earlier step stored,
                // possibly null.
                return false;
            }

            publishProgress(new Integer[]{2});

            // Request is set up with the number but no token yet, because the password login is
            // what yields the token.
            Request.init(phoneNumber, "");

            LoginInfoRequest loginInfoRequest = new LoginInfoRequest();
            loginInfoRequest.setPhoneNbr(phoneNumber);
            loginInfoRequest.setPhonePsw(password);
            loginInfoRequest
                    .setPswType(PasswordType.PRODUCT_PASSWD);
            loginInfoRequest
                    .setAccountType(AccountCode.UAM_PRODUCT_TYPE_MOBILE_AUTH);

            loginResponse = loginInfoRequest.getResponse();
            if (!loginResponse.isSuccess()) {
                errorMessage = loginResponse.getResultDesc();
                return false;
            }

            // The phone number stays the saved one; only the other fields come from the response.
            token = loginResponse.token;
            isDirectCon = loginResponse.getIsDirectCon();
            phoneType = loginResponse.getPhoneType();
            provinceCode = loginResponse.provinceCode;
            cityCode = loginResponse.cityCode;
            provinceName = loginResponse.provinceName;
            cityName = loginResponse.cityName;
            if (phoneNumber != null) {
                MyApplication.commManager.loginType = 3;
                // Only the password path keeps the password in commManager.
                MyApplication.commManager.password = password;

            }
        }

        // 更新全局信息
        MyApplication.commManager.phoneNumber = phoneNumber;
        // These values come from whichever step succeeded last. For example, after an IMSI success
        // the IMSI token and region fields overwrite any left over from a CTWAP reply that had no
        // number.
        MyApplication.commManager.token = token;
        MyApplication.commManager.directCon = isDirectCon;
        MyApplication.commManager.phoneType = phoneType;
        MyApplication.commManager.provinceCode = provinceCode;
        MyApplication.commManager.cityCode = cityCode;
        MyApplication.commManager.provinceName = provinceName;
        MyApplication.commManager.cityName = cityName;

        // Request is set up again now with both the number and the token.
        Request.init(phoneNumber, token);
        MyApplication.kefuPushManager.registerTagsAndAlias();
        return true;
    }

    private void setStatus(String status) {
        // Does nothing while statusView is null.
        if (statusView != null) {
            statusView.setText(status);
        }
    }

    private void markStart() {
        startTime = System.currentTimeMillis();
    }

    private long remainingDelay() {
        final int minimumDelayMilliseconds = 3 * 1000;
        // Gives 3000 minus the time elapsed since markStart. For example, 1200 ms elapsed leaves
        // 1800 ms to wait, and 3500 ms elapsed gives -500, which means no wait.
        return minimumDelayMilliseconds
                - (System.currentTimeMillis() - startTime);
    }

    private void waitRemainingDelay() {
        if (!enforceMinDelay)
            return;
        final long remainingDelay = remainingDelay();
        // Only values in 1..3000 lead to a sleep. A clock that jumped backwards would give more
        // than 3000 and is skipped.
        if (remainingDelay > 0 && remainingDelay <= 3000) {
            try {
                Thread.sleep(remainingDelay);
            } catch (InterruptedException e) {
                // cancel(true) from the dialog interrupts this thread, which ends the sleep early.
                e.printStackTrace();
            }
        }
    }

    protected void updateProgress(Integer... values) {
        // Codes 0 to 2 only change the status text, 999 starts the post-login work, and any other
        // value is ignored.
        switch (values[0]) {
            case 0:
                setStatus("CTWAP自动登录中");
                break;
            case 1:
                setStatus("电信用户身份识别中");
                break;
            case 2:
                setStatus("电信用户身份验证中");
                break;
            case 999:
                // performLogin set commManager.phoneNumber before publishProgress(999), so the
                // number that logged in is the one saved.
                PreferenceUtil.saveLoginAccount(context,
                        MyApplication.commManager.phoneNumber);

                // Each follow-up task is started independently with its default settings, so none
                // of them shows a dialog.
                new ContactsSyncTask(context)
                        .execute();
                new VipLevelTask(context).execute();
                new Hgo4GLevelTask(context).execute();
                // 加载饼状图数据
                new QueryCanUseFeeTask(context).execute();
                new QueryBillSumChargeTask(context).execute();
                new QueryPpaccuFlowInfoTask(context).execute();
                new YyLlDxBalanceTask(context).execute();
                new HgoBillInfoTask(context).execute();
                break;
        }
        super.onProgressUpdate(values);
    }



}
