/*
 * Opens an ad item's target when its view is clicked, using the activity held by the owning
 * adapter's outer object.
 */
package com.ct.client.promotion;

import android.view.View;

import com.ct.client.communication.response.model.AdItem;

class AdItemClickListener implements View.OnClickListener{
	final MyPromotionTypeAllActivity.AdAdapter owner;
	final AdItem item;
	
	AdItemClickListener(MyPromotionTypeAllActivity.AdAdapter owner,AdItem i){
		this.owner = owner;
		item = i;
	}
	@Override
	public void onClick(View v) {
		item.goTarget(owner.outer.activity);
	}
}
