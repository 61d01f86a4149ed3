/*
 * Turns cached home data into a clickable prompt in the title text. Message 1 compares data
 * traffic left against the plan, and message 2 checks the money balance. Case 2 does nothing once
 * case 1 has set hasLoaded, so a traffic prompt takes priority over a balance prompt. Each prompt
 * points the shared clickListener at a recharge shortcut.
 */
package com.ct.client.homepage;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ct.client.common.Logger;
import com.ct.client.common.Toolkits;
import com.ct.client.shortcut.ShortcutAction;
import com.ct.client.shortcut.ShortcutActions;

class BalanceHandler extends Handler {

    final MyHomeCircles.DayCounter holder;

	/**
	 * This is the shortcut that clickListener opens. It is assigned just before the listener is
	 * attached, so a click opens the action chosen most recently.
	 */
	ShortcutAction listener;

	private View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			listener.open(holder.owner.context);
		}
	};

	BalanceHandler(MyHomeCircles.DayCounter holder) {
		this.holder = holder;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			try {
				String sLeft = HomeDataManager.items[3].value;
				String sTotal = HomeDataManager.items[3].text;
				double left = Toolkits.parseSizeToBytes(sLeft);
				double total = Toolkits.parseSizeToBytes(sTotal);
				Logger.log("mTitleDescHandler flow balan = " + left + "; total=" + total);
				// Zero traffic left gets its own prompt and skips the per-day comparison.
				if (left == 0) {
					holder.hasLoaded = true;
					holder.owner.titleDescText.setText("您的流量已用完~小主快充吧");
					holder.owner.titleDescText.setVisibility(View.VISIBLE);
					listener = ShortcutActions.RECHARGE_SECONDARY;
					holder.owner.titleDescText.setOnClickListener(clickListener);
				} else {
					int balanceDays = holder.getRemainingDays();
					int totalDays = holder.getMaxDays();
					Logger.log("mTitleDescHandler flow balan/balanceday = " + (left / balanceDays) + "; (total/totalday)/2=" + (total / totalDays/2d));
					// Prompts when the average left per remaining day is at most half the plan's
					// daily average. Example: 100 MB left over 10 days is 10 a day, while 1000 MB
					// over 30 days gives 1000/30/2 ≈ 16.7, so the prompt shows.
					if (left / balanceDays <= total / totalDays/2d) {
						holder.hasLoaded = true;
						holder.owner.titleDescText.setText("流量超标不是梦，充点吧~");
						holder.owner.titleDescText.setVisibility(View.VISIBLE);
						listener = ShortcutActions.RECHARGE_SECONDARY;
						holder.owner.titleDescText.setOnClickListener(clickListener);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 2:
			if (!holder.hasLoaded)
				try {
					String sLeft = HomeDataManager.items[2].value;
					double left = Double.parseDouble(sLeft);
					// Zero is tested first so it gets its own message, and any balance from just
					// above 0 up to 10 inclusive gets the low-balance message.
					if (left == 0) {
						holder.hasFocus = true;
						holder.owner.titleDescText.setText("地主家没有余额了，充值吧~");
						holder.owner.titleDescText.setVisibility(View.VISIBLE);
						listener = ShortcutActions.RECHARGE_MAIN;
						holder.owner.titleDescText.setOnClickListener(clickListener);
					} else if (left <= 10) {
						holder.hasFocus = true;
						holder.owner.titleDescText.setText("余额不足10元，快充点吧~");
						holder.owner.titleDescText.setVisibility(View.VISIBLE);
						listener = ShortcutActions.RECHARGE_MAIN;
						holder.owner.titleDescText.setOnClickListener(clickListener);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			break;
		}
	}
}
