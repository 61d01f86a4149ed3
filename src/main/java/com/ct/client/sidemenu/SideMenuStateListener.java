/*
 * Shows the slide-menu mask over the owning menu's activity each time the sliding panel finishes
 * opening. The HomeSideMenu constructor registers it.
 */
package com.ct.client.sidemenu;

import com.ct.client.common.MaskHelper;
import com.slidingmenu.lib2.SlidingMenu;

class SideMenuStateListener implements SlidingMenu.OnOpenedListener {
	
	final HomeSideMenu homeSideMenu;
	
	SideMenuStateListener(HomeSideMenu homeSideMenu) {
		this.homeSideMenu = homeSideMenu;
	}

	@Override
	public void onOpened() {
		MaskHelper.showSlideMenuMask(homeSideMenu.activity);
	}
}
