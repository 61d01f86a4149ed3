/*
 * Toggles the isNew flag of the favorite at a fixed list position, then asks the adapter to
 * refresh, which rebuilds the hidden list from every item whose isNew is set.
 */
package com.ct.client.adapter;

import android.view.View;

import com.ct.client.model.IconItem;

class FavoriteClickListener implements View.OnClickListener {

	/**
	 * Index into the adapter's contacts, captured when the row was bound.
	 */
	final int position;
	
	final FavoriteIconAdapter favoriteIconAdapter;

	FavoriteClickListener(FavoriteIconAdapter favoriteIconAdapter, int position) {
		this.favoriteIconAdapter = favoriteIconAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
    	IconItem iconItem = favoriteIconAdapter.contacts.get(position);
    	int customList =0;
    	for(IconItem item:favoriteIconAdapter.contacts)
    	{
    		if(item.isNew)
    			customList++;
    	}
    	if (!iconItem.isNew) {
			iconItem.isNew = true;
		}else{
			iconItem.isNew = false;
		}
    	
    	favoriteIconAdapter.refreshIcons();
	}

}
