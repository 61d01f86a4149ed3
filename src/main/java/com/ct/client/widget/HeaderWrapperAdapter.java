/*
 * A list adapter that places a fixed list of extra item views after the rows of a wrapped adapter,
 * so a grid can show them as ordinary positions. Positions below the wrapped count go to the
 * wrapped adapter. The rest index into headerItems after that count is subtracted, and each such
 * item supplies its own view, data and selectable flag. Observers, filtering, stable ids and the
 * view-type count all come from the wrapped adapter, which may be null; then only the extra items
 * are listed.
 */
package com.ct.client.widget;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public class HeaderWrapperAdapter
        implements Filterable, WrapperListAdapter
{
    private final ListAdapter wrappedAdapter;
    /**
     * Worked out once so getFilter can cast without testing the type again.
     */
    private final boolean wrappedFilterable;
    /**
     * Package-private and read by position; each entry gives a view, a data object and an
     * isSelectable flag.
     */
    ArrayList<HeaderGridView.HeaderItem> headerItems;
    boolean headersSelectable;
    /**
     * Shared by every instance built with a null list, so it has to stay empty.
     */
    static final ArrayList<HeaderGridView.HeaderItem> EMPTY_ITEMS = new ArrayList();

    public HeaderWrapperAdapter(
            ArrayList<HeaderGridView.HeaderItem> ignoredItems, ArrayList<HeaderGridView.HeaderItem> items,
            ListAdapter adapter)
    {
        this.wrappedAdapter = adapter;
        this.wrappedFilterable = (adapter instanceof Filterable);
        if (items == null)
            this.headerItems = EMPTY_ITEMS;
        else
            this.headerItems = items;
        // Worked out once here, so items added to the list later do not change areAllItemsEnabled.
        this.headersSelectable = checkHeadersSelectable(this.headerItems);
    }

    public int getHeaderCount()
    {
        return this.headerItems.size();
    }

    public boolean isEmpty()
    {
        // Only the wrapped adapter counts, so a list holding extra items alone still reports
        // empty.
        return (this.wrappedAdapter == null) || (this.wrappedAdapter.isEmpty());
    }

    // True when every header item is selectable.
    private boolean checkHeadersSelectable(ArrayList<HeaderGridView.HeaderItem> items)
    {
        boolean selectable = true;
        if (items != null) {
            Iterator<HeaderGridView.HeaderItem> iterator = items.iterator();
            while (iterator.hasNext()) {
                HeaderGridView.HeaderItem item = iterator.next();
                if (!item.isSelectable) {
                    selectable = false;
                    break;
                }
            }

        }
        return selectable;
    }

    public int getCount()
    {
        // Example: 8 wrapped rows and 2 extra items give a count of 10.
        if (this.wrappedAdapter != null) {
            return getHeaderCount() + this.wrappedAdapter.getCount();
        }
        return getHeaderCount();
    }

    public boolean areAllItemsEnabled()
    {
        return (this.wrappedAdapter == null) || ((this.headersSelectable) && (this.wrappedAdapter.areAllItemsEnabled()));
    }

    public boolean isEnabled(int position)
    {
        if (this.wrappedAdapter != null) {
            int i = this.wrappedAdapter.getCount();
            if (position < i)
                return this.wrappedAdapter.isEnabled(position);

            // With 8 wrapped rows, position 9 becomes index 1 of headerItems; getItem and getView
            // map positions the same way.
            position -= i;
        }
        return this.headerItems.get(position).isSelectable;
    }

    public Object getItem(int position)
    {
        if (this.wrappedAdapter != null) {
            int i = this.wrappedAdapter.getCount();
            if (position < i)
                return this.wrappedAdapter.getItem(position);

            position -= i;
        }
        return this.headerItems.get(position).data;
    }

    public long getItemId(int position)
    {
        if ((this.wrappedAdapter != null) && (position < this.wrappedAdapter.getCount())) {
            return this.wrappedAdapter.getItemId(position);
        }
        // Extra items have no adapter id and report -1.
        return -1L;
    }

    public boolean hasStableIds()
    {
        if (this.wrappedAdapter != null) {
            return this.wrappedAdapter.hasStableIds();
        }
        return false;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (this.wrappedAdapter != null) {
            int i = this.wrappedAdapter.getCount();
            if (position < i)
                return this.wrappedAdapter.getView(position, convertView, parent);
			else
			{
				position -=i;
				// An extra item always returns its own stored view and ignores convertView,
				// because each item is a single fixed view.
				return this.headerItems.get(position).view;
			}
        }
        return this.headerItems.get(position).view;
    }

    public int getItemViewType(int position)
    {
        if ((this.wrappedAdapter != null) && (position < this.wrappedAdapter.getCount())) {
            return this.wrappedAdapter.getItemViewType(position);
        }
        // Extra items report -2, a negative type, which the platform list views do not pass to
        // their recycler.
        return -2;
    }

    public int getViewTypeCount()
    {
        if (this.wrappedAdapter != null) {
            // Extra items add no type here because their type is negative.
            return this.wrappedAdapter.getViewTypeCount();
        }
        return 1;
    }

    public void registerDataSetObserver(DataSetObserver observer)
    {
        // Only the wrapped adapter's changes are observed; changing headerItems sends no
        // notification.
        if (this.wrappedAdapter != null)
            this.wrappedAdapter.registerDataSetObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer)
    {
        if (this.wrappedAdapter != null)
            this.wrappedAdapter.unregisterDataSetObserver(observer);
    }

    public Filter getFilter()
    {
        if (this.wrappedFilterable) {
            return ((Filterable)this.wrappedAdapter).getFilter();
        }
        // Null when the wrapped adapter is not Filterable.
        return null;
    }

    public ListAdapter getWrappedAdapter()
    {
        return this.wrappedAdapter;
    }
}
