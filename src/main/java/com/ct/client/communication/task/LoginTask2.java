/*
 * Logs the user in by trying up to three routes in order: a request over a detected mobile proxy
 * connection, an IMSI-based lookup, and finally the saved phone number and password. The identity
 * from the route that works is stored in the shared MyApplication.commManager. executeRequest runs
 * this in the background, publishing progress codes 0, 1 and 2 as each route starts and 999 once
 * login succeeds. updateProgress turns those codes into text on an optional TextView; for 999 it
 * saves the phone number, broadcasts a success action and starts follow-up query tasks. The
 * background work can be padded to last at least three seconds, and a login-done broadcast is sent
 * before the listener is told the result.
 */
package com.ct.client.communication.task;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.MyApplication;
import com.ct.client.common.Toolkits;
import com.ct.client.common.TrackingHelper;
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
import com.ct.client.supercall.VirtualNoState;

public class LoginTask2 extends BaseTask {
    /**
     * Optional; while it is null, showStatus does nothing.
     */
    private TextView statusView = null;
    /**
     * Holds the description from the most recent failed response; a later failing step overwrites
     * an earlier one.
     */
    private String errorMessage = null;
    private boolean waitMinimum = false;
    /**
     * Set at the start of executeRequest and read by remainingWaitMillis to measure how long the
     * login took.
     */
    private long startTime;

    @Override
    protected Boolean doInBackground(String... params) {
        return executeRequest(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onRequestDone(result);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }

    public LoginTask2(Context context) {
        super(context);
        // Request.init is called with empty values here, again with only the phone number before
        // the password login, and with the phone number and token once login succeeds.
        Request.init("", "");
    }

    public void setStatusView(TextView textView) {
        this.statusView = textView;
    }

    /**
     * Indicate whether this task should last at least a minimum time.
     *
     * @param waitMinimum <code>true</code> if finish the task with the minimum
     *                    waiting time finally; otherwise <code>false</code>
     */
    public void setWaitMinimum(boolean waitMinimum) {
        this.waitMinimum = waitMinimum;
    }

    @Override
    protected Boolean executeRequest(String... params) {
        // The timer starts before the login, so the minimum wait counts the login time rather than
        // adding three seconds on top of it.
        markStartTime();
        if (loginAndFetchInfo()) {
            // Code 999 is published only when login succeeds, so the follow-up work in
            // updateProgress runs only for a successful login.
            publishProgress(new Integer[]{999});
        }

        waitRemainingTime();
        // The result is true whether or not loginAndFetchInfo succeeded; the login outcome is
        // signalled through the 999 progress code instead.
        return true;
    }

    protected void updateProgress(Integer... progress) {
        // Only the first value is read: 0, 1 and 2 are the step codes from loginAndFetchInfo, and
        // 999 is the success code from executeRequest.
        switch (progress[0]) {
            // CTWAP
            case 0:
                showStatus("CTWAP自动登录中");
                break;

            // Auto-fetch info
            case 1:
                showStatus("电信用户身份识别中");
                break;

            // Login
            case 2:
                showStatus("电信用户身份验证中");
                break;

            case 999:
                // Stores the number that loginAndFetchInfo placed in commManager.
                PreferenceUtil.saveLoginPhone(context, MyApplication.commManager.phoneNumber);

                Intent intent1 = new Intent();
                intent1.setAction("ACTION_LOGIN_SUCC");

                context.sendBroadcast(intent1);

                // The start of the method calls that involved in the account.
                ContactsSyncTask task1 = new ContactsSyncTask(context);
                task1.execute(new String[0]);

                VipLevelTask task3 = new VipLevelTask(context);
                task3.execute(new String[0]);

                Hgo4GLevelTask hgo4GDetailsTask = new Hgo4GLevelTask(context);
                hgo4GDetailsTask.execute(new String[0]);

                // directCon comes from the login response and chooses which flow query task runs.
                if(MyApplication.commManager.directCon){
                    JfyFlowInfoTask task2 = new JfyFlowInfoTask(context);
                    task2.execute(new String[0]);
                } else {
                    QueryPpaccuFlowInfoTask task2 = new QueryPpaccuFlowInfoTask(context);
                    task2.execute(new String[0]);
                }
                // Start services which appropriate to run when log in.
                PostLoginSyncTask postLoginTask = new PostLoginSyncTask(context);
                postLoginTask.execute(new String[0]);

                // 查询话费余额
                if (!PreferenceUtil.shouldSkipFeeQuery(context)) {
                    new QueryCanUseFeeTask(context).execute(new String[0]);
                    //查询当月累计消费
                    new QueryBillSumChargeTask(context).execute(new String[0]);
                }

                // 查询虚拟号码余额信息
                VirtualNoState.queryVirtualNo(context, null);

                // Track carrier info when logged in
                TrackingHelper.trackCarrierInfo(context);

                // The end of the method calls that involved in the account.
                break;
        }
        super.onProgressUpdate(progress);
    }

    @Override
    protected void onRequestDone(Boolean success) {
        super.onRequestDone(success);
        // The login-done broadcast is sent for every outcome, before the listener is notified.
        Intent intent = new Intent();
        intent.setAction("com.ct.client.widget.logindone");
        context.sendBroadcast(intent);
        if (resultListener != null){
            if (success) {
                resultListener.onSuccess(null);
            } else {
                resultListener.onFailure(errorMessage);
            }
        }
    }

    /**
     * Returns true once any route supplies a phone number. Before returning, it copies the
     * collected fields into commManager, re-initialises Request with the phone number and token,
     * and registers push tags. It returns false when the saved credentials are missing or the
     * password login fails.
     */
    public boolean loginAndFetchInfo() {
        String phoneNumber = null;
        String token = null;
        String userType = null;
        boolean isDirectCon = false;
        SetmealType phoneType = SetmealType.DEFAULT;
        String provinceCode = null;
        String cityCode = null;
        String provinceName = null;
        String cityName = null;
        // 包含以下多个校验步骤，全部之前返回false表示校验失败
        if (Toolkits.isMobileProxyConnected(context) ){
            publishProgress(new Integer[]{0});
            CtwapInfoRequest request = new CtwapInfoRequest();
            CtwapInfoResponse response2 = request.getResponse(); // 发送请求

            if (response2.isSuccess()) {
                phoneNumber = response2.phoneNumber;
                token = response2.token;
                userType = response2.UserType;
                isDirectCon = response2.getIsDirectCon();
                phoneType = response2.getPhoneType();
                provinceCode = response2.provinceCode;
                cityCode = response2.cityCode;
                provinceName = response2.provinceName;
                cityName = response2.cityName;
                // loginType records which route supplied the number: 1 here, 2 for the IMSI
                // lookup, 3 for the saved password.
                if (phoneNumber != null) {
                    MyApplication.commManager.loginType = 1;
                }
            } else {
                errorMessage = response2.getResultDesc();
            }
        }

        // 2, IMSI based identification
        String imsi = Toolkits.getSubscriberId2(context);

        // The IMSI step runs only when step 1 left no phone number, the carrier check passes, and
        // the IMSI is not the string "0".
        if (phoneNumber == null && Toolkits.isChinaMobile(context)
                && !imsi.equals("0")) {
            publishProgress(new Integer[]{1});

            ImsiInfoRequest request = new ImsiInfoRequest();
            request.setImsiNbr(imsi);
            request.setTermMode(Toolkits.getDeviceName());
            request.setSystem(Toolkits.getOsVersion());
            request.setTerminalCode(Toolkits.getDeviceId2(context));

            ImsiInfoResponse response = request.getResponse(); // 发送请求

            if (response.isSuccess()) {
                phoneNumber = response.phoneNbr;
                token = response.token;
                userType = response.UserType;
                isDirectCon = response.getIsDirectCon();
                phoneType = response.getPhoneType();
                provinceCode = response.provinceCode;
                cityCode = response.cityCode;
                provinceName = response.provinceName;
                cityName = response.cityName;
                if (phoneNumber != null) {
                    MyApplication.commManager.loginType = 2;
                }
            } else {
                errorMessage = response.getResultDesc();
            }
        }

        // Step 3 runs only when neither earlier step produced a phone number.
        if (phoneNumber == null) {

            // 3, use the stored auth info
            phoneNumber = PreferenceUtil.getSavedPhoneNumber(context);
            String password = PreferenceUtil.getSavedPassword(context);

            // A saved phone number without a saved password counts as a failure, just as a missing
            // number does.
            if (phoneNumber != null && password != null) {
                publishProgress(new Integer[]{2}); // 通知UI

                // The password request goes out with the phone number set and an empty token.
                Request.init(phoneNumber, "");

                LoginInfoRequest request = new LoginInfoRequest();
                request.setPhoneNbr(phoneNumber);
                request.setPhonePsw(password);
                request.setPswType(PasswordType.PRODUCT_PASSWD);
                request.setAccountType(AccountCode.UAM_PRODUCT_TYPE_MOBILE_AUTH);

                LoginInfoResponse response = request.getResponse(); // 发送请求

                if (response.isSuccess()) {
                    token = response.token;
                    userType = response.UserType;
                    isDirectCon = response.getIsDirectCon();
                    phoneType = response.getPhoneType();
                    provinceCode = response.provinceCode;
                    cityCode = response.cityCode;
                    provinceName = response.provinceName;
                    cityName = response.cityName;
                    if (phoneNumber != null) {
                        MyApplication.commManager.loginType = 3;
                        // The password is stored in commManager only on this route.
                        MyApplication.commManager.password = password;
                    }
                } else {
                    errorMessage = response.getResultDesc();

                    // Returning here, or on the branch below, leaves commManager's identity fields
                    // unchanged.
                    return false;
                }
            } else {
                return false;
            }
        }

        // Copies the collected values into the shared commManager; updateProgress later reads
        // phoneNumber and directCon from it.
        MyApplication.commManager.phoneNumber = phoneNumber;
        MyApplication.commManager.token = token;
        MyApplication.commManager.levelInfo.level = userType;
        MyApplication.commManager.directCon = isDirectCon;
        MyApplication.commManager.phoneType = phoneType;
        MyApplication.commManager.provinceCode = provinceCode;
        MyApplication.commManager.cityCode = cityCode;
        MyApplication.commManager.provinceName = provinceName;
        MyApplication.commManager.cityName = cityName;

        // From here on Request carries the token obtained by whichever route succeeded.
        Request.init(phoneNumber, token);

        MyApplication.kefuPushManager.registerTagsAndAlias();
        return true;
    }

    private void showStatus(String status) {
        if (statusView != null) {
            statusView.setText(status);
        }
    }

    private void markStartTime() {
        startTime = System.currentTimeMillis();
    }

    /**
     * If the login took 1200 ms, this gives 3000 - 1200 = 1800 ms left to wait. A negative value
     * means three seconds have already passed.
     */
    private long remainingWaitMillis() {
        return 3000L - (System.currentTimeMillis() - startTime);
    }

    private void waitRemainingTime() {
        if (waitMinimum) {
            long remainingTime = remainingWaitMillis();
            // The upper bound skips sleeping if the clock moved backwards: an elapsed time of -500
            // ms would give 3500, which is more than 3000.
            if (remainingTime > 0 && remainingTime <= 3000L) {
                try {
                    Thread.sleep(remainingTime);
                } catch (InterruptedException e) {
                    // An interruption only prints the stack trace; the task then continues and
                    // returns normally.
                    e.printStackTrace();
                }
            }
        }
    }
}
