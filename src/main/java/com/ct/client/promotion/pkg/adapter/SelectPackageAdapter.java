/*
 * Lists package plans by name, highlighting the row whose QryPackageUni is checked. It reads the
 * list passed to its constructor, so changing isCheck on those items and calling
 * notifyDataSetChanged moves the highlight.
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
import com.ct.client.communication.response.model.QryPackageUni;

import java.util.List;

/**
 * <p>description:选择套餐方案 adapter </p>
 */
public class SelectPackageAdapter extends BaseAdapter {

    private Context context;
    private List<QryPackageUni> items;
    private LayoutInflater inflater;

    public SelectPackageAdapter(Context context, List<QryPackageUni> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end return null instead of throwing.
        return (items != null && items.size() > position) ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A missing convertView means a fresh row: inflate it and keep its views in a ViewHolder
        // tag so later binds skip lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.view_select_pacakage_item, null);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.layoutTitle);
            holder.contentText = (TextView) convertView.findViewById(R.id.textContent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        QryPackageUni item = items.get(position);
        // Applied on every bind, so a recycled row loses any highlight from the item it last
        // displayed.
        holder.layout.setSelected(item.isCheck());
        holder.contentText.setText(item.getPackageName());
        return convertView;
    }

    /**
     * Caches the row layout and its text view.
     */
    private class ViewHolder {
        RelativeLayout layout;
        TextView contentText;
    }
}
