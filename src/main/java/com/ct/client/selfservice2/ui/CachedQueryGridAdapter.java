/*
 * Supplies grid cells for a mixed list of shortcut items, building each position's view once and
 * returning that same view whenever the position is requested again. positionCache and viewCache
 * are parallel lists: index i of one matches index i of the other. convertView is ignored, and
 * once the cache is full the oldest pair is dropped before a new view is added.
 */
package com.ct.client.selfservice2.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zentarel.client.R;
import com.ct.client.widget.WidgetHomeIcon;
import com.ct.client.widget.item.LinkShortcutItem;
import com.ct.client.widget.item.ShortcutItem;

import java.util.ArrayList;
import java.util.List;

public class CachedQueryGridAdapter extends BaseAdapter {

    private ArrayList<Object> historyItems = new ArrayList<Object>();

    protected List<Object> items;

    private Context context;

    LayoutInflater inflater;

    List<Integer> positionCache = new ArrayList<Integer>();// position

    List<View> viewCache = new ArrayList<View>();// view

    public CachedQueryGridAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        if (!positionCache.contains(position)) {
            // The size check runs before adding, so the cache peaks at 51 entries. At 51, the
            // oldest pair is removed and the new pair brings it back to 51.
            if (positionCache.size() > 50) {
                positionCache.remove(0);
                viewCache.remove(0);
            }

            v = inflater.inflate(R.layout.itemgridview_query, null);
            WidgetHomeIcon icon = (WidgetHomeIcon) v.findViewById(R.id.item);
            Object obj = items.get(position);
            if (obj instanceof ShortcutItem) {
                // The mode argument is fixed at 1 here, whereas QueryIconGridAdapter takes it from
                // its caller. Items of other types leave the icon unbound.
                icon.bindItem((ShortcutItem) obj, 1);
            } else if (obj instanceof LinkShortcutItem) {
                icon.bindLinkItem((LinkShortcutItem) obj, 1);
            }

            positionCache.add(position);
            viewCache.add(v);
        } else {
            // Cached views are returned without rebinding, so a change to items at a cached
            // position does not show until that entry is evicted.
            v = viewCache.get(positionCache.indexOf(position));
        }

        return v;
    }
}
