/*
 * Verifies an SMS code for the phone number of the logged-in user. onCreate closes the screen
 * unless checkLogin passes; otherwise it shows the stored number in a read-only field. The request
 * button sends that number to RandomV2Task, whose result goes to GetRandomCallback. The confirm
 * area runs checkAndSubmit, which passes the typed code to HgoChkRcodeTask, whose result goes to
 * KFAuthCallback. CodeCountDownTimer shows the seconds left and then brings the request button
 * back.
 */
package com.ct.client;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.task.HgoChkRcodeTask;
import com.ct.client.communication.task.RandomV2Task;
import com.ct.client.widget.TitleBar;

public class KFAuthActivity extends MyActivity implements View.OnClickListener {
	private TitleBar titleBar;
	private EditText phoneInput;
	private EditText codeInput;
	Button requestCodeButton;
	private LinearLayout confirmLayout;
	TextView resultMessage;
	TextView codeCountdownText;
	/**
	 * Copied from communicationManager when the screen is created; the 11-digit checks use this
	 * copy, while submitCode reads communicationManager again.
	 */
	private String phoneNumber; // 认证号码
	Context context = this;
	String destinationPage = null;
	String jumpParameter = null;
	boolean fromLocal = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These two extras are on the intent only while checkLogin runs; once it passes they are
		// removed again, so later readers of this intent do not see them.
		getIntent().putExtra("isNeedLogin", true);
		getIntent().putExtra("activity", getClass());
		if (!checkLogin()) {
			finish();
		} else {
			getIntent().removeExtra("isNeedLogin");
			getIntent().removeExtra("activity");
			
			setContentView(R.layout.activity_auth);
			
			// Absent extras leave destinationPage and jumpParameter null and fromLocal false.
			destinationPage = getIntent().getStringExtra("destinationpage");
			jumpParameter = getIntent().getStringExtra("JUMPPARAMETER");
			// 标记是否来自本地
			fromLocal = getIntent().getBooleanExtra("fromLocal", false);
			
			phoneNumber = MyApplication.communicationManager.phoneNumber;
			initViews();
		}
	}
	
	private void initViews() {
		titleBar = (TitleBar) findViewById(R.id.titlebar);
		
		phoneInput = (EditText) findViewById(R.id.etphonenum);
		codeInput = (EditText) findViewById(R.id.et_random_info_r);
		requestCodeButton = (Button) findViewById(R.id.bt_random_info_r);
		confirmLayout = (LinearLayout) findViewById(R.id.bt_confirm_r);
		resultMessage = (TextView) findViewById(R.id.tv_forget_result_msg);
		codeCountdownText = (TextView) findViewById(R.id.btnGetIDenCodetext);

		requestCodeButton.setOnClickListener(this);
		confirmLayout.setOnClickListener(this);
		
		if (phoneNumber != null && phoneNumber.length() > 0) {
			phoneInput.setText(phoneNumber);
		}
		
		// 号码不可修改
		phoneInput.setEnabled(false);
	}
	
	private void checkAndSubmit() {
		Toolkits.hideKeyboard(this);
		
		// The length must be exactly 11: a 10-digit number only shows a toast, and nothing is
		// sent.
		if (phoneNumber.length() != 11) {
			showShortToast(getResources(). 
					getString(R.string.phonenum_no_enough));
		} else {
			String code = codeInput.getText().toString();
			
			if (Toolkits.isNullString(code)) {
				showShortToast("亲，别忘记填写验证码");
			} else {
				// 提交给服务
				submitCode(code);
			}
		}
	}
	
	/**
	 * 向服务发送验证码校验请求
	 * @param code
	 */
	private void submitCode(String code) {
		// With setShowDialog(true) the task shows a dialog while it runs; KFAuthCallback gets this
		// activity to act on the result.
		HgoChkRcodeTask hgoTask = new HgoChkRcodeTask(context);
		hgoTask.setPhoneNum(MyApplication.communicationManager.phoneNumber);
		hgoTask.setRandom(code);
		hgoTask.setShowDialog(true);
		hgoTask.setResultListener(new KFAuthCallback(this));
		hgoTask.execute(new String[0]);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_random_info_r:
			// 检查手机
			if (phoneNumber.length() != 11) {
				showShortToast(getResources().getString(R.string.phonenum_no_enough));
			} else {
				// 发送随机数到短信
				sendCode(phoneNumber);
			}
			break;
		case R.id.bt_confirm_r:
			//点击确认，校验验证码
			checkAndSubmit();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 向服务发送验证码请求
	 * @param phone
	 */
	private void sendCode(String phone) {
		// GetRandomCallback receives this activity, so the SMS request's result can update this
		// screen.
		RandomV2Task randomTask = new RandomV2Task(this);
		randomTask.setPhoneNbr(phone);
		randomTask.setShowLoading(true);
		randomTask.setCallback(new GetRandomCallback(this));
		randomTask.execute(new String[0]);
	}
	
	/**
	 * The countdown text and the request button swap visibility: onFinish hides the text and shows
	 * the button again.
	 */
	class CodeCountDownTimer extends CountDownTimer {
		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			codeCountdownText.setVisibility(View.GONE);
			requestCodeButton.setVisibility(View.VISIBLE);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division drops the fraction, so 59500 ms left shows "59".
			codeCountdownText.setText(millisUntilFinished / 1000 + "");
		}
	}

}
