package com.ct.client.myinfo;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

/**
 * Binds the row's bitmap to its image, and the favourite's ID to the cancel button as its tag.
 * Other columns use the adapter's default text binding.
 */
class FavoriteViewBinder implements SimpleAdapter.ViewBinder {

	final MyFavoriteActivity activity;

	FavoriteViewBinder(MyFavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean setViewValue(View view, Object data, String textRepresentation) {
		if (view instanceof ImageView && data instanceof Bitmap) {
			((ImageView) view).setImageBitmap((Bitmap) data);
			return true;
		}
		if (view.getId() == com.ct.client.R.id.bt_cancel) {
			view.setTag(textRepresentation);
			view.setOnClickListener(activity.clickListener);
			return true;
		}
		return false;
	}
}
