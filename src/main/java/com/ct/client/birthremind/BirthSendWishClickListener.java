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
			if (activity.position - 1 < 0) {
				activity.position = activity.wishes.size() - 1;
				activity.wishEdit.setText(activity.wishes.get(activity.position));
			} else {
				activity.position--;
				activity.wishEdit.setText(activity.wishes.get(activity.position));
			}
			activity.positionView.setText((activity.position + 1) + "");
			break;
		case R.id.btn_next:
			activity.prevButton.setClickable(true);
			if (activity.position + 1 >= activity.wishes.size()) {
				activity.position = 0;
				activity.wishEdit.setText(activity.wishes.get(activity.position));
			} else {
				activity.position++;
				activity.wishEdit.setText(activity.wishes.get(activity.position));
			}
			activity.positionView.setText((activity.position + 1) + "");
			break;
		case R.id.bt_sendwish:
			activity.shareHelper.setTitle("生日快乐");
			activity.shareHelper.setText(activity.wishEdit.getText().toString().trim());
			activity.shareHelper.setSilent(true);
			activity.shareHelper.disableSso();
			activity.shareHelper.setCustomizeCallback(new BirthShareListener(this));
			activity.shareHelper.show();
			break;

		default:
			break;
		}
	}
}
