/*
 * Passes adapter changes on to a HorizontalListView. A change sets the list's dataChanged flag,
 * under the same lock the gesture listener takes for scroll offsets, and an invalidation calls its
 * reset; both then redraw and relayout the list.
 */
package com.ct.client.widget;

import android.database.DataSetObserver;

class HorizontalListDataObserver extends DataSetObserver
{
    final com.ct.client.widget.HorizontalListView listView;

    HorizontalListDataObserver(com.ct.client.widget.HorizontalListView view)
    {
        this.listView = view;
    }

    public void onChanged()
    {
        synchronized (this.listView)
        {
            this.listView.dataChanged = true;
        }
        this.listView.invalidate();
        this.listView.requestLayout();
    }

    public void onInvalidated()
    {
        this.listView.reset();
        this.listView.invalidate();
        this.listView.requestLayout();
    }
}
