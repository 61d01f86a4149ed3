/*
 * Signs a user in, or switches account, with a phone number plus a password or an SMS code.
 * onCreate copies the caller's intent and routing extras, and initViews wires the widgets and
 * pre-fills saved credentials. onClick checks the 11-digit phone and the input, then starts
 * LoginTask through loginWithPassword or RandomV2Task through requestSmsCode; their callbacks hold
 * this activity. jumpToTarget chooses between a plugin page, the requested activity, or RESULT_OK,
 * and always finishes. The two mode links switch passwordLogin and the visible controls, and
 * VerifyCodeTimer drives the countdown label.
 */
package com.ct.client;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.Logger;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.task.LoginTask;
import com.ct.client.communication.task.RandomV2Task;
import com.ct.client.kefu.KefuServiceManager;
import com.ct.client.widget.MessageDialog;
import com.ct.client.widget.TitleBar;

public class SwitchUserActivity extends MyActivity implements View.OnClickListener {

    private MessageDialog progressDialog;

    EditText phoneInput;

    EditText passwordInput;
    private Spinner loginTypeSpinner;
    CheckBox savePwdCheck;
    private CheckBox savePwdDisableCheck;
    private TextView savePwdText;
    private TextView forgetPwdText;
    private LinearLayout loginButton;
    private LinearLayout pwdTipLayout;
    Button getCodeButton;
    TextView getCodeText;
    private ArrayAdapter<?> loginTypeAdapter;
    private TextView loginByPhoneText;
    private TextView loginByMsgText;
    TextView loginResultText;

    /**
     * True selects PRODUCT_PASSWD in onClick, false selects AUTO_PASSWD. The two mode links set
     * it.
     */
    boolean passwordLogin = true;

    /**
     * 60000 ms in total with 1000 ms ticks.
     */
    VerifyCodeTimer codeTimer = new VerifyCodeTimer(60000, 1000);

    /**
     * Null unless the caller passed an Activity subclass as the "activity" extra.
     */
    private Class targetActivity = null;
    /**
     * Replaced in onCreate by a copy of the incoming intent, so a later launch keeps the caller's
     * extras.
     */
    private Intent targetIntent = new Intent();
    private String destinationPage = null;
    private String jumpParameter = null;
    private boolean fromLocal = false;
    private boolean  fromJpush = false;

    @SuppressWarnings({ "unchecked", "deprecation" })
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switchuser);
        progressDialog = new MessageDialog(activity);

        Class requested = (Class) activity.getIntent().getSerializableExtra("activity");
        // A class extra that is not an Activity subclass becomes null, so it is never handed to
        // setClass as a target.
        targetActivity = (requested != null && Activity.class.isAssignableFrom(requested)) ? requested : null;
        targetIntent = new Intent(getIntent());
        // The URI read and write grant flags are cleared on the copy, so relaunching with it does
        // not pass on the caller's URI grants.
        targetIntent.setFlags(targetIntent.getFlags()
                & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        // A non-null destinationpage makes jumpToTarget use the plugin-page route instead of
        // targetActivity.
        destinationPage = getIntent().getStringExtra("destinationpage");
        jumpParameter = getIntent().getStringExtra("JUMPPARAMETER");
        fromLocal = getIntent().getBooleanExtra("fromLocal", false);
        fromJpush = getIntent().getBooleanExtra("isJpush", false);
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 由于没有菜单，不显示
        return false;
    }

    private void initViews() {
        phoneInput = (EditText) findViewById(R.id.etMobileName);
        passwordInput = (EditText) findViewById(R.id.etPwd);
        loginTypeSpinner = (Spinner) findViewById(R.id.spLoginType);
        savePwdCheck = (CheckBox) findViewById(R.id.cb_isSavePwd);
        savePwdDisableCheck = (CheckBox) findViewById(R.id.cb_isSavePwdDisable);
        savePwdText = (TextView) findViewById(R.id.tv_savepwd);
        forgetPwdText = (TextView) findViewById(R.id.tvFgPwd);
        loginButton = (LinearLayout) findViewById(R.id.btnLogin);
        getCodeButton = (Button) findViewById(R.id.btnGetIDenCodebtn);
        getCodeText = (TextView) findViewById(R.id.btnGetIDenCodetext);
        loginByPhoneText = (TextView) findViewById(R.id.tv_login_by_phone);
        loginByMsgText = (TextView) findViewById(R.id.tv_login_by_msg);
        loginResultText = (TextView) findViewById(R.id.tv_login_result_msg);

        // Spinner entries come from the R.array.LoginType resource.
        loginTypeAdapter = ArrayAdapter.createFromResource(this, R.array.LoginType, R.layout.spinner_item_logintype);
        loginTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        loginTypeSpinner.setAdapter(loginTypeAdapter);
        loginTypeSpinner.setOnItemSelectedListener(new SwitchUserSpinnerListener(this));

        // 设置按钮监听
        loginButton.setOnClickListener(this);
        loginByPhoneText.setOnClickListener(this);
        loginByMsgText.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        // 忘记密码
        forgetPwdText.setOnClickListener(this);
        savePwdCheck.setOnCheckedChangeListener(new RememberPasswordListener(this));
        // The listener is attached first, so this call reaches RememberPasswordListener when the
        // box starts unchecked.
        savePwdCheck.setChecked(true);
        savePwdText.setOnClickListener(new CheckToggleListener(this));

        String phoneNumber = PreferenceUtil.getSavedPhone(activity);
        String phonepwd = PreferenceUtil.getSavedPassword(activity);

        // Saved phone and password fill both fields with the cursor at each end. A phone alone
        // fills only its field, and a password without a phone is ignored.
        if (phoneNumber != null && phonepwd != null) {
            phoneInput.setText(phoneNumber);
            passwordInput.setText(phonepwd);
            phoneInput.setSelection(phoneNumber.length());
            passwordInput.setSelection(phonepwd.length());
        } else if (phoneNumber != null && phonepwd == null) {
            phoneInput.setText(phoneNumber);
            phoneInput.setSelection(phoneNumber.length());
        }

        TitleBar tb = (TitleBar)findViewById(R.id.titlebar);

        // The title depends on whether a session is already logged in.
        if (MyApplication.communicationManager.isLoggedIn()) {
            tb.setTitle("\u5207\u6362\u767b\u5f55\u7528\u6237");

        }else{
            tb.setTitle("");

        }

        // 监听密码输入框回车事件，直接登录，效果同点击【登录】按钮
        passwordInput.setOnEditorActionListener(new LoginEditorActionListener(this));

        passwordInput.setKeyListener(new AlphaNumericKeyListener(this));

        pwdTipLayout = (LinearLayout)findViewById(R.id.llPwwTip);
        ((TextView)findViewById(R.id.tvPwwTip)).setVisibility(PreferenceUtil.isPwdTipEnabled(activity)? View.VISIBLE : View.GONE);
    }

    /**
     * Used by both modes; pswType alone separates password login from SMS-code login. The phone
     * number and password also go to LoginCallback.
     */
    final void loginWithPassword(String phoneNumber, String password, CardAndRegionConfig.PasswordType pswType) {

        LoginTask task = new LoginTask(this);

        task.setPhoneNum(phoneNumber);
        task.setPassword(password);
        task.setPswType(pswType);
        task.setAccountType(CardAndRegionConfig.AccountCode.UAM_PRODUCT_TYPE_MOBILE_AUTH);
        task.setShowLoading(true);
        task.setLoadingMessage("");
        task.setCallback(new LoginCallback(this, phoneNumber, password));
        task.execute();
    }

    /**
     * The code request's outcome reaches RandomCodeCallback.
     */
    private void requestSmsCode(String phoneNumber) {
        RandomV2Task getRandomCodeTask = new RandomV2Task(this);
        getRandomCodeTask.setPhoneNbr(phoneNumber);
        getRandomCodeTask.setShowLoading(true);
        getRandomCodeTask.setCallback(new RandomCodeCallback(this));
        getRandomCodeTask.execute();
    }

    final void jumpToTarget() {
        // With a destination page, isNeedLogin true opens targetActivity through the copied
        // intent. Otherwise the page opens through KefuServiceManager, with parameters built from
        // jumpParameter and fromJpush.
        if(destinationPage != null){
            if (getIntent().getBooleanExtra("isNeedLogin", false))  {
                targetIntent.setClass(activity, targetActivity);
                activity.startActivity(targetIntent);

            }else if(!fromLocal){
                KefuServiceManager km = KefuServiceManager.getInstance();
                String pp = km.buildKefuParams(activity,jumpParameter,fromJpush);
                km.startPluginPage(activity, destinationPage, pp);
            }else{
                KefuServiceManager km = KefuServiceManager.getInstance();
                String pp = km.buildKefuParams(activity,jumpParameter,fromJpush);
                km.startPluginPage(activity, destinationPage, pp);
            }

        }else if (targetActivity != null) {
            targetIntent.setClass(activity, targetActivity);
            activity.startActivity(targetIntent);
        }else {
            // With neither a destination nor a target, an empty RESULT_OK returns to a caller that
            // started this screen for a result.
            setResult(RESULT_OK, new Intent());
        }
        finish();
    }

    final void showTip(String msg) {
        // progressDialog is reused as a one-button message box. It is null after onDestroy, so
        // late calls do nothing.
        if (progressDialog != null) {

            progressDialog.setMessageText(msg);
            progressDialog.setConfirmText("");
            progressDialog.setCancelVisible(false);
            progressDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        progressDialog = null;
    }

    @Override
    public void onClick(View v) {
        // trim removes only the leading and trailing spaces, so " 138 0013 8000" becomes 13
        // characters and fails the 11-character check.
        String phone = phoneInput.getText().toString().trim();
        String pwd = passwordInput.getText().toString().trim();
        switch (v.getId()) {
            case R.id.btnLogin:
                Logger.logEvent("");
                Toolkits.hideKeyboard(activity);
                if (phone.length() != 11) {
                    showShortToast(getResources().getString(R.string.phonenum_no_enough));
                } else if (pwd.equals("")) {
                    showShortToast("");
                } else {
                    if (passwordLogin) {
                        loginWithPassword(phone, pwd, CardAndRegionConfig.PasswordType.PRODUCT_PASSWD);
                    }else{
                        loginWithPassword(phone, pwd, CardAndRegionConfig.PasswordType.AUTO_PASSWD);
                    }
                }
                break;
            case R.id.btnGetIDenCodebtn: {// 获取验证码
                Logger.logEvent("");
                if (phone.length() != 11) {
                    showShortToast(getResources().getString(R.string.phonenum_no_enough));
                } else {
                    requestSmsCode(phoneInput.getText().toString());
                }
                break;
            }
            case R.id.tvFgPwd: {// 忘记密码

                Logger.logEvent("");
                Intent intent = new Intent(activity, ForgetPwdActivity.class);
                // The trimmed number and the raw field text are both passed on.
                intent.putExtra("phoneNumber", phone);
                intent.putExtra("mobileNumber", phoneInput.getText().toString());
                activity.startActivity(intent);

                break;
            }
            case R.id.tv_login_by_phone: {
                // onFinish resets the code views, and the next lines hide both of them, since
                // password mode needs neither.
                codeTimer.onFinish();
                loginByPhoneText.setVisibility(View.GONE);
                loginByMsgText.setVisibility(View.VISIBLE);
                getCodeButton.setVisibility(View.GONE);
                getCodeText.setVisibility(View.GONE);
                passwordInput.setHint("");
                passwordInput.setText("");
                loginResultText.setVisibility(View.INVISIBLE);
                passwordLogin = true;
                // Password mode turns forgot-password and remember-password back on and shows the
                // enabled checkbox.
                forgetPwdText.setTextColor(Color.parseColor(""));
                forgetPwdText.setEnabled(true);
                savePwdText.setTextColor(Color.parseColor(""));
                savePwdText.setEnabled(true);
                Drawable drawable = getResources().getDrawable(R.drawable.ic_login_forget);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                forgetPwdText.setCompoundDrawables(drawable, null, null, null);
                savePwdCheck.setVisibility(View.VISIBLE);
                savePwdDisableCheck.setVisibility(View.GONE);
                pwdTipLayout.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.tv_login_by_msg: {
                loginByPhoneText.setVisibility(View.VISIBLE);
                loginByMsgText.setVisibility(View.GONE);
                getCodeButton.setVisibility(View.VISIBLE);
                passwordInput.setText("");
                passwordInput.setHint("");
                passwordLogin = false;
                // SMS mode disables forgot-password and remember-password and swaps in the
                // disabled checkbox.
                forgetPwdText.setTextColor(Color.parseColor(""));
                forgetPwdText.setEnabled(false);
                savePwdText.setTextColor(Color.parseColor(""));
                savePwdText.setEnabled(false);
                Drawable drawable = getResources().getDrawable(R.drawable.ic_login_forget_disable);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                forgetPwdText.setCompoundDrawables(drawable, null, null, null);
                savePwdCheck.setVisibility(View.GONE);
                savePwdDisableCheck.setVisibility(View.VISIBLE);
                getCodeText.setVisibility(View.GONE);
                pwdTipLayout.setVisibility(View.INVISIBLE);
                break;
            }
        }
    }

    class VerifyCodeTimer extends CountDownTimer {

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Countdown over: the button returns and the seconds label hides.
            getCodeButton.setVisibility(View.VISIBLE);
            getCodeText.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time, so 42999 ms shows "42".
            getCodeText.setText("" + millisUntilFinished / 1000);
        }
    }
}
