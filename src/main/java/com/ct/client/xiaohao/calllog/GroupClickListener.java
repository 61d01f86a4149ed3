/*
 * Handles taps on call-log groups. Each tap opens the contact dialog for the tapped entry, and
 * fragment.expandedGroup tracks the expanded group so that taps leave one group open at a time.
 */
package com.ct.client.xiaohao.calllog;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener
{
    final CallLogFragment fragment;

    GroupClickListener(CallLogFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id)
    {
        // In search mode, groupPosition indexes the search results; otherwise it indexes callLogs.
        if(fragment.adapter.isSearchMode())
            fragment.showDetail(fragment.adapter.getSearchResults().get(groupPosition));
        else
            fragment.showDetail(fragment.callLogs.get(groupPosition));
        // On the first tap, expand the group and remember it.
        if(fragment.expandedGroup == -1)
        {
            fragment.listView.expandGroup(groupPosition);
            fragment.expandedGroup = groupPosition;
        } else
        {
            // Tapping the remembered group toggles it, while tapping another group collapses the
            // remembered one first. Example: with group 2 expanded, tapping 5 collapses 2, expands
            // 5 and records 5.
            if(fragment.expandedGroup == groupPosition)
            {
                        if(fragment.listView.isGroupExpanded(groupPosition))
                            fragment.listView.collapseGroup(groupPosition);
                        else
                            fragment.listView.expandGroup(groupPosition);
            } else
            {
                fragment.listView.collapseGroup(fragment.expandedGroup);
                fragment.listView.expandGroup(groupPosition);
            }
            fragment.expandedGroup = groupPosition;
        }
        // Returning true stops ExpandableListView's own expand/collapse toggle, which would undo
        // the changes above.
        return true;
    }
}
