package com.ct.client.sidemenu;

import com.ct.client.common.MaskManager;

/**
 * Registered on the sliding menu. When the menu has opened, it shows the side menu mask over the owner's
 * activity.
 */
class SideMenuCloseListener
  implements com.slidingmenu.lib2.SlidingMenu.OnOpenedListener
{
  final SideMenuController owner;

  SideMenuCloseListener(SideMenuController owner)
  {
    this.owner = owner;
  }

  @Override
  public void onOpened()
  {
    MaskManager.showSlidMenuMask(this.owner.activity);
  }
}
