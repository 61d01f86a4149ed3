/*
 * Runs the verification-code countdown. Each tick writes the whole seconds left into the
 * listener's code text, and when it finishes the code text is hidden and the get-code button shows
 * again.
 */
package com.ct.client.recharge.ltepackage;

import android.os.CountDownTimer;
import android.view.View;

class CodeCountDownTimer3 extends CountDownTimer {
    final RandomCodeClickListener clickHandler;

    public CodeCountDownTimer3(RandomCodeClickListener clickHandler, long millisInFuture,
                              long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.clickHandler = clickHandler;
    }

    @Override
    public void onFinish() {
        clickHandler.codeText.setVisibility(View.GONE);
        clickHandler.getCodeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder, so 59,400 ms remaining shows as "59".
        clickHandler.codeText.setText(millisUntilFinished / 1000 + "");
    }

}
