/*
 * Shows the seconds left on the code countdown text and, when time runs out, hides that text and
 * shows the get-code button again.
 */
package com.ct.client.recharge.ltepackage;

import android.os.CountDownTimer;
import android.view.View;

class CodeCountDownTimer extends CountDownTimer {
    final GetCodeClickListener parent;

    public CodeCountDownTimer(GetCodeClickListener parent, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.parent = parent;
    }

    @Override
    public void onFinish() {
        parent.btnGetText.setVisibility(View.GONE);
        parent.btnGetCode.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Shows whole seconds only, dropping the fraction: 59400 ms shows 59.
        parent.btnGetText.setText((millisUntilFinished / 1000) + "");
    }
}
