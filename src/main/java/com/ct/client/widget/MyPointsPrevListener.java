package com.ct.client.widget;

import android.view.View;

class MyPointsPrevListener implements View.OnClickListener
{
    final MyPointsTabGroup tabGroup;

    MyPointsPrevListener(MyPointsTabGroup group)
    {
        this.tabGroup = group;
    }

    public void onClick(View v)
    {
        // The position changes first, unless already on the first page, whether or not the pager moves.
        if (this.tabGroup.position > 0)
            this.tabGroup.position -= 1;
        if ((this.tabGroup.pager != null) && (this.tabGroup.position < this.tabGroup.pager.getAdapter().getCount()))
            this.tabGroup.pager.setCurrentItem(this.tabGroup.position);
    }
}
