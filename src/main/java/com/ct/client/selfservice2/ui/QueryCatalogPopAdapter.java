/*
 * Adapts a mixed list for the catalog popup, drawing each entry through WidgetQueryPopItem and
 * highlighting the one at selectedPosition. ShortcutItem, LinkShortcutItem and String entries each
 * go to their own show method. An entry of any other type leaves the recycled widget as it was.
 */
package com.ct.client.selfservice2.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zentarel.client.R;
import com.ct.client.selfservice2.widget.WidgetQueryPopItem;
import com.ct.client.widget.item.LinkShortcutItem;
import com.ct.client.widget.item.ShortcutItem;

import java.util.List;

public class QueryCatalogPopAdapter extends BaseAdapter {
    protected PopItemHolder holder;

    protected Context context;
    protected List<Object> items;
    protected LayoutInflater inflater;
    /**
     * Starts at 0, so the first entry is highlighted until setSelectedPosition is called. An index
     * outside the list highlights nothing.
     */
    private int selectedPosition = 0;

    public QueryCatalogPopAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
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

    /**
     * Only stores the index. Visible rows redraw with the new highlight only after the adapter
     * notifies its view, for example through notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A shared field reset on every call, so it only describes the row currently being bound.
        holder = null;
        if (convertView == null) {
            holder = new PopItemHolder();
            convertView = inflater.inflate(R.layout.item_listview_querycatelog_popwindow, null);

            holder.item = (WidgetQueryPopItem) convertView.findViewById(R.id.item);
            convertView.setTag(holder);
        } else {
            holder = (PopItemHolder) convertView.getTag();
        }
        Object obj = items.get(position);
        if (obj instanceof ShortcutItem) {
            // The highlight is recomputed for each bound row, so a recycled view that was
            // highlighted is cleared when reused at another position.
            holder.item.showBitmapItemHighlighted((ShortcutItem) obj,
                    (selectedPosition == position));
        } else if (obj instanceof LinkShortcutItem) {
            holder.item.showUrlItemHighlighted((LinkShortcutItem) obj,
                    (selectedPosition == position));
        } else if (obj instanceof String) {
            holder.item.showTextItemHighlighted((String) obj, (selectedPosition == position));
        }
        return convertView;
    }

    class PopItemHolder {
        WidgetQueryPopItem item;
    }
}
