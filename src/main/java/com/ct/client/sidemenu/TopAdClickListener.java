/*
 * Handles a click on one ad item by opening its target in the activity held by the callback's
 * owner, then reporting the ad's title to TrackingHelper.
 */
package com.ct.client.sidemenu;

import android.view.View;

import com.ct.client.common.TrackingHelper;
import com.ct.client.communication.response.model.AdItem;

class TopAdClickListener
  implements View.OnClickListener
{
  final SideMenuAdCallback adListener;
  final AdItem item;

  TopAdClickListener(SideMenuAdCallback adListener, AdItem item)
  {
    this.adListener = adListener;
    this.item = item;
  }

  @Override
  public void onClick(View view)
  {
    this.item.goTarget(this.adListener.owner.activity);
    TrackingHelper.trackUserInfoBtnClick(this.item.getTitle());
  }
}
