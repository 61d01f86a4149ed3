/*
 * Handles a tap on a news row by reporting its title, clearing its new mark and redrawing the list
 * so the marker disappears. It then opens the item, which records the read state in preferences.
 */
package com.ct.client.sidemenu;

import android.view.View;

class NewsItemClickListener
  implements View.OnClickListener
{
  final SideMenuAdapter adapter;
  final Object item;

  NewsItemClickListener(SideMenuAdapter adapter, Object item)
  {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public void onClick(View view)
  {
    this.adapter.showToast(((NewsMenuItem)this.item).title);
    if (((NewsMenuItem)this.item).isNew)
    {
      ((NewsMenuItem)this.item).isNew = false;
      this.adapter.notifyDataSetChanged();
    }
    ((NewsMenuItem)this.item).open(this.adapter.context);
  }
}
