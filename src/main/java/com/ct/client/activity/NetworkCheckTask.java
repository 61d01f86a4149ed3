package com.ct.client.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ct.client.util.PrefKeys;

/**
 * Checks that a network is connected, then leaves the start screen for the home screen when a
 * user is logged in, else for the login screen. Arguments: phone, code, login type, spare.
 */
class NetworkCheckTask extends AsyncTask<String, Void, Boolean> {
	final InitActivity activity;
	final boolean finishOnDone;

	NetworkCheckTask(InitActivity activity, boolean finishOnDone) {
		this.activity = activity;
		this.finishOnDone = finishOnDone;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		ConnectivityManager manager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	@Override
	protected void onPostExecute(Boolean connected) {
		if (!activity.active) {
			return;
		}
		if (!connected) {
			Toast.makeText(activity, "您还没有连接网络，请打开网络重试！", Toast.LENGTH_LONG).show();
			return;
		}
		String state = activity.getSharedPreferences(PrefKeys.prefsName, Context.MODE_PRIVATE).getString(PrefKeys.loginStateKey, "0");
		activity.startActivity(new Intent(activity, "0".equals(state) ? LoginActivity.class : MainActivity.class));
		if (finishOnDone) {
			activity.handler.sendEmptyMessage(3);
		}
	}
}
