/*
 * Shows one bar per PackageInfo2 with its name, marking the bar selected when isSelected is true;
 * rows read straight from the list handed to the constructor.
 */
package com.ct.client.promotion.pkg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.promotion.pkg.model.PackageInfo2;

import java.util.List;

public class PackageBarAdapter extends BaseAdapter {

    private List<PackageInfo2> items;
    private Context context;
    private LayoutInflater inflater;

    public PackageBarAdapter(Context context, List<PackageInfo2> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Null is returned for positions at or beyond the list size.
        return (items != null && items.size() > position) ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PackageBarAdapter.ViewHolder holder;
        // Inflates a row only when no recycled view is offered, keeping its views in a ViewHolder
        // tag for reuse.
        if (convertView == null) {
            holder = new PackageBarAdapter.ViewHolder();
            convertView = inflater.inflate(R.layout.view_package_bar, null);
            holder.packageText = (TextView) convertView.findViewById(R.id.textPackage);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.layoutPackageBar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PackageInfo2 info = items.get(position);
        // Set on every bind so a reused row drops the selection state of the item it showed
        // before.
        holder.layout.setSelected(info.isSelected());
        holder.packageText.setText(info.getName());
        return convertView;
    }

    /**
     * Caches the bar's layout and text view.
     */
    private class ViewHolder {
        RelativeLayout layout;
        TextView packageText;
    }
}
