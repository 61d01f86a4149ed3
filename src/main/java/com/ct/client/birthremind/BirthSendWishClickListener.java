/*
 * Handles the three buttons of the birthday-wish screen by reading and writing the owning
 * activity's fields directly. Previous and next cycle wishIndex through the wishes list with
 * wrap-around and show the chosen wish with its 1-based position. Send shares the edited text
 * through the activity's share helper.
 */
package com.ct.client.birthremind;

import android.view.View;

import com.ct.client.R;

class BirthSendWishClickListener implements View.OnClickListener {
	final BirthSendWishActivity activity;

	BirthSendWishClickListener(BirthSendWishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_previous:
			activity.nextButton.setClickable(true);
			// Wraps from the first wish to the last: with 5 wishes, index 0 goes to 4 and the
			// position shows 5. The wishes list must not be empty, or get(-1) throws.
			if (activity.wishIndex - 1 < 0) {
				activity.wishIndex = activity.wishes.size() - 1;
				activity.wishEdit.setText(activity.wishes.get(activity.wishIndex));
			} else {
				activity.wishIndex--;
				activity.wishEdit.setText(activity.wishes.get(activity.wishIndex));
			}
			activity.positionText.setText((activity.wishIndex + 1) + "");
			break;
		case R.id.btn_next:
			activity.previousButton.setClickable(true);
			// Wraps from the last wish back to the first: with 5 wishes, index 4 goes to 0 and the
			// position shows 1.
			if (activity.wishIndex + 1 >= activity.wishes.size()) {
				activity.wishIndex = 0;
				activity.wishEdit.setText(activity.wishes.get(activity.wishIndex));
			} else {
				activity.wishIndex++;
				activity.wishEdit.setText(activity.wishes.get(activity.wishIndex));
			}
			activity.positionText.setText((activity.wishIndex + 1) + "");
			break;
		case R.id.bt_sendwish:
			// Configures the helper in order: a fixed title, the trimmed text from the edit box,
			// silent mode and prepareContent. It then attaches a BirthShareListener that holds
			// this listener, so the share callback can reach the activity.
			activity.shareHelper.setTitle("生日快乐");
			activity.shareHelper.setContent(activity.wishEdit.getText().toString().trim());
			activity.shareHelper.setSilent(true);
			activity.shareHelper.prepareContent();
			activity.shareHelper.setPlatformListener(new BirthShareListener(this));
			activity.shareHelper.share();
			break;

		default:
			break;
		}
	}
}
