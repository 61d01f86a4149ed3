/*
 * Supplies the rows of a filter popup, one per ChoiceItem, showing its text and a check icon only
 * for selected items. Rows are recycled, and a ViewHolder kept in each row's tag spares repeated
 * view lookups.
 */
package com.ct.client.phonenum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ct.client.R;

public class FilterPopupAdapter extends BaseAdapter {
    private ChoiceItem[] items;
    private LayoutInflater inflater;

    public FilterPopupAdapter(Context context, ChoiceItem[] items) {
        // The array is kept as given, so toggling an item's selected flag shows up on the next
        // redraw without a new adapter.
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A row is inflated only when there is no recycled view to reuse.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent leaves the row without list layout params, which is why
            // they are set below on every call.
            convertView = inflater
                    .inflate(R.layout.popup_phone_filter_item, null);
            viewHolder.icon = (ImageView) convertView
                    .findViewById(R.id.iv_item_icon);
            viewHolder.nameText = (TextView) convertView
                    .findViewById(R.id.tv_item_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each row fills the popup's width and wraps its content in height.
        convertView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        // GONE hides the icon and also removes its space, so unselected rows keep their text
        // aligned.
        viewHolder.icon.setVisibility(items[position].selected ? View.VISIBLE : View.GONE);
        viewHolder.nameText.setText(items[position].text);
        return convertView;
    }

    class ViewHolder {
        ImageView icon;
        TextView nameText;
    }
}
