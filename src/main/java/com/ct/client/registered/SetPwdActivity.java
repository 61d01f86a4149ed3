/*
 * Second registration step. It shows the account number from the "phoneNum" extra, requires a
 * password of at least 6 characters that matches its confirmation, and sends a register task with
 * the number and password. finishToMain broadcasts the close action to the registration screens,
 * opens RegisteredSuccessActivity with the number and password, and records a tracking event.
 */
package com.ct.client.registered;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.TrackingHelper;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.task.YwUserRegisterTask;

public class SetPwdActivity extends RegisteredActivity implements View.OnClickListener
{

	private TextView tipView;
	private EditText pwdEdit, confirmEdit;
	private Button submitButton;

	private String phoneNum;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registered_set_pwd);

		registerCloseReceiver();
		initViews();
		showTip();
		bindListeners();
	}

	/**
	 * Only reads the "phoneNum" extra. As a private method it runs alongside RegisteredActivity's
	 * receiver registration, which happens earlier in super.onCreate.
	 */
	private void registerCloseReceiver()
	{
		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.containsKey("phoneNum"))
		{
			phoneNum = bundle.getString("phoneNum");
		}
	}

	private void initViews()
	{
		tipView = (TextView) findView(R.id.tvTip);
		pwdEdit = (EditText) findView(R.id.etPwd);
		confirmEdit = (EditText) findView(R.id.etAgainPhoenNum);
		submitButton = (Button) findView(R.id.btnSumbit);
	}

	private void showTip()
	{
		// String concatenation turns a missing number into the text "null".
		tipView.setText("您的登录帐号为:" + phoneNum + "\n请设置密码");
	}

	private void bindListeners()
	{
		submitButton.setOnClickListener(this);
		pwdEdit.setKeyListener(new AlphaNumKeyListener(this));
		confirmEdit.setKeyListener(new PwdKeyListener(this));
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btnSumbit:
				onSubmitClicked();
				break;
		}
	}

	private void onSubmitClicked()
	{
		validateAndRegister();
	}

	/**
	 * Checks run in order and the first failure is shown: empty, then shorter than 6, then
	 * mismatch. For example, a 5-character entry shows the length message ending in 5.
	 */
	private boolean validatePassword(String pwd1, String pwd2)
	{
		if (StringUtils.isEmpty(pwd1))
		{
			showShortToast("请输入密码");
		}
		else if (pwd1.length() < 6)
		{
			showShortToast("密码长度为6-16个字母=" + pwd1.length());
		}
		else if (!pwd1.equals(pwd2))
		{
			showShortToast("两次输入的密码不一致");
		}
		else
		{
			return true;
		}

		return false;
	}

	private void validateAndRegister()
	{
		// Both entries are trimmed, so "secret1 " and "secret1" count as a match.
		String pwd1 = pwdEdit.getText().toString().trim();
		String pwd2 = confirmEdit.getText().toString().trim();

		if (validatePassword(pwd1, pwd2))
		{
			requestSetPassword(phoneNum, pwd1);
		}
	}

	private void requestSetPassword(String phone, String pwd)
	{
		YwUserRegisterTask registerTask = new YwUserRegisterTask(this);
		registerTask.setPhoneNum(phone);
		registerTask.setPassword(pwd);
		registerTask.setShowLoading(true);
		registerTask.setCallback(new RegisterResultListener(this));
		registerTask.start();
	}

	final void finishToMain()
	{
		// Every registration screen, this one included, registered for this action in
		// RegisteredActivity.onCreate, so each of their receivers gets it.
		sendCloseBroadcast();
		openSuccessPage();
		TrackingHelper.trackRegisteredInfo(activity, phoneNum);
	}

	private void openSuccessPage()
	{
		RegisteredSuccessActivity.start(this, phoneNum, pwdEdit.getText().toString());
	}

	private void sendCloseBroadcast()
	{
		Intent intent = new Intent();
		intent.setAction("ACTION_CLOSE_REGISTERED");
		broadcastManager.sendBroadcast(intent);
	}

	/**
	 * Puts the number under "phoneNum", the key that the new activity reads in onCreate.
	 */
	public static void launch(Activity context, String phoneNum)
	{
		Bundle bundle = new Bundle();
		bundle.putString("phoneNum", phoneNum);
		Intent intent = new Intent(context, SetPwdActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

}
