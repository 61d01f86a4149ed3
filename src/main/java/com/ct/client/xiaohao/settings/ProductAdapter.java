/*
 * Shows renewal products one per row, each with a name, a description and a highlighted background
 * when selected. It keeps its own copy of the items, and updateItems replaces that copy and
 * redraws. Selection lives in each item's isSelected flag, which getView only reads.
 */
package com.ct.client.xiaohao.settings;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.communication.response.model.XhProductInfoTctypeTcmxKxbItem;
import com.ct.client.promotion.BasePromotionFragment;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends BaseAdapter
{

    private LayoutInflater inflater;
    private Context context;
    /**
     * Public and read directly from outside; after an item's isSelected is changed,
     * notifyDataSetChanged must be called for the rows to redraw.
     */
    public List<XhProductInfoTctypeTcmxKxbItem> items;

    public Object getItem(int position)
    {
        return getItemAt(position);
    }

    /**
     * Copies the given list, so later changes to the caller's list do not show here; items must
     * not be null, since addAll on null throws a NullPointerException.
     */
    public ProductAdapter(Context context, List<XhProductInfoTctypeTcmxKxbItem> items)
    {
        this.context = context;
        this.items = new ArrayList();
        this.items.addAll(items);
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Clears and refills the adapter's private list, so the caller's list is never held; a null
     * argument empties the rows.
     */
    public void updateItems(List<XhProductInfoTctypeTcmxKxbItem> items)
    {
        if(items == null)
            items = new ArrayList();
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public int getCount()
    {
        return this.items.size();
    }

    public XhProductInfoTctypeTcmxKxbItem getItemAt(int index)
    {
        return this.items.get(index);
    }

    /**
     * The position doubles as the id, so an id can point at a different item after updateItems.
     */
    public long getItemId(int index)
    {
        return index;
    }

    /**
     * Reuses the ViewHolder kept in a recycled row's tag, or inflates xh_renew_num_one and caches
     * its three text views; index must lie in 0..getCount()-1.
     */
    public View getView(int index, View v, ViewGroup vg)
    {
        ViewHolder holder;
        if(v == null)
        {
            holder = new ViewHolder();
            v = inflater.inflate(R.layout.xh_renew_num_one, vg, false);
            holder.nameText = (TextView)BasePromotionFragment.findViewOf(v, R.id.tv_renew_title);
            holder.priceText = (TextView)BasePromotionFragment.findViewOf(v, R.id.tv_renew_price);
            holder.smsText = (TextView)BasePromotionFragment.findViewOf(v, R.id.tv_renew_sms);
            v.setTag(holder);
        } else
        {
            holder = (ViewHolder)v.getTag();
        }
        XhProductInfoTctypeTcmxKxbItem item = getItemAt(index);
        holder.nameText.setText(item.name);
        // The description goes in the field that the shared row layout names tv_renew_price.
        holder.priceText.setText(item.description);
        // The sms line of this layout is never shown for products.
        holder.smsText.setVisibility(View.GONE);
        if(item.isSelected)
        {
            v.setBackgroundResource(R.drawable.xh_bg_number_sel);
            // White text on the selected background. Both branches set the
            // background and the colour so a recycled row does not keep the other state.
            holder.nameText.setTextColor(Color.WHITE);
        } else
        {
            v.setBackgroundResource(R.drawable.xh_bg_number_nor);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.xh_gray2));
        }
        return v;
    }

    class ViewHolder
    {

        TextView nameText;
        TextView priceText;
        TextView smsText;

    }
}
