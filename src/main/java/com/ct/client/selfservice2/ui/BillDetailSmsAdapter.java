/*
 * Adapts a list of bill detail items to message rows, reading every displayed value from each
 * item's toDisplayMap. Rows reuse inflated views through an SmsItemHolder stored as the view tag.
 * Each item's map must contain icon, phonenum, time and fee. BillDetailItemSms supplies all four,
 * while the call map has no fee and the flow map has no icon or phonenum.
 */
package com.ct.client.selfservice2.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.selfservice2.model.BillDetailItem;

import java.util.List;

public class BillDetailSmsAdapter extends BaseAdapter {
    protected Context context;
    /**
     * Overwritten on every getView call, so it only reflects the row being bound at that moment.
     */
    protected SmsItemHolder holder;
    protected LayoutInflater inflater;
    private List<BillDetailItem> details;

    public BillDetailSmsAdapter(Context context, List<BillDetailItem> details) {
        this.context = context;
        this.details = details;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        holder = null;
        if (convertView == null) {
            holder = new SmsItemHolder();
            convertView = inflater.inflate(R.layout.itemlistview_billdetail_smsitem, null);

            holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.phoneNum = (TextView) convertView.findViewById(R.id.tv_phonenum);
            holder.amount = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.fee = (TextView) convertView.findViewById(R.id.tv_fee);
            convertView.setTag(holder);
        } else {
            holder = (SmsItemHolder) convertView.getTag();
        }
        // toDisplayMap builds a new map on each call, and here it is called once for each of the
        // four values.
        holder.icon.setBackgroundResource(Integer.valueOf(details.get(position).toDisplayMap().get("icon").toString()).intValue());
        holder.phoneNum.setText(details.get(position).toDisplayMap().get("phonenum").toString());
        holder.time.setText(details.get(position).toDisplayMap().get("time").toString());
        // The count text is always the literal "1条". The span covers index 1 to 2, the 条
        // character, and sets it to 9 dp converted to pixels.
        SpannableString amountNumberString = new SpannableString("1条");
        AbsoluteSizeSpan amountNumberSpan = new AbsoluteSizeSpan(DensityUtil.dip2px(context, 9.0f));
        amountNumberString.setSpan(amountNumberSpan, 1, 2, 33);
        holder.amount.setText(amountNumberString);
        String itemFee = details.get(position).toDisplayMap().get("fee").toString();
        SpannableString fee = new SpannableString(itemFee);
        // The same span object is attached to the fee's last character. For SMS items that
        // character is always 元, as in "0.1元".
        fee.setSpan(amountNumberSpan, itemFee.length() - 1, itemFee.length(), 33);
        holder.fee.setText(fee);
        return convertView;
    }

    /**
     * Caches the row's child views so recycled rows skip repeated findViewById lookups.
     */
    class SmsItemHolder {
        TextView amount;
        ImageView icon;
        TextView phoneNum;
        TextView time;
        TextView fee;
    }
}
