/*
 * Password-reset screen. It fills in the phone number and title from intent extras, asks the
 * server for a verification code, and then submits the new password with that code. Each request
 * runs as a task with a loading indicator, and its outcome goes to a separate callback object.
 * CodeCountDownTimer swaps the countdown text and the code button while a code is pending.
 */
package com.ct.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct.client.common.MyActivity;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.task.RandomInfoTask;
import com.ct.client.communication.task.ResetPswTask;
import com.ct.client.widget.CustomToast;
import com.ct.client.widget.TitleBar;

public class ForgetPwdActivity extends MyActivity implements OnClickListener {
	private TitleBar titleBar;
	private EditText phoneInput;
	private EditText newPwdInput;
	private EditText confirmPwdInput;
	private EditText randomCodeInput;
	private LinearLayout confirmLayout;
	Button randomCodeButton;
	TextView countdownText, resultMsgText;
	private String phoneNumber;
	private String pageTitle;
	Context context = this;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpwd);
		final Intent intent = getIntent();
		// Either extra may be missing; bindViews fills in the phone field and the title only when
		// the value is non-empty.
		phoneNumber = intent.getStringExtra("mobileNumber");
		pageTitle = intent.getStringExtra("title");
		bindViews();
	}

	private void bindViews() {
		titleBar = (TitleBar) findViewById(R.id.titlebar);
		phoneInput = (EditText) findViewById(R.id.etphonenum);
		newPwdInput = (EditText) findViewById(R.id.et_new_pwd_r);
		confirmPwdInput = (EditText) findViewById(R.id.et_new_pwd_cfm_r);
		randomCodeInput = (EditText) findViewById(R.id.et_random_info_r);
		randomCodeButton = (Button) findViewById(R.id.bt_random_info_r);
		countdownText = (TextView) findViewById(R.id.btnGetIDenCodetext);
		confirmLayout = (LinearLayout) findViewById(R.id.bt_confirm_r);
		resultMsgText = (TextView) findViewById(R.id.tv_forget_result_msg);
		randomCodeButton.setOnClickListener(this);
		confirmLayout.setOnClickListener(this);

		if (phoneNumber != null && phoneNumber.length() > 0) {
			phoneInput.setText(phoneNumber);
		}
		if (pageTitle != null && pageTitle.length() > 0) {
			titleBar.setTitle(pageTitle);
		}
		
		confirmPwdInput.setOnEditorActionListener(new ForgetPwdEditorActionListener(this));
	}

	/**
	 * Checks run in order and stop at the first failure: an 11-character phone, a non-empty new
	 * password, a non-empty confirmation equal to it, then a non-empty code. Only then is the
	 * reset sent.
	 */
	final void submitReset() {
		Toolkits.hideKeyboard(this);
		phoneNumber = phoneInput.getText().toString();
		String newPwd = newPwdInput.getText().toString();
		if (phoneNumber.length() != 11) {
			showShortToast(getResources().getString(R.string.phonenum_no_enough));
		} else if (newPwd.length() == 0) {
			CustomToast.createToast(this, "亲，别忘记填写新密码", 1).show();
		} else {
			String confirm = confirmPwdInput.getText().toString();
			if (confirm.length() == 0) {
				CustomToast.createToast(this, "亲，别忘记填写确认新密码", 1).show();
			} else if (!newPwd.equals(confirm)) {
				CustomToast.createToast(this, "新密码和确认密码不一致", 1).show();
			} else {
				String randomCode = randomCodeInput.getText().toString();
				if (randomCode.length() == 0) {
					CustomToast.createToast(this, "亲，别忘记填写验证码", 1).show();
				} else {
					resetPassword(phoneNumber, newPwd, randomCode);
				}
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_random_info_r:
			phoneNumber = phoneInput.getText().toString();
			// Only the length is checked, so any 11 characters are accepted as a phone number
			// before the code is requested.
			if (phoneNumber.length() != 11) {
				showShortToast(getResources().getString(R.string.phonenum_no_enough));
			} else {
				requestRandomCode(phoneNumber);
			}
			break;
		case R.id.bt_confirm_r:
			submitReset();
			break;
		}
	}

	private void resetPassword(String phoneNumber, String newPwd, String randomCode) {
		ResetPswTask task = new ResetPswTask(this);
		task.setPhoneNbr(phoneNumber);
		// Both requests use the mobile account type; the reset also sets the product-password
		// type.
		task.setAccountType(CardAndRegionConfig.AccountCode.UAM_PRODUCT_TYPE_MOBILE);
		task.setNewPassword(newPwd);
		task.setRandomCode(randomCode);
		task.setPasswordType(CardAndRegionConfig.PasswordType.PRODUCT_PASSWD);
		task.setShowLoading(true);
		task.setCallback(new ForgetPwdResetCallback(this));
		task.execute();
	}
	
	private void requestRandomCode(String phoneNumber) {
		RandomInfoTask task = new RandomInfoTask(this);
		task.setPhoneNbr(phoneNumber);
		task.setAccountType(CardAndRegionConfig.AccountCode.UAM_PRODUCT_TYPE_MOBILE);
		task.setShowLoading(true);
		task.setCallback(new ForgetPwdRandomCallback(this));
		task.execute();
	}
	
	/**
	 * onTick shows whole seconds left using integer division, e.g. 59999 ms shows "59". onFinish
	 * hides the countdown and brings the code button back.
	 */
	class CodeCountDownTimer extends CountDownTimer {
		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			countdownText.setVisibility(View.GONE);
			randomCodeButton.setVisibility(View.VISIBLE);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			countdownText.setText(millisUntilFinished / 1000 + "");
		}
	}

}
