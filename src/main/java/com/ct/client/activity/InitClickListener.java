package com.ct.client.activity;

import android.content.Context;
import android.view.View;

import com.ct.client.R;
import com.ct.client.util.PrefKeys;

/**
 * The agreement tip: agree (remembered when the box is checked) goes on with the start checks,
 * disagree closes the client.
 */
class InitClickListener implements View.OnClickListener {
	final InitActivity activity;

	InitClickListener(InitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_agree) {
			if (activity.agreeCheckBox.isChecked()) {
				activity.getSharedPreferences(PrefKeys.settingPrefsName, Context.MODE_PRIVATE).edit()
						.putString("not_tip", "true").commit();
			}
			activity.tipLayout.setVisibility(View.GONE);
			activity.checkOldVersion();
		} else {
			activity.finish();
		}
	}
}
