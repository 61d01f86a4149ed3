/*
 * Handles taps on the shared popup menu and on the main screen's app grid. Grid taps go to
 * MainMenuAdapter.open. Menu positions 0 to 7 each start a screen, run an update check, flip the
 * stored skin or exit, always after the popup is dismissed.
 */
package com.ct.client.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ct.client.common.MyApplication;
import com.ct.client.update.ClientUpdate;
import com.ct.client.util.PrefKeys;

/**
 * Taps on the popup menu of every screen ("主页","更改用户","帮助","更新","关于","换肤","反馈","退出"),
 * and on the home screen's app grid, which opens the app or its page.
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {
	final BaseActivity activity;

	MenuItemClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Grid and menu taps both arrive with position numbers, so checking the parent first keeps
		// grid positions from being read as menu entries.
		if (activity instanceof MainActivity && parent == ((MainActivity) activity).mainGrid) {
			MainMenuAdapter.open((MainActivity) activity, position);
			return;
		}
		activity.popupWindow.dismiss();
		switch (position) {
		case 0:
			// CLEAR_TOP returns to an existing MainActivity and removes the screens above it.
			activity.startActivity(new Intent(activity, MainActivity.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			break;
		case 1:
			activity.startActivity(new Intent(activity, LoginActivity.class));
			break;
		case 2:
			activity.startActivity(new Intent(activity, ClientHelpActivity.class));
			break;
		case 3:
			ClientUpdate update = new ClientUpdate(activity);
			update.setManualCheck(true);
			update.checkUpdate();
			break;
		case 4:
			activity.startActivity(new Intent(activity, ClientAboutActivity.class));
			break;
		case 5:
			// A skinType of 0 stores 1 and any other value stores 0. commit writes synchronously,
			// so receivers of the broadcast read the new value.
			activity.getSharedPreferences(PrefKeys.PREFS_NAME, Context.MODE_PRIVATE).edit()
					.putInt(PrefKeys.SKIN_KEY, activity.skinType == 0 ? 1 : 0).commit();
			activity.sendBroadcast(new Intent(PrefKeys.SKIN_ACTION));
			break;
		case 6:
			activity.startActivity(new Intent(activity, FanKuiActivity.class));
			break;
		case 7:
			MyApplication.exitApp();
			break;
		// Positions beyond 7 do nothing.
		default:
			break;
		}
	}
}
