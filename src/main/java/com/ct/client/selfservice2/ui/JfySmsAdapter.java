/*
 * Lists message allowance entries, one row per JfySmsInfoItem, showing its name and a usage bar
 * fed from the accumulated and balance amounts. Rows reuse inflated views through an SmsRowHolder
 * tag. A row whose amounts cannot be parsed keeps its text but hides the bar.
 */
package com.ct.client.selfservice2.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.communication.response.model.JfySmsInfoItem;
import com.ct.client.widget.PackageUsedProgressBar;

import java.util.List;

public class JfySmsAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<JfySmsInfoItem> smsInfos;

    public JfySmsAdapter(Context context, List<JfySmsInfoItem> smsInfos) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.smsInfos = smsInfos;
    }

    @Override
    public int getCount() {
        return this.smsInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return this.smsInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SmsRowHolder holder;
        if (convertView == null) {
            holder = new SmsRowHolder();
            convertView = this.inflater.inflate(R.layout.item_listview_sms, null);

            holder.text = (TextView) convertView.findViewById(R.id.tv_sms);
            holder.progressBar = (PackageUsedProgressBar) convertView.findViewById(R.id.pb_sms);

            convertView.setTag(holder);
        } else {
            holder = (SmsRowHolder) convertView.getTag();
        }
        Logger.d("1111", "" + position);
        holder.text.setText(this.smsInfos.get(position).getAmountName());
        try {
            // Both amounts arrive as strings. If either is null or not numeric, the exception is
            // caught and this row's bar is hidden.
            holder.progressBar.setUsage(Double.parseDouble(this.smsInfos.get(position).getAccAmount()), Double.parseDouble(this.smsInfos.get(position).getBalanceAmount()), "条", 0, 0);
            // Visibility is set on both paths because a recycled row may still carry a hidden bar
            // from an earlier item. This makes the bar reappear when the data is valid.
            holder.progressBar.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            // INVISIBLE rather than GONE keeps the bar's space, so rows stay the same height
            // whether or not the bar shows.
            holder.progressBar.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    class SmsRowHolder {
        PackageUsedProgressBar progressBar;
        TextView text;

        SmsRowHolder() {
        }
    }
}
