/*
 * Adapter for a fixed menu list in which each row shows a title and an icon and keeps its content
 * text hidden. Titles and icon resource ids come from two parallel lists indexed by the same
 * position, and rows are recycled through a ViewHolder stored in the row's tag.
 */
package com.ct.client.myinfo.points.ctpoints;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;

import java.util.List;

public class PointListAdapter extends BaseAdapter {

  List<String> titles;
  List<Integer> icons;
  private LayoutInflater inflater;
  private Context context;
  private ViewHolder holder;

  public PointListAdapter(Context context, List<String> titles, List<Integer> icons) {
    this.context = context;
    this.titles = titles;
    this.icons = icons;
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  public int getCount() {
    // The count follows the icon list, while getView also reads titles at that position, so titles
    // must hold at least as many entries as icons or getView throws IndexOutOfBoundsException.
    return icons.size();
  }

  @Override
  public Object getItem(int position) {
    // The item handed out for a position is the title string, not the icon.
    return titles.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    holder = null;
    if (convertView == null) {
      holder = new ViewHolder();
      convertView = inflater.inflate(R.layout.inquiry_list_item, null);

      holder.layout = (RelativeLayout) convertView.findViewById(R.id.layout);
      holder.titleView = (TextView) convertView.findViewById(R.id.inquiry_title);
      holder.contentView = (TextView) convertView.findViewById(R.id.inquiry_content);
      holder.iconView = (ImageView) convertView.findViewById(R.id.inquiry_img);

      convertView.setTag(holder);
    }
    else {
      holder = (ViewHolder) convertView.getTag();
    }
    holder.titleView.setText(titles.get(position));
    holder.iconView.setImageResource(icons.get(position));
    // Content is hidden on every bind, recycled rows included, so the layout's content line stays
    // hidden in this list.
    holder.contentView.setVisibility(View.GONE);

    return convertView;
  }

  class ViewHolder {
    RelativeLayout layout;
    TextView titleView;
    TextView contentView;
    ImageView iconView;

  }

}
