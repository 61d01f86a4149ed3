/*
 * A Runnable that requests a new layout of a HorizontalListView, so the request can be deferred by
 * posting it.
 */
package com.ct.client.widget;

class HorizontalListRequestLayout
        implements Runnable
{
    final com.ct.client.widget.HorizontalListView listView;

    HorizontalListRequestLayout(com.ct.client.widget.HorizontalListView view)
    {
        this.listView = view;
    }

    public void run()
    {
        this.listView.requestLayout();
    }
}
