/*
 * List adapter that shows one row per OrderPwdInfo, filling four text views with the order name,
 * id, password and time. Each row is inflated once and then reused: a ViewHolder caching the four
 * TextViews is stored in the row view's tag, so recycled rows skip the findViewById lookups. The
 * count and item lookup read the items list held by reference, so changes made to that list show
 * up after notifyDataSetChanged.
 */
package com.ct.client.myinfo.points.ctpoints;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentarel.client.R;

import java.util.List;

public class OrderPwdAdapter extends BaseAdapter {

  List<OrderPwdInfo> items;
  private LayoutInflater inflater;
  private Context context;
  private ViewHolder holder;

  public OrderPwdAdapter(Context context, List<OrderPwdInfo> items) {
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
    // The row id is just the position, so ids do not stay with an item when the list changes.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    holder = null;
    if (convertView == null) {
      holder = new ViewHolder();
      convertView = inflater.inflate(R.layout.item_listview_orderpwd_info, null);

      holder.orderNameView = (TextView) convertView.findViewById(R.id.tv_order_name);
      holder.orderIdView = (TextView) convertView.findViewById(R.id.tv_order_id);
      holder.orderPwdView = (TextView) convertView.findViewById(R.id.tv_order_pwd);
      holder.orderTimeView = (TextView) convertView.findViewById(R.id.tv_order_time);

      convertView.setTag(holder);
    }
    else {
      // A recycled convertView carries the holder set when it was inflated, so this cast relies on
      // every row view coming from this adapter.
      holder = (ViewHolder) convertView.getTag();
    }
    holder.orderNameView.setText(items.get(position).getOrderName());
    holder.orderIdView.setText(items.get(position).getOrderId());
    holder.orderPwdView.setText(items.get(position).getOrderPwd());
    holder.orderTimeView.setText(items.get(position).getOrderTime());

    return convertView;
  }

  class ViewHolder {
    TextView orderNameView;
    TextView orderIdView;
    TextView orderPwdView;
    TextView orderTimeView;

  }

}
