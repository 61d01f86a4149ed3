package com.ct.client.recharge.ltepackage;

import com.ct.client.common.TrackingHelper;
import com.ct.client.communication.response.model.Ll4gllbSalesListClassItemItem;

class WheelSelectListener implements PartWheelMenu.OnIndexSelectedListener {
	final LtePackageSuggestFragment fragment;

	WheelSelectListener(LtePackageSuggestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onIndexSelected(int index) {
		// Ignores a repeat of the current index. Before the delayed listener is set, and at the
		// wheel's first rest, the index is only recorded: a user's turn of the wheel selects.
		if (fragment.wheelChangeListener == null || fragment.currentChoosedPosition == -1) {
			fragment.currentChoosedPosition = index;
		} else if (fragment.currentChoosedPosition != index) {
			// The wheel index can exceed the item count. With 5 items, index 7 maps to item 2.
			// currentChoosedPosition keeps the raw index.
			int dataIndex = index % fragment.otherDayItems.size();
			fragment.wheelChangeListener.onIndexChanged(dataIndex);
			Ll4gllbSalesListClassItemItem currentClassItem = fragment.otherDayItems.get(dataIndex);
			TrackingHelper.trackLiuLiangBao4G(currentClassItem.title, 3);
			fragment.currentChoosedPosition = index;
		}
	}
}
