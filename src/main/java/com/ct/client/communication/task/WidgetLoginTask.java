/*
 * Logs the user in on a background thread, trying up to three ways in turn: a CTWAP lookup when
 * the network is CTWAP, then an IMSI lookup while no phone number has been found, then the saved
 * phone number and password. Each stage publishes a status code, which onProgressUpdate shows as
 * text on the optional status view. A successful login stores the number and token in
 * MyApplication.commManager and in Request.init, and publishes STATUS_SUCC, which saves the number
 * and starts four query tasks. onPostExecute then broadcasts a login-done intent and reports the
 * result, with the last error text, to the finish listener. The task can be held to a minimum run
 * time of three seconds.
 */
package com.ct.client.communication.task;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ct.client.common.CommonUtils;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.CtwapInfoRequest;
import com.ct.client.communication.request.ImsiInfoRequest;
import com.ct.client.communication.request.LoginInfoRequest;
import com.ct.client.communication.request.Request;
import com.ct.client.communication.response.CtwapInfoResponse;
import com.ct.client.communication.response.ImsiInfoResponse;
import com.ct.client.communication.response.LoginInfoResponse;

public class WidgetLoginTask extends BaseTask {

    /**
     * Minimum run time in milliseconds, applied only when setMinDelay(true) was called.
     */
    private static final int DELAY_TIME = 3000;
    /**
     * Progress codes passed through publishProgress; STATUS_SUCC also triggers the follow-up
     * queries instead of showing text.
     */
    private static final int STATUS_CTWAP = 0;
    private static final int STATUS_IMSI = 1;
    private static final int STATUS_ACC = 2;
    private static final int STATUS_SUCC = 999;
    private TextView mStatus = null;
    private String mErrMsg = null;
    private long mStartTime;
    private boolean mMinDelayFlg = false;

    public WidgetLoginTask(Context context) {
        super(context);
        // Requests start with an empty phone number and token; login() replaces them once a path
        // succeeds.
        Request.init("", "");
    }

    public void setStatusView(TextView view) {
        mStatus = view;
    }

    /**
     * 执行最小延时保证
     */
    public void setMinDelay(boolean flg) {
        mMinDelayFlg = flg;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // The timer starts before login so that the minimum delay includes the time the login
        // itself takes.
        initDelayTimer();
        boolean succ = login();
        if (succ) {
            publishProgress(STATUS_SUCC);
        }
        // The wait comes after the success update, so the follow-up queries can start while only
        // onPostExecute is held back.
        delayIfNecessary();
        // The login outcome is reported through this return value; the STATUS_SUCC progress update
        // starts the follow-up queries.
        return succ;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        String statusText = null;
        switch (values[0]) {
            case STATUS_CTWAP:
                statusText = "CTWAP自动登录中";
                break;
            case STATUS_IMSI:
                statusText = "电信用户身份识别中";
                break;
            case STATUS_ACC:
                statusText = "电信用户身份验证中";
                break;
            // This case leaves statusText null, so the status view keeps the last stage text.
            case STATUS_SUCC:
                PreferenceUtil.savePhoneNum(mContext, MyApplication.commManager.phoneNumber);
                // The four tasks are started one after another, and none waits for another's
                // result.
                CustInfoTask task1 = new CustInfoTask(mContext);
                task1.execute();
                QueryFeeBalanceTask task4 = new QueryFeeBalanceTask(mContext);
                task4.execute();
                QueryThisMonthBillInfoTask task5 = new QueryThisMonthBillInfoTask(mContext);
                task5.execute();
                QueryPpaccuFlowInfoTask task6 = new QueryPpaccuFlowInfoTask(mContext);
                task6.execute();
                break;
        }
        if (statusText != null) {
            setStatusText(statusText);
        }
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        Intent intent = new Intent();
        // The broadcast goes out whether login succeeded or failed.
        intent.setAction("com.ct.client.widget.logindone");
        mContext.sendBroadcast(intent);
        if (mOnTaskFinished != null) {
            if (result) {
                mOnTaskFinished.onSucc(null);
            } else {
                // mErrMsg holds the description from the last stage that failed, or null if the
                // only failure was missing saved credentials.
                mOnTaskFinished.onFail(mErrMsg);
            }
        }
    }

    /**
     * Each later stage runs only while phoneNum is still null, so the first stage that yields a
     * number wins; loginType records which stage it was (1 CTWAP, 2 IMSI, 3 account).
     */
    private boolean login() {
        String phoneNum = null;
        String token = null;
        // CTWAP自动登录
        if (CommonUtils.isCtwap(mContext)) {
            publishProgress(STATUS_CTWAP);
            CtwapInfoRequest request = new CtwapInfoRequest();
            CtwapInfoResponse response = request.getResponse();
            // A failed or number-less CTWAP reply leaves phoneNum null, so the IMSI stage is tried
            // next.
            if (response.isSuccess()) {
                phoneNum = response.phoneNumber;
                token = response.token;
                if (phoneNum != null) {
                    MyApplication.commManager.loginType = 1;
                }
            } else {
                mErrMsg = response.getResultDesc();
            }
        }
        // IMSI登录
        if (phoneNum == null && CommonUtils.hasImsi(mContext)) {
            publishProgress(STATUS_IMSI);
            String imsiNbr = CommonUtils.getImsi(mContext);
            ImsiInfoRequest request = new ImsiInfoRequest();
            request.setImsiNbr(imsiNbr);
            ImsiInfoResponse response = request.getResponse();
            if (response.isSuccess()) {
                phoneNum = response.phoneNbr;
                token = response.token;
                if (phoneNum != null) {
                    MyApplication.commManager.loginType = 2;
                }
            } else {
                mErrMsg = response.getResultDesc();
            }
        }
        // 帐号密码登录
        if (phoneNum == null) {
            String phonePwd = null;
            phoneNum = PreferenceUtil.getPhoneNum(mContext);
            phonePwd = PreferenceUtil.getSavedPassword(mContext);
            // Without both saved values the task fails before publishing STATUS_ACC, so the status
            // view still shows the previous stage.
            if (phoneNum == null || phonePwd == null) {
                return false;
            }

            publishProgress(STATUS_ACC);
            // Requests carry the phone number but no token while the password login itself is
            // sent.
            Request.init(phoneNum, "");
            LoginInfoRequest request = new LoginInfoRequest();
            request.setPhoneNbr(phoneNum);
            request.setPhonePsw(phonePwd);
            request.setPswType(CardAndRegionConfig.PasswordType.PRODUCT_PASSWD);
            request.setAccountType(CardAndRegionConfig.AccountCode.UAM_PRODUCT_TYPE_MOBILE_AUTH);
            LoginInfoResponse response = request.getResponse();

            if (response.isSuccess()) {
                token = response.token;
                if (phoneNum != null) {
                    MyApplication.commManager.loginType = 3;
                    MyApplication.commManager.password = phonePwd;
                }
            } else {
                mErrMsg = response.getResultDesc();
                return false;
            }

        }
        // Reached by every successful path; this is the only place the shared number and token are
        // set.
        MyApplication.commManager.phoneNumber = phoneNum;
        MyApplication.commManager.token = token;
        Request.init(phoneNum, token);
        return true;
    }

    private void setStatusText(String text) {
        if (mStatus != null) {
            mStatus.setText(text);
        }
    }

    private void initDelayTimer() {
        mStartTime = System.currentTimeMillis();
    }

    private long getShouldDelayTime() {
        // Example: if login took 1200 ms, this returns 3000 - 1200 = 1800 ms still to wait; if it
        // took over 3000 ms the value is negative.
        return DELAY_TIME - (System.currentTimeMillis() - mStartTime);
    }

    private void delayIfNecessary() {
        if (mMinDelayFlg) {
            long delay = getShouldDelayTime();
            // A negative value means no wait; a value above DELAY_TIME (clock moved backwards) is
            // also skipped.
            if (delay > 0 && delay <= DELAY_TIME) {
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                    // An interrupt only ends the wait early, and the task still returns its
                    // result.
                    e.printStackTrace();
                }
            }
        }
    }
}
