package com.ct.client.xiaohao.calllog;

import android.view.View;
import android.widget.ExpandableListView;

import com.ct.client.xiaohao.model.BaseModel;

/**
 * Opens the contact dialog for the tapped row and keeps at most one group expanded.
 */
class GroupClickListener implements ExpandableListView.OnGroupClickListener
{
    final CallLogFragment fragment;

    GroupClickListener(CallLogFragment callogfragment)
    {
        this.fragment = callogfragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandablelistview, View view, int i, long l)
    {
        // In search mode, i indexes the search results; otherwise it indexes callLogs.
        if(fragment.adapter.isSearchMode())
            fragment.showDetail((BaseModel)fragment.adapter.getSearchResults().get(i));
        else
            fragment.showDetail((BaseModel)fragment.callLogs.get(i));
        // Example: with group 2 open, tapping 5 collapses 2 and expands 5; tapping 2 again toggles
        // it.
        if(fragment.expandedGroup == -1)
        {
            fragment.listView.expandGroup(i);
            fragment.expandedGroup = i;
        } else
        {
            if(fragment.expandedGroup == i)
            {
                        if(fragment.listView.isGroupExpanded(i))
                            fragment.listView.collapseGroup(i);
                        else
                            fragment.listView.expandGroup(i);
            } else
            {
                fragment.listView.collapseGroup(fragment.expandedGroup);
                fragment.listView.expandGroup(i);
            }
            fragment.expandedGroup = i;
        }
        // Consumed so the list does not also toggle the group itself.
        return true;
    }
}
