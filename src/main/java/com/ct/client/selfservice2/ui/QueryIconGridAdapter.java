/*
 * Fills a grid with WidgetHomeIcon cells for ShortcutItem and LinkShortcutItem entries, passing
 * the iconMode fixed at construction to every bind. Unlike CachedQueryGridAdapter, it recycles
 * convertView through an IconHolder tag and rebinds on every call.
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

import java.util.List;

public class QueryIconGridAdapter extends BaseAdapter {
    protected IconHolder holder;

    protected Context context;
    protected List<Object> items;
    protected LayoutInflater inflater;
    /**
     * Passed unchanged to bindItem and bindLinkItem for every cell.
     */
    private int iconMode;

    public QueryIconGridAdapter(Context context, List<Object> items, int iconMode) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.iconMode = iconMode;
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
        // A shared field reset on each call, so it only refers to the cell currently being bound.
        holder = null;
        if (convertView == null) {
            holder = new IconHolder();
            convertView = inflater.inflate(R.layout.itemgridview_query, null);

            holder.icon = (WidgetHomeIcon) convertView.findViewById(R.id.item);

            convertView.setTag(holder);
        } else {
            holder = (IconHolder) convertView.getTag();
        }
        // Entries of other types are not bound, so a recycled cell keeps whatever item it showed
        // before.
        Object obj = items.get(position);
        if (obj instanceof ShortcutItem) {
            holder.icon.bindItem((ShortcutItem) obj, iconMode);
        } else if (obj instanceof LinkShortcutItem) {
            holder.icon.bindLinkItem((LinkShortcutItem) obj, iconMode);
        }
        return convertView;
    }

    class IconHolder {
        WidgetHomeIcon icon;
    }
}
