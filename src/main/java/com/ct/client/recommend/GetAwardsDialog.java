/*
 * Shows the claim dialog, with a title, a content line, a code input field, a code tip, and skip,
 * confirm and get-code buttons. Callers set the three click listeners and then call show().
 * onCreate inflates the layout, looks up the views and attaches the listeners, so the getters
 * return null before that, and a listener set afterwards is not attached. startCountDown runs a
 * 60-second timer whose ticks write the remaining seconds into the countdown text and whose finish
 * brings the get-code button back. dismiss stops that timer first.
 */
package com.ct.client.recommend;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.Logger;

/**
 * @ClassName: GetAwardsDialog
 * @Description: 领奖窗口，与 my_getawards_dialog 布局关联
 * 
 */

public class GetAwardsDialog extends Dialog {

	private TextView titleView, contentView, getCodeTextView,
			randomCodeTipView;
	private Button skipButton, confirmButton, getCodeButton;

	private Context context;
	private String titleText;// 标题内容
	private String skipButtonText;// 跳过内容
	private String confirmButtonText;// 确认内容
	private EditText codeEdit;

	private View.OnClickListener confirmListener, skipListener, getCodeListener;

	/**
	 * Null until startCountDown runs; dismiss cancels it when it is set.
	 */
	private SmsCountdownTimer countDownTimer;

	public GetAwardsDialog(Context context) {
		super(context, R.style.mydialog_style);// 自定义dialog风格
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.logInfo("MyRecommendDialog", "onCreate");
		setContentView(R.layout.my_getawards_dialog);
		titleView = (TextView) findViewById(R.id.tv_title);
		codeEdit = (EditText) findViewById(R.id.et_phonenum);
		contentView = (TextView) findViewById(R.id.tv_content);
		randomCodeTipView = (TextView) findViewById(R.id.tvRandcodeTip);
		getCodeTextView = (TextView) findViewById(R.id.bt_getrandcodetext);
		skipButton = (Button) findViewById(R.id.bt_skip);
		confirmButton = (Button) findViewById(R.id.bt_yes);
		getCodeButton = (Button) findViewById(R.id.bt_getrandcode);

		// The optional texts are applied only when non-null; otherwise the layout's own texts
		// stay.
		if (titleText != null) {
			titleView.setText(titleText);
		}

		if (skipButtonText != null) {
			skipButton.setText(skipButtonText);
		}

		if (confirmButtonText != null) {
			confirmButton.setText(confirmButtonText);
		}

		// A listener that is still null at this point leaves its button without a click handler.
		skipButton.setOnClickListener(skipListener);// 跳过
		confirmButton.setOnClickListener(confirmListener);// 确认
		getCodeButton.setOnClickListener(getCodeListener);// 获取验证码
	}

	/**
	 * 设置跳过事件监听
	 */
	public void setSkipListener(View.OnClickListener skipListener) {
		this.skipListener = skipListener;
	}

	/**
	 * 设置确认事件监听
	 */
	public void setConfirmListener(View.OnClickListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	/**
	 * 设置获取验证码事件监听
	 */
	public void setGetCodeListener(View.OnClickListener getCodeListener) {
		this.getCodeListener = getCodeListener;
	}

	/**
	 * 返回验证码输入框
	 */
	public EditText getCodeEdit() {
		return codeEdit;
	}

	/**
	 * 内容提示
	 */
	public TextView getContentView() {
		return contentView;
	}

	/**
	 * 验证码提示
	 */
	public TextView getRandomCodeTipView() {
		return randomCodeTipView;
	}

	/**
	 * 验证码倒计时文本
	 */
	public TextView getGetCodeTextView() {
		return getCodeTextView;
	}

	public Button getGetCodeButton() {
		return getCodeButton;
	}

	/**
	 * 倒计时验证码
	 */
	class SmsCountdownTimer extends CountDownTimer {

		public SmsCountdownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// When the countdown finishes, the countdown text hides and the get-code button
			// returns, so another code can be requested.
			getCodeTextView.setVisibility(View.GONE);
			getCodeButton.setVisibility(View.VISIBLE);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division drops the fraction, e.g. 59,400 ms left shows 59.
			getCodeTextView.setText(millisUntilFinished / 1000 + "");
		}
	}

	/**
	 * 开始倒计时
	 */
	public void startCountDown() {
		// 60,000 ms in total, with a tick every 1,000 ms.
		countDownTimer = new SmsCountdownTimer(60000L,
				1000L);
		countDownTimer.start();
	}

	@Override
	public void dismiss() {
		if (this.countDownTimer != null) {
			// Cancelling stops further ticks, and onFinish, from touching the views after the
			// dialog closes.
			this.countDownTimer.cancel();
		}

		super.dismiss();
	}
}
