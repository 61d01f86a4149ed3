/*
 * Hides the owning overlay's balloon when its close button is clicked, which also clears the
 * focused item.
 */
package com.ct.client.map.balloons;

import android.view.View;

/**
 * 气泡关闭按钮点击监听器
 */
class BalloonCloseListener implements View.OnClickListener {

	final BalloonItemizedOverlay owner;

	BalloonCloseListener(BalloonItemizedOverlay owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.hideBalloon();
	}
}
