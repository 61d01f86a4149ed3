/*
 * Binds SimpleAdapter values to views: for an ImageView, the data is cast to Bitmap and set
 * directly.
 */
package com.ct.client;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

/**
 * 定义绑定规则
 * 
 * 
 */
class ImageViewBinder implements SimpleAdapter.ViewBinder
{

	final TianyiAppActivity activity;

	ImageViewBinder(TianyiAppActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean setViewValue(View view, Object data, String textRepresentation)
	{
		if (view instanceof ImageView)
		{
			Bitmap bm = (Bitmap) data;
			((ImageView) view).setImageBitmap(bm);
			return true;
		}
		// Returning false leaves every other view to SimpleAdapter's own binding.
		return false;
	}

}
