/*
 * Turns shake messages (what 10) from ShakeSensorListener into the next lucky number. After a
 * 3-second debounce and checks that a location and numbers exist, it vibrates, plays a sound and
 * swaps to the result layout. It then shows the entry at flipCount and advances flipCount.
 */
package com.ct.client.phonenum;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ShakeHandler extends Handler {
	final ShakeOutLuckyNumber activity;

	ShakeHandler(ShakeOutLuckyNumber activity) {
		this.activity  = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 10:
			long currentTime = System.currentTimeMillis();
			if ((currentTime - activity.lastShakeTime) < 3000) {
				return;
			}
			// The time is stored before the data checks, so even an ignored shake starts a new
			// 3-second window.
			activity.lastShakeTime = currentTime;

			if (activity.location == null || ShakeOutLuckyNumber.luckyNumbers == null || ShakeOutLuckyNumber.luckyNumbers.size() == 0) {
				return;
			}
			// flipCount walks the list once. With 5 numbers, shakes 1 to 5 show entries 0 to 4,
			// and the sixth shows the re-initialise toast.
			if (ShakeOutLuckyNumber.luckyNumbers == null || activity.flipCount >= ShakeOutLuckyNumber.luckyNumbers.size()) {
				activity.showShortToast("请重新初始化~");
				return;
			}
			activity.vibrator.vibrate(300);
			activity.playShakeSound();
			activity.startLayout.setVisibility(View.INVISIBLE);
			activity.resultLayout.setVisibility(View.VISIBLE);

			activity.selectedNumber = ShakeOutLuckyNumber.luckyNumbers.get(activity.flipCount);
			activity.flipCount++;
			activity.addResultView(activity.selectedNumber);
			break;

		default:
			break;
		}
	}
}
