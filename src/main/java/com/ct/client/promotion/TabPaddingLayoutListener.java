/*
 * One-shot layout listener: after the list's first global layout it unregisters itself, then, only
 * when the list is taller than its parent, adds bottom padding equal to the activity's
 * bottomContainer height so the last rows can scroll clear of it.
 */
package com.ct.client.promotion;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ListView;

class TabPaddingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
  final MyPromotionTypeAllActivity activity;
  final ListView  listView;

  TabPaddingLayoutListener(MyPromotionTypeAllActivity activity, ListView listView)
  {
     this.activity = activity;
     this.listView = listView;
  }
  
  @Override
  public void onGlobalLayout()
  {
     listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
     View parent = (View) listView.getParent();
     if (listView.getMeasuredHeight() > parent.getMeasuredHeight())
     {
        listView.setPadding(0, 0, 0, 
           activity.bottomContainer.getMeasuredHeight());
     }
  }

}
