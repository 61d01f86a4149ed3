/*
 * Feeds a ListView from a mixed list holding MenuItem and NewsMenuItem objects, binding each row
 * through a cached ViewHolder. Fixed items show a local icon, an optional toast icon and a badge,
 * while news items show a web icon loaded from a URL and a new marker. Row clicks are bound again
 * on every getView call, to SideMenuItemClickListener or NewsItemClickListener. Both get this
 * adapter for its context and its tracking method.
 */
package com.ct.client.sidemenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.TrackingHelper;
import com.ct.client.widget.AsyncLoadImage;

import java.util.List;

public class SideMenuAdapter extends BaseAdapter
{
  Context context;
  private List<Object> items;
  private LayoutInflater inflater;

  public SideMenuAdapter(Context context, List<Object> items)
  {
    this.context = context;
    this.inflater = LayoutInflater.from(this.context);
    this.items = items;
  }

  @Override
  public int getCount()
  {
    // The count follows the list object passed to the constructor, so changes to it show after
    // notifyDataSetChanged.
    return this.items.size();
  }

  @Override
  public Object getItem(int position)
  {
    return null;
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    ViewHolder holder;
    // Child views are inflated and looked up only for a new row; a recycled row reuses the holder
    // stored as its tag.
    if (convertView == null)
    {
      holder = new ViewHolder();
      convertView = this.inflater.inflate(R.layout.item_listview_sliding_menu, null);
      holder.body = convertView.findViewById(R.id.body);
      holder.icon = ((ImageView)convertView.findViewById(R.id.iv_icon));
      holder.webIcon = ((AsyncLoadImage)convertView.findViewById(R.id.iv_icon_web));
      holder.text = ((TextView)convertView.findViewById(R.id.tv_text));
      holder.toastIcon = ((ImageView)convertView.findViewById(R.id.iv_toast));
      holder.newNum = ((TextView)convertView.findViewById(R.id.tv_new_num));
      convertView.setTag(holder);
    }
    else
    {
      holder = (ViewHolder)convertView.getTag();
    }

    Object item = items.get(position);
    if (item instanceof MenuItem) {
      // Each branch sets the visibility of both icons, because a recycled row may last have shown
      // the other item type.
      holder.icon.setVisibility(View.VISIBLE);
      holder.webIcon.setVisibility(View.GONE);
      holder.icon.setImageResource(((MenuItem)item).iconRes);
      holder.text.setText(((MenuItem)item).title);
      holder.toastIcon.setVisibility(((MenuItem)item).toastVisible ? View.VISIBLE : View.GONE);
      // A badge count of 0 hides the number; otherwise it is shown as plain text, e.g. 7 becomes
      // "7".
      holder.newNum.setVisibility(((MenuItem)item).badgeCount > 0 ? View.VISIBLE : View.GONE);
      holder.newNum.setText(new StringBuilder().append("").append(((MenuItem)item).badgeCount).toString());
      holder.body.setOnClickListener(new SideMenuItemClickListener(this, (MenuItem)item));
    } else if (item instanceof NewsMenuItem) {
      // INVISIBLE keeps the local icon's layout space while the web icon is shown.
      holder.icon.setVisibility(View.INVISIBLE);
      holder.webIcon.setVisibility(View.VISIBLE);
      holder.toastIcon.setVisibility(((NewsMenuItem)item).isNew ? View.VISIBLE : View.GONE);
      holder.webIcon.loadImage(((NewsMenuItem)item).iconUrl);
      holder.text.setText(((NewsMenuItem)item).title);
      holder.newNum.setVisibility(View.GONE);
      holder.body.setOnClickListener(new NewsItemClickListener(this, item));
    }

    return convertView;
  }

  /**
   * NewsItemClickListener calls this to record a row's title; it forwards the label to
   * TrackingHelper.
   */
  final void showToast(String label)
  {
    TrackingHelper.trackUserInfoBtnClick(label);
  }

  class ViewHolder
  {
    View body;
    ImageView icon;
    AsyncLoadImage webIcon;
    TextView text;
    ImageView toastIcon;
    TextView newNum;

    ViewHolder()
    {
    }
  }
}
