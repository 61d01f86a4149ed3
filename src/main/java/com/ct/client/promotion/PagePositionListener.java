/*
 * Keeps the share title bar's event keys in step with the selected tab, using the link of the item
 * at the same index in the fragment's items. The scroll callbacks do nothing. With the default
 * items, selecting index 1 sends link F00001.
 */
package com.ct.client.promotion;

import android.support.v4.view.ViewPager;

class PagePositionListener implements ViewPager.OnPageChangeListener
{
    final PromotionFragment promotionFragment;

    PagePositionListener(PromotionFragment promotionFragment)
    {
        this.promotionFragment = promotionFragment;
    }

    @Override
    public void onPageScrollStateChanged(int arg0)
    {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2)
    {

    }

    @Override
    public void onPageSelected(int index) 
    {
    	promotionFragment.shareTitlebar.setEventKeys("1", promotionFragment.items.get(index)
    	          .getLink());
    }
}
