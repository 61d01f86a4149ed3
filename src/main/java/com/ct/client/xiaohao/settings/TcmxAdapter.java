/*
 * Shows package items one per row, each with a type name, a detail name, an optional sms line and
 * a highlighted background when selected. It holds the caller's list object itself rather than a
 * copy, so updateItems empties and refills that same list, and the caller sees every change.
 */
package com.ct.client.xiaohao.settings;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.communication.response.model.XhProductInfoTctypeTcmxItem;
import com.ct.client.promotion.BasePromotionFragment;

import java.util.ArrayList;
import java.util.List;

public class TcmxAdapter extends BaseAdapter
{

    private LayoutInflater inflater;
    private Context context;
    /**
     * The very list the constructor received; notifyDataSetChanged must follow any change made to
     * it from outside.
     */
    public List<XhProductInfoTctypeTcmxItem> items;

    public Object getItem(int position)
    {
        return getItemAt(position);
    }

    /**
     * items is stored as given and must not be null, since getCount, getItemAt and updateItems use
     * it directly.
     */
    public TcmxAdapter(Context context, List<XhProductInfoTctypeTcmxItem> items)
    {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * A null argument empties the rows. Because this.items is cleared before adding, passing the
     * adapter's own list leaves it empty: with three items held, updateItems(items) clears them
     * and then adds nothing.
     */
    public void updateItems(List<XhProductInfoTctypeTcmxItem> items)
    {
        if(items == null)
            items = new ArrayList();
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public int getCount()
    {
        return items.size();
    }

    public XhProductInfoTctypeTcmxItem getItemAt(int index)
    {
        return items.get(index);
    }

    /**
     * The position doubles as the id, so an id can point at a different item after updateItems.
     */
    public long getItemId(int index)
    {
        return index;
    }

    /**
     * Reuses the ViewHolder kept in a recycled row's tag, or inflates the shared xh_renew_num_one
     * layout and caches its three text views; index must lie in 0..getCount()-1.
     */
    public View getView(int index, View v, ViewGroup vg)
    {
        ViewHolder holder;
        if(v == null)
        {
            holder = new ViewHolder();
            v = inflater.inflate(R.layout.xh_renew_num_one, vg, false);
            holder.nameText = (TextView)BasePromotionFragment.findViewOf(v, R.id.tv_renew_title);
            holder.descText = (TextView)BasePromotionFragment.findViewOf(v, R.id.tv_renew_price);
            holder.smsText = (TextView)BasePromotionFragment.findViewOf(v, R.id.tv_renew_sms);
            v.setTag(holder);
        } else
        {
            holder = (ViewHolder)v.getTag();
        }
        XhProductInfoTctypeTcmxItem item = getItemAt(index);
        holder.nameText.setText(item.tcTypeName);
        // The detail name goes in the field that the shared row layout names tv_renew_price.
        holder.descText.setText(item.tcMxname);
        // The sms line shows only when tsSpName is non-empty; both cases are set every time
        // because rows are recycled.
        if(TextUtils.isEmpty(item.tsSpName))
        {
            holder.smsText.setVisibility(View.GONE);
        } else
        {
            holder.smsText.setVisibility(View.VISIBLE);
            holder.smsText.setText(item.tsSpName);
        }
        if(item.isSelected)
        {
            v.setBackgroundResource(R.drawable.xh_bg_number_sel);
            // White text on the selected background. Both branches set the colour so a
            // recycled row does not keep the other state.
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
        TextView descText;
        TextView smsText;

    }
}
