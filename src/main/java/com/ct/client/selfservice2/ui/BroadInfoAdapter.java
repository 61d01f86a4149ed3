/*
 * Lists broadband accounts, one row per item showing the account name, the broadband number and
 * the amount followed by 元. Rows are recycled through a BroadInfoViewHolder kept in each view's
 * tag. isEnabled returns false for every position, so no row can be selected or clicked.
 */
package com.ct.client.selfservice2.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.communication.response.model.JfyBoardInfoItem;

import java.util.List;

public class BroadInfoAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<JfyBoardInfoItem> items;
    private BroadInfoViewHolder holder;

    public BroadInfoAdapter(Context context, List<JfyBoardInfoItem> items){
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder field only serves the current call; the lasting per-row copy is the view's
        // tag, which is set only when a new row is inflated.
        holder = null;
        if(convertView == null){
            holder = new BroadInfoViewHolder();
            convertView = inflater.inflate(R.layout.item_listview_broadinfo,null);
            holder.userName = (TextView) convertView.findViewById(R.id.tv_username);
            holder.broadNumber = (TextView) convertView.findViewById(R.id.tv_broadnum);
            holder.broadAmount = (TextView) convertView.findViewById(R.id.tv_broadamount);
            convertView.setTag(holder);
        }else{
            holder = (BroadInfoViewHolder) convertView.getTag();
        }

        JfyBoardInfoItem item = items.get(position);
        holder.userName.setText(item.accountName);
        holder.broadNumber.setText(item.broadNumber);
        // String concatenation turns a null amount into "null元" instead of throwing.
        holder.broadAmount.setText(item.broadAmount + "元");

        return convertView;
    }

}
