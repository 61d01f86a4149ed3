/*
 * Lets the user drag a slider view upward to request a rollback. On press it records the finger
 * position and raises the activity's stored positions to the largest values seen. On move it lays
 * out the view at the new height and stretches a one-pixel line down from lineTop by that height.
 * The go-back tip shows only while the view's top is at maxTop or below it. On release it resets
 * the slider and asks for confirmation.
 */
package com.ct.client.addressbook;

import android.view.MotionEvent;
import android.view.View;

import com.ct.client.common.Logger;

class ProgressTouchListener implements View.OnTouchListener {
	final AddressBookMainActivity activity;
	private float startX, startY;
	private int moveX, moveY;
	private int lastY;

	ProgressTouchListener(AddressBookMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startX = event.getX();
			startY = event.getY();

			if (v.getLeft() > activity.greenLeft) {
				activity.greenLeft = v.getLeft();
			}
			if (v.getTop() > activity.greenTop) {
				activity.greenTop = v.getTop();
			}
			if (activity.lineImage.getLeft() > activity.lineLeft) {
				activity.lineLeft = activity.lineImage.getLeft();
			}
			if (activity.lineImage.getTop() > activity.lineTop) {
				activity.lineTop = activity.lineImage.getTop();
			}
			if (activity.greenTop > activity.maxTop) {
				activity.maxTop = activity.greenTop;
			}

			lastY = activity.greenTop;// 记录最后刷新位置

			break;
		case MotionEvent.ACTION_MOVE:
			// Offsets come from the stored left and top, not from the view's current place. For
			// example, greenTop 300, a press at y 50 and the finger now at y 20 give moveY 270.
			moveX = (int) (activity.greenLeft + event.getX() - startX);
			moveY = (int) (activity.greenTop + event.getY() - startY);

			Logger.log("maxTop = " + activity.maxTop);
			// 向上移动
			if (moveY < 0 || moveY > activity.maxTop || moveY > lastY) {// 只允许在0到maxTop之间向上移动
				// A rejected move leaves the view in place. Because lastY only ever decreases, the
				// slider cannot move back down during one drag.
				break;
			}
			lastY = moveY;// 刷新位置

			v.layout(activity.greenLeft, moveY, activity.greenLeft + v.getWidth(), moveY + v.getHeight());
			activity.lineImage.layout(activity.lineLeft, activity.lineTop, activity.lineLeft + 1,
					activity.lineTop + moveY);

			if (v.getTop() < activity.maxTop) {
				activity.goBackTipImage.setVisibility(View.GONE);
				activity.goBackTipText.setVisibility(View.GONE);
			} else {
				activity.goBackTipImage.setVisibility(View.VISIBLE);
				activity.goBackTipText.setVisibility(View.VISIBLE);
			}

			break;
		case MotionEvent.ACTION_UP:
			activity.resetSlider();
			activity.confirmRollback();// 确认回滚
		default:
			break;
		}
		return true;
	}
}
