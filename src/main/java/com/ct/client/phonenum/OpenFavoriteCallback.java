/*
 * Dialog action that opens FavoritePhoneNumActivity from the grid adapter's context;
 * showFavoriteFullDialog installs it as the sure button's callback.
 */
package com.ct.client.phonenum;

import android.content.Intent;

import com.ct.client.widget.callback.ActionCallback;

	class OpenFavoriteCallback implements ActionCallback {
		final PhoneNumGridAdapter adapter;

		OpenFavoriteCallback(PhoneNumGridAdapter a) {
			adapter = a;
		}

		@Override
		public void onCallback() {
			Intent intent = new Intent(adapter.context,
					FavoritePhoneNumActivity.class);
			adapter.context.startActivity(intent);
		};
	}
