/*
 * Opens the favorites page for the collection shortcut circle: it ignores the context it is given
 * and calls PromotionNavigator with the owning menu's activity and a null second argument.
 */
package com.ct.client.sidemenu;

import android.content.Context;

import com.ct.client.common.action.LaunchAction;
import com.ct.client.promotion.PromotionNavigator;

class CollectionClickHandler implements LaunchAction {
	
	final HomeSideMenu homeSideMenu;
	
	CollectionClickHandler(HomeSideMenu homeSideMenu) {
		this.homeSideMenu = homeSideMenu;
	}

	@Override
	public void launch(Context context) {
		PromotionNavigator.getInstance().goFavorite(homeSideMenu.activity, null);
	}
}
