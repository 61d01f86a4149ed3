/*
 * Opens the happy-beans page for the own-network main-menu entry in slot 9: it ignores the context
 * it is given and calls PromotionNavigator with the owning menu's activity and null.
 */
package com.ct.client.sidemenu;

import android.content.Context;

import com.ct.client.common.action.LaunchAction;
import com.ct.client.promotion.PromotionNavigator;

class HappyBeanClickHandler implements LaunchAction {
	
	final HomeSideMenu homeSideMenu;
	
	HappyBeanClickHandler(HomeSideMenu homeSideMenu) {
		this.homeSideMenu = homeSideMenu;
	}

	@Override
	public void launch(Context ctx) {
		PromotionNavigator.getInstance().goHappyBeans(homeSideMenu.activity, null);
	}
}
