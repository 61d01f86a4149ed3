/*
 * Counts down for the verification-code button. Each tick writes the remaining whole seconds into
 * the countdown text, and on finish the text is swapped back for the button so a new code can be
 * requested.
 */
package com.ct.client.recharge.ltepackage;

import android.os.CountDownTimer;
import android.view.View;

class CodeCountDownTimer2 extends CountDownTimer {

	final OrderCodeClickListener owner;

	public CodeCountDownTimer2(OrderCodeClickListener owner, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}

	@Override
	public void onFinish() {
		owner.codeTextView.setVisibility(View.GONE);
		owner.codeButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 59500 ms shows 59.
		owner.codeTextView.setText(millisUntilFinished / 1000 + "");
	}
}
