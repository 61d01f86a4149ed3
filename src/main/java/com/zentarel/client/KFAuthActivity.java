/*
 * Asks a logged-in user to confirm their session phone number with an SMS code. onCreate marks the
 * intent as needing login and calls checkLogin. If it fails, the screen closes; otherwise the
 * marker extras are removed, launch extras are read, and the phone field is filled with the
 * session number and locked. The get-code button sends RandomV2Task, and the confirm area sends
 * the typed code with CheckRandomCodeTask. Replies go to callback classes given this activity, and
 * AuthCountDownTimer swaps the countdown label back to the button when it ends.
 */
package com.zentarel.client;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.InputUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.task.CheckRandomCodeTask;
import com.ct.client.communication.task.RandomV2Task;
import com.ct.client.widget.TitleBar;

public class KFAuthActivity extends MyActivity implements
        OnClickListener {

    private EditText randomCodeEdit;// 验证码
    Button getCodeButton;// 获取手机验证码
    private LinearLayout confirmLayout;// 确认提交按钮
    private String phoneNumber;// 手机号码
    private TitleBar titleBar;// 标题栏
    private EditText phoneEdit;// 手机号码
    Context context = this;
    String destinationPage = null;
    String jumpParameter = null;
    boolean fromLocal = false;
    boolean fromKefu = false;

    TextView resultMessage;
    TextView countdownText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These extras are put on the intent just before checkLogin and removed once it returns
        // true, so they are present only around that check.
        getIntent().putExtra("isNeedLogin", true);
        getIntent().putExtra("activity", this.getClass());
        boolean logined = checkLogin();
        if (!logined) {
            finish();
        } else {
            getIntent().removeExtra("isNeedLogin");
            getIntent().removeExtra("activity");
            setContentView(R.layout.activity_auth);
            writeIntentExtras();
            // Later length checks and the code request use this session number rather than the
            // disabled field's text.
            phoneNumber = MyApplication.commManager.phoneNumber;
            initViews();
        }
    }

    /*
     * 读取请求参数
     */
    private void writeIntentExtras() {
        destinationPage = getIntent().getStringExtra("destinationpage");
        jumpParameter = getIntent().getStringExtra("JUMPPARAMETER");
        fromLocal = getIntent().getBooleanExtra("fromLocal", false);
        fromKefu = getIntent().getBooleanExtra("IS_FROM_KEFU", false);
    }

    /*
     * 初始化界面
     */
    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        phoneEdit = (EditText) findViewById(R.id.etphonenum);
        randomCodeEdit = (EditText) findViewById(R.id.et_random_info_r);
        getCodeButton = (Button) findViewById(R.id.bt_random_info_r);
        confirmLayout = (LinearLayout) findViewById(R.id.bt_confirm_r);
        resultMessage = (TextView) findViewById(R.id.tv_forget_result_msg);
        countdownText = (TextView) findViewById(R.id.btnGetIDenCodetext);
        getCodeButton.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);
        // The field is filled only when the number is non-empty, but it is disabled in every case.
        if (phoneNumber != null && phoneNumber.length() > 0) {
            phoneEdit.setText(phoneNumber);
        }
        phoneEdit.setEnabled(false);

    }

    /*
     * 校验输入后提交客服认证的验证码
     */
    private void verifyCode() {
        InputUtil.hideKeyboard(this);
        // 验证手机号码是否正确
        if (phoneNumber.length() != 11) {
            showShortToast(getResources().getString(R.string.phonenum_no_enough));
            return;
        }

        // 验证验证码是否已填写

        String code = randomCodeEdit.getText().toString();
        if (StringUtils.isBlank(code)) {
            showShortToast("亲，别忘记填写验证码");
            return;
        }
        requestAuth(code);

    }

    /*
     *请求客服认证结果
     */
    private void requestAuth(String pwd) {
        CheckRandomCodeTask task = new CheckRandomCodeTask(context);
        // Reads the session phone number again at request time instead of using the copy stored in
        // onCreate.
        task.setPhoneNum(MyApplication.commManager.phoneNumber);
        task.setRandom(pwd);
        task.setShowLoading(true);
        task.setCallback(new KFAuthCheckCallback(this));
        task.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_random_info_r:// 发送验证码
                // Same 11-character check as verifyCode, done before asking for a code.
                if (phoneNumber.length() != 11) {
                    showShortToast(getResources().getString(R.string.phonenum_no_enough));
                    return;
                }
                requestRandomCode(phoneNumber);
                break;
            case R.id.bt_confirm_r:// 确认提交
                verifyCode();
                break;

            default:
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void requestRandomCode(String phone) {
        RandomV2Task task = new RandomV2Task(this);
        task.setPhoneNbr(phone);
        task.setShowLoading(true);
        task.setCallback(new KFAuthRandomCallback(this));
        task.start();
    }

    /**
     * onTick writes whole seconds left, so 30500 ms shows "30". onFinish hides the countdown label
     * and shows the get-code button again.
     */
    class AuthCountDownTimer extends CountDownTimer {

        public AuthCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            countdownText.setVisibility(View.GONE);

            getCodeButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            countdownText.setText(millisUntilFinished / 1000 + "");
        }
    }

}
