/*
 * Adapts a list of MenuItem2 entries to rows that show each entry's icon and title. It inflates
 * services_added_list_item only when no recycled row is passed in.
 */
package com.ct.client.selfservice.productoffer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.recharge.MenuItem2;

import java.util.ArrayList;
import java.util.List;

public class ServiceListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<MenuItem2> services = new ArrayList<MenuItem2>();;

    public ServiceListAdapter(Context context, List<MenuItem2> itemList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        // The caller's list reference is kept as given and replaces the empty list made at the
        // field, so getCount and getView read the caller's list directly.
        this.services = itemList;
    }

    @Override
    public int getCount() {
        return services.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Recycled rows are reused as they are, and the lookups below rebind both the icon and the
        // title for every position, so no earlier row's content stays visible.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.services_added_list_item, null);

        }

        TextView nameTextView = (TextView) convertView.findViewById(R.id.service_name);

        ImageView pic =(ImageView) convertView.findViewById(R.id.service_pic);

        // iconRes is used as a drawable resource id, and title becomes the row text.
        Drawable drawable = this.context.getResources().getDrawable(services.get(position).iconRes);
        
        pic.setImageDrawable(drawable );
        nameTextView.setText(services.get(position).title);

        return convertView;
    }



}
