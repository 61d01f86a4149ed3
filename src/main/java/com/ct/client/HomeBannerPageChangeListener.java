/*
 * Keeps the banner's page indicators and left and right arrows in step with the page the pager
 * selects.
 */
package com.ct.client;

import android.view.View;

import java.util.ArrayList;

class HomeBannerPageChangeListener
implements android.support.v4.view.ViewPager.OnPageChangeListener
{
    final HomeIconActivity activity;
    final ArrayList items;

    HomeBannerPageChangeListener(HomeIconActivity activity, ArrayList items)
    {
        super();
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        // Every indicator is reset to the unselected image first, so only the chosen one ends
        // highlighted; pointers needs at least items.size() entries.
        for(int j = 0; j < items.size(); j++)
            this.activity.pointers[j].setImageResource(R.drawable.point_nor2);

        // The modulo maps the page to an indicator, e.g. position 5 with 3 items lights indicator
        // 2.
        this.activity.pointers[position % items.size()].setImageResource(R.drawable.point_sel2);
        // The left arrow hides on page 0 and the right arrow on the last page, e.g. with 3 items
        // the right arrow hides at position 2.
        this.activity.leftPointer.setVisibility(position != 0 ? View.VISIBLE : View.INVISIBLE);
        this.activity.rightPointer.setVisibility(position < items.size() - 1 ? View.VISIBLE : View.INVISIBLE);

    }
}
