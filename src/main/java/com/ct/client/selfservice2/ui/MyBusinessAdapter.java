/*
 * Lists subscribed services: each row shows a service name and, in a container beneath it, one
 * styled TextView per business under that service. Rows are recycled through the holder in the
 * view's tag, and the container is rebuilt on every bind. isEnabled returns false for every
 * position.
 */
package com.ct.client.selfservice2.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.communication.response.model.JfyServiceInfoItem;
import com.ct.client.communication.response.model.JfyServiceInfoServiceItem;

import java.util.List;

public class MyBusinessAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<JfyServiceInfoItem> items;
    private ActionType actionMode = ActionType.SWITCH;
    private PopItemView holder;

    public MyBusinessAdapter(Context context, List<JfyServiceInfoItem> items) {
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
        holder = null;
        if (convertView == null) {
            holder = new PopItemView();
            convertView = inflater.inflate(R.layout.item_listview_mybusiness,
                    null);
            holder.title = (TextView) convertView
                    .findViewById(R.id.tv_servicename);
            holder.container = (LinearLayout) convertView
                    .findViewById(R.id.ll_mybusiness);
            convertView.setTag(holder);
        } else {
            holder = (PopItemView) convertView.getTag();
        }

        JfyServiceInfoItem item = items.get(position);
        holder.title.setText(item.getServiceName());
        // A recycled row still holds the previous service's TextViews, so the container is emptied
        // before it is refilled.
        holder.container.removeAllViews();
        for (JfyServiceInfoServiceItem child : item.getService()) {
            String name = child.getBusinessName();
            // Null or empty business names are skipped, so a service whose names are all blank
            // shows only its title.
            if (name == null || "".equals(name)) {
                continue;
            }

            // A new TextView is created for each name on every bind and styled from
            // business_text_nor.
            TextView text = new TextView(this.context);
            text.setTextAppearance(context, R.style.business_text_nor);

            text.setText(name);
            holder.container.addView(text);
        }

        return convertView;
    }

    // 列表操作类型
    // SWITCH 切换操作
    // DELETE 删除操作
    // EDITOR 编辑操作
    enum ActionType {
        SWITCH, DELETE, EDITOR,
    }

}
