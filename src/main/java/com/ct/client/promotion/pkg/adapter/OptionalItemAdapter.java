/*
 * Lists optional package items for selection. Each row shows the item's name, and its title and
 * layout are drawn as selected when isCheck is true. The adapter reads from the list given to its
 * constructor, so toggling isCheck and calling notifyDataSetChanged redraws the choice.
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
import com.ct.client.communication.response.model.QryPackageUniItemOptionalItem;

import java.util.List;

public class OptionalItemAdapter extends BaseAdapter {

    private List<QryPackageUniItemOptionalItem> items;
    private Context context;
    private LayoutInflater inflater;

    public OptionalItemAdapter(Context context, List<QryPackageUniItemOptionalItem> items) {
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
        // Out-of-range positions yield null rather than an exception.
        return (items != null && items.size() > position) ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OptionalItemAdapter.ViewHolder holder;
        // New rows are inflated once and their views cached in a ViewHolder stored as the view
        // tag; recycled rows reuse it.
        if (convertView == null) {
            holder = new OptionalItemAdapter.ViewHolder();
            convertView = inflater.inflate(R.layout.view_select_flow_item, null);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.layoutTitle);
            holder.flowTitle = (TextView) convertView.findViewById(R.id.textFlowTitle);
            holder.centerTitle = (TextView) convertView.findViewById(R.id.textCenterTitle);
            holder.centerText = (TextView) convertView.findViewById(R.id.textCenter);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        QryPackageUniItemOptionalItem item = items.get(position);
        // Selected state is reset on every bind, so a recycled row never keeps the check mark of a
        // previous item.
        holder.flowTitle.setSelected(item.isCheck());
        holder.layout.setSelected(item.isCheck());
        holder.flowTitle.setText(item.getName());
        return convertView;
    }

    /**
     * Holds the row's looked-up child views.
     */
    private class ViewHolder {
        RelativeLayout layout;
        TextView flowTitle;
        TextView centerTitle;
        TextView centerText;
    }
}
