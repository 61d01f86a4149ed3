/*
 * Dialog for entering a phone number, with skip, confirm and get-random-code buttons and a
 * 60-second countdown. Title, button texts and listeners are stored in fields and copied onto the
 * views once, in onCreate. They must therefore be set before the dialog is first shown, and the
 * view getters return null until then. The countdown's callbacks write to those views, and dismiss
 * cancels any countdown still running.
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

import com.ct.client.R;
import com.ct.client.common.Logger;

public class RecommendDialog extends Dialog {

	/**
	 * Held until onCreate binds them to their buttons; setting them later does not reach the
	 * views.
	 */
	private View.OnClickListener skipListener;
	private View.OnClickListener yesListener;
	private View.OnClickListener getRandCodeListener;

	/**
	 * Optional texts; a null value leaves the layout's own text in place.
	 */
	private String title;
	private String skipText;
	private String confirmText;

	private TextView titleView;
	private TextView contentView;
	private TextView randCodeTipView;
	private TextView countdownView;
	private EditText phoneEdit;
	private Button yesButton;
	private Button skipButton;
	private Button getRandCodeButton;
	private Context context;

	/**
	 * Replaced on each startCountdown call, so dismiss cancels only the most recent timer.
	 */
	private RandCodeCountDown countDownTimer;

	public RecommendDialog(Context context) {
		super(context, R.style.mydialog_style);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.debug("MyRecommendDialog", "onCreate");
		setContentView(R.layout.my_getawards_dialog);
		titleView = (TextView) this.findViewById(R.id.tv_title);
		phoneEdit = (EditText) this.findViewById(R.id.et_phonenum);
		contentView = (TextView) this.findViewById(R.id.tv_content);
		randCodeTipView = (TextView) this.findViewById(R.id.tvRandcodeTip);
		countdownView = (TextView) this.findViewById(R.id.bt_getrandcodetext);
		skipButton = (Button) this.findViewById(R.id.bt_skip);
		yesButton = (Button) this.findViewById(R.id.bt_yes);
		getRandCodeButton = (Button) this.findViewById(R.id.bt_getrandcode);
		if (title != null) {
			titleView.setText(title);
		}
		if (skipText != null) {
			skipButton.setText(skipText);
		}
		if (confirmText != null) {
			yesButton.setText(confirmText);
		}
		skipButton.setOnClickListener(skipListener);
		yesButton.setOnClickListener(yesListener);
		getRandCodeButton.setOnClickListener(getRandCodeListener);
	}

	public void setSkipListener(View.OnClickListener l) {
		this.skipListener = l;
	}

	public void setYesListener(View.OnClickListener l) {
		this.yesListener = l;
	}

	public void setRandCodeListener(View.OnClickListener l) {
		this.getRandCodeListener = l;
	}

	public EditText getPhoneEdit() {
		return this.phoneEdit;
	}

	public TextView getContentView() {
		return this.contentView;
	}

	public TextView getRandCodeTipView() {
		return this.randCodeTipView;
	}

	public TextView getCountdownView() {
		return this.countdownView;
	}

	public Button getRandCodeButton() {
		return this.getRandCodeButton;
	}




	/**
	 * Counts down 60 000 ms in 1 000 ms steps. It only starts the timer and does not hide the code
	 * button itself; onFinish shows that button again.
	 */
	public void startCountdown() {
		countDownTimer = new RandCodeCountDown(60 * 1000, 1000);
		countDownTimer.start();
	}

	@Override
	public void dismiss() {
		// Guards the case where startCountdown was never called, so dismissing without a countdown
		// is fine.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.dismiss();
	}

	class RandCodeCountDown extends CountDownTimer {

		public RandCodeCountDown(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// At the end, the countdown text is hidden and the get-code button becomes usable
			// again.
			countdownView.setVisibility(View.GONE);
			getRandCodeButton.setVisibility(View.VISIBLE);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division shows whole seconds left; for example, 59 999 ms left displays
			// "59".
			countdownView.setText(millisUntilFinished / 1000 + "");
		}

	}
}
