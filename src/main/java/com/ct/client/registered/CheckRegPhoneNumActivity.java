/*
 * First registration step: the user enters an 11-character phone number, asks for an SMS code,
 * then submits the code with the agreement box ticked. When a code is requested, a number passing
 * LoginUtils.isPhoneInPrefixList is first offered the telecom login dialog, once per number. Any
 * other number, or a number already offered, gets the send-code confirmation dialog, whose confirm
 * action is RegPhoneCallback. On submit, the validate task's RegisterCodeCallback calls
 * goToSetPwd, which opens SetPwdActivity with the same number.
 */
package com.ct.client.registered;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zentarel.client.R;
import com.zentarel.client.SwitchUserActivity;
import com.ct.client.common.LoginUtils;
import com.ct.client.common.TrackingHelper;
import com.ct.client.common.util.StringUtils;
import com.ct.client.common.webview.CommWebkitActivity;
import com.ct.client.communication.task.YwSmsSendTask;
import com.ct.client.communication.task.YwValidateSmsCodeTask;
import com.ct.client.widget.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class CheckRegPhoneNumActivity extends RegisteredActivity implements View.OnClickListener
{

	private CheckBox agreeCheckBox;
	private EditText phoneEdit, codeEdit;
	private TextView tipView;
	Button getCodeButton;
	private Button submitButton;

	private String phoneNum;

	/**
	 * Numbers already shown the telecom dialog in this activity instance. A second tap with one of
	 * these numbers goes straight to the send-code dialog.
	 */
	List<String> sentPhoneNums;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registered_check_phonenum);

		registerCloseReceiver();
		initViews();
		fillPhoneNumber();
		bindListeners();
	}

	/**
	 * Creates the sent-number list and reads the optional "phoneNum" extra. Because it is private,
	 * it does not replace RegisteredActivity's method of the same name, which has already
	 * registered the close receiver during super.onCreate.
	 */
	private void registerCloseReceiver()
	{
		sentPhoneNums = new ArrayList<String>();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.containsKey("phoneNum"))
		{
			phoneNum = bundle.getString("phoneNum");
		}
	}

	private void initViews()
	{
		phoneEdit = (EditText) findView(R.id.etPhoneNum);
		codeEdit = (EditText) findView(R.id.etCode);
		getCodeButton = (Button) findView(R.id.btnGetCode);
		submitButton = (Button) findView(R.id.btnSumbit);
		tipView = (TextView) findView(R.id.tvTip);
		agreeCheckBox = (CheckBox) findView(R.id.cb);
	}

	private void fillPhoneNumber()
	{
		if (!StringUtils.isEmpty(phoneNum))
		{
			phoneEdit.setText(phoneNum);
		}
	}

	private void bindListeners()
	{
		getCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		tipView.setOnClickListener(this);
		bindFocusListener(phoneEdit);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btnGetCode:
				onGetCodeClicked();
				break;
			case R.id.btnSumbit:
				onSubmitClicked();
				break;
			case R.id.tvTip:
				openAgreement();
				break;
		}
	}

	private void onGetCodeClicked()
	{
		String phoneString = phoneEdit.getText().toString();
		// Length is the only check here, and the text is not trimmed. Any 11 characters pass,
		// while 10 or 12 characters get the not-enough toast.
		if (phoneString.length() != 11)
		{
			showShortToast(getResources().getString(R.string.phonenum_no_enough));
		}
		else
		{
			// With a prefix-list number, the first tap records it and shows the telecom dialog. A
			// later tap with the same number, or any number not in the list, shows the send-code
			// dialog.
			if (LoginUtils.isPhoneInPrefixList(this, phoneString) && !sentPhoneNums.contains(phoneString))
			{
				sentPhoneNums.add(phoneString);
				showTelecomUserDialog(phoneString);
			}
			else
			{
				showSendCodeDialog(phoneString);
			}
		}
	}

	private void onSubmitClicked()
	{
		String code = codeEdit.getText().toString();
		String phoneNum = phoneEdit.getText().toString();

		if (checkInputValid(phoneNum, code))
		{
			submitRegistration(phoneNum, code);
		}
	}

	private void openAgreement()
	{
		TrackingHelper.trackPropBtnClick("电信协议", 1);
		openWebPage("电信协议", "http://portal.example/client/wap/common/page/agreement.html");
	}

	private void openWebPage(String title, String url)
	{
		Intent intent = new Intent(this, CommWebkitActivity.class);
		intent.putExtra("TITLE", title);
		intent.putExtra("URL", url);
		startActivity(intent);
	}

	private void submitRegistration(String phoneNum, String code)
	{
		YwValidateSmsCodeTask validateSmsTask = new YwValidateSmsCodeTask(this);
		validateSmsTask.setPhoneNum(phoneNum);
		validateSmsTask.setSmsCode(code);
		validateSmsTask.setType("1");
		validateSmsTask.setShowLoading(true);
		// The callback keeps this same number and hands it to goToSetPwd, so the password page
		// receives the number whose code was validated.
		validateSmsTask.setCallback(new RegisterCodeCallback(this, phoneNum));
		validateSmsTask.start();
	}

	void goToSetPwd(String phoneNum)
	{
		openSetPwdActivity(phoneNum);
	}

	/**
	 * Checks run in order and only the first failure is shown: agreement box ticked, then an
	 * 11-character number, then a non-empty code. Returns true only when all three pass.
	 */
	private boolean checkInputValid(String phoneNum, String code)
	{
		if (!agreeCheckBox.isChecked())
		{
			showShortToast("请选择用户协议");
		}
		else if (StringUtils.isEmpty(phoneNum) || phoneNum.length() != 11)
		{
			showShortToast(getResources().getString(R.string.phonenum_no_enough));
		}
		else if (StringUtils.isEmpty(code))
		{
			showShortToast("验证码不能为空!");
		}
		else
		{
			return true;
		}

		return false;
	}

	private void openSetPwdActivity(String phoneNum)
	{
		SetPwdActivity.launch(this, phoneNum);
	}

	private void showSendCodeDialog(final String phoneNum)
	{

		BaseDialog defaultDialog = new BaseDialog(this);
		defaultDialog.setSureText("确定");
		defaultDialog.setCancelText("取消");
		defaultDialog.setTitleText("获取随机码");
		defaultDialog.setContentText("我们将发送随机码短信到这个号:\n" + phoneNum);

		// The back-press callback's handler is empty, so backing out triggers nothing further
		// here.
		defaultDialog.setBackPressCallback(new CodeDialogCallback(this));
		defaultDialog.setSureCallback(new RegPhoneCallback(this, phoneNum));
		defaultDialog.show();
	}

	/**
	 * Each tick keeps the get-code button disabled and shows whole seconds left; for example,
	 * 59500 ms shows 59. When it finishes, the button is enabled again with its original label.
	 */
	class CodeCountDownTimer extends CountDownTimer
	{

		public CodeCountDownTimer(long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished)
		{
			getCodeButton.setEnabled(false);
			getCodeButton.setText("重新发送(" + millisUntilFinished / 1000 + ")");
		}

		@Override
		public void onFinish()
		{
			getCodeButton.setEnabled(true);
			getCodeButton.setText("获取随机码");
		}
	}

	/**
	 * The button is disabled before the send task starts, so further taps cannot start another
	 * request from this button.
	 */
	final void requestCodeAndDisable(String phoneNum)
	{
		getCodeButton.setEnabled(false);
		requestVerifyCode(phoneNum);
	}

	private void requestVerifyCode(String phoneNum)
	{
		YwSmsSendTask smsSendTask = new YwSmsSendTask(this);
		smsSendTask.setPhoneNum(phoneNum);
		smsSendTask.setType("1");
		smsSendTask.setShowLoading(true);
		smsSendTask.setCallback(new SmsSendListener(this));
		smsSendTask.start();
	}

	private void bindFocusListener(final EditText editView)
	{
		editView.setOnFocusChangeListener(new PhoneFocusListener(this, editView));
	}

	/**
	 * The cancel side is labelled for telecom-user login and wired through setBackPressCallback to
	 * UserLoginCallback. The confirm side offers SMS login through SmsLoginCallback.
	 */
	final void showTelecomUserDialog(String phoneNum)
	{
		BaseDialog defaultDialog = new BaseDialog(this);
		defaultDialog.setCancelText("电信用户登录");
		defaultDialog.setSureText("短信用户登录");
		defaultDialog.setContentText("您填写的手机号可能是电信号哦,对您有免注册的尊贵服务~");

		defaultDialog.setBackPressCallback(new UserLoginCallback(this));
		defaultDialog.setSureCallback(new SmsLoginCallback(this));
		defaultDialog.show();
	}

	/**
	 * Returns the chosen type to the calling activity as a "loginType" extra with RESULT_OK, then
	 * finishes. setResult does not start the intent's target class.
	 */
	final void returnLoginResult(String type)
	{
		Intent intent = new Intent(this, SwitchUserActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("loginType", type);
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		finish();
	}

}
