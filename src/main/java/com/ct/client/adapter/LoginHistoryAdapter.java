/*
 * Shows past login accounts as rows with the phone number and a clear button. Rows come from the
 * inherited list, which starts empty and is filled through replaceAll, appendItems or swapItems. A
 * clear tap only reports the row position to OnDeleteListener; removing the item and refreshing is
 * left to that listener.
 */
package com.ct.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.model.AccountInfo;

public class LoginHistoryAdapter extends BaseListAdapter<AccountInfo> {
    private OnDeleteListener listener;

    private LayoutInflater inflater = null;

    public LoginHistoryAdapter(Context context, OnDeleteListener listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.view_login_history_item, null);
            holder.valueView = (TextView) convertView.findViewById(R.id.tvValue);
            holder.clearButton = (ImageView) convertView.findViewById(R.id.ivClear);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AccountInfo info = getItem(position);
        holder.valueView.setText(info.getPhoneNum());
        // A new listener is bound on each getView because rows are recycled and must report their
        // current position.
        holder.clearButton.setOnClickListener(new DeleteClickListener(position));
        return convertView;
    }

    private class ViewHolder {
        TextView valueView;
        ImageView clearButton;
    }

    private class DeleteClickListener implements View.OnClickListener {
        /**
         * Captured at bind time, so it stays correct only until the list changes;
         * notifyDataSetChanged triggers a rebind that refreshes it.
         */
        private int position;

        public DeleteClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // With no listener, a tap does nothing.
            if (listener != null) {
                listener.onItemDeleted(position);
            }
        }
    }

    public interface OnDeleteListener {
        void onItemDeleted(int position);
    }
}
