package com.ct.client.promotion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class TitleUpdateReceiver extends BroadcastReceiver
{
  final PromotionFragment promotionFragment;

  TitleUpdateReceiver(PromotionFragment promotionFragment)
  {
    this.promotionFragment = promotionFragment;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    if (intent != null)
    {
      // Other actions, including ACTION_LOGIN_SUCC, are ignored here.
      if ("ACTION_QUERYMYPROMOTIONMENU_READY".equals(intent.getAction()))
      {
        // tabIndicator is null until onViewCreated has run, so an early broadcast does nothing.
        if (promotionFragment.tabIndicator != null)
        {
           // 更新菜单标题
           promotionFragment.reloadItems();
           // Relabels the existing tabs in place without rebuilding the adapter. The i-th TextView
           // takes the title of items[i]; tabs beyond the end of items keep their current title.
           View hlv = promotionFragment.tabIndicator.getChildAt(0);
           if (hlv instanceof ViewGroup)
           {
              ViewGroup hlv2 = (ViewGroup) hlv;
              for (int i = 0; i < hlv2.getChildCount() && i < promotionFragment.items.size(); i++)
              {
                 View btn = hlv2.getChildAt(i);
                 if (btn instanceof TextView)
                 {
                    TextView tv = (TextView) btn;
                    tv.setText(promotionFragment.items.get(i).getTitle());
                 }
              }
           }
        }
      }
    }
  }
}
