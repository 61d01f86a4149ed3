package com.ct.client.widget;

import android.view.View;

class MyPointsNextListener implements View.OnClickListener
{
    final MyPointsTabGroup tabGroup;

    MyPointsNextListener(MyPointsTabGroup group)
    {
        this.tabGroup = group;
    }

    public void onClick(View v)
    {
        // The position advances only while it stays below the adapter count; the page then follows it.
        if ((this.tabGroup.pager == null) || (this.tabGroup.position + 1 < this.tabGroup.pager.getAdapter().getCount()))
            this.tabGroup.position += 1;
        if ((this.tabGroup.pager != null) && (this.tabGroup.position < this.tabGroup.pager.getAdapter().getCount()))
            this.tabGroup.pager.setCurrentItem(this.tabGroup.position);
    }
}
