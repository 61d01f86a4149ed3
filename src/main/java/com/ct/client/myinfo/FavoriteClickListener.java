package com.ct.client.myinfo;

import android.view.View;

/**
 * The cancel button of a row carries the favourite's ID as its tag; a tap deletes that favourite.
 */
class FavoriteClickListener implements View.OnClickListener {

	final MyFavoriteActivity activity;

	FavoriteClickListener(MyFavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.deleteFavorite(v.getTag().toString());
	}
}
