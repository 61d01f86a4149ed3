/*
 * Toggles a grid row's favourite heart image on click and reports the change to the adapter's
 * handler 10 ms later. The message has what -5, arg1 set to the row position and arg2 set to 1 or
 * 0 for the new selected state.
 */
package com.ct.client.promotion.phone;

import android.view.View;
import android.widget.ImageView;

class GridSelectListener implements View.OnClickListener {
	
	final PhoneShopAdapter adapter;
	final int position;

	GridSelectListener(PhoneShopAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		 // 收藏点击后处理
		ImageView loveImage = (ImageView) v;
		loveImage.setSelected(!loveImage.isSelected());
		
		boolean selected = loveImage.isSelected();
		adapter.handler.sendMessageDelayed(
			adapter.handler.obtainMessage(-5, position, selected ? 1 : 0), 10L
		);
	}

}
