/*
 * Binds a list of InquiryItem entries to the rows of a list view. Each row's views are looked up
 * once and kept in a ViewHolder stored as the row's tag, which is read back when the list reuses
 * the row. A row's icon comes from a drawable resource, or for an http address from
 * AsyncBitmapLoader, which shows a default image while loading, for an empty address and on
 * failure.
 */
package com.ct.client.selfservice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.AsyncBitmapLoader;

import java.util.List;

public class InquiryAdapter extends BaseAdapter {
    private Context context;
    /**
     * Reset at the start of each getView call, this field holds only the holder of the row being
     * bound and carries nothing between rows.
     */
    private ViewHolder holder;
    private AsyncBitmapLoader imageLoader = new AsyncBitmapLoader();
    private List<InquiryItem> items;
    private LayoutInflater inflater;

    class ViewHolder {
        ImageView icon;
        TextView title;
        TextView content;
        ImageView arrow;
    }

    public InquiryAdapter(Context context, List<InquiryItem> list) {
        this.context = context;
        this.items = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The adapter reads the list passed to its constructor directly, so size and order are
        // taken at call time.
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and not item identity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.holder = null;
        // A new row is inflated only when the list supplies no recycled view; otherwise the holder
        // saved on the recycled row is used again.
        if (convertView == null) {
            this.holder = new ViewHolder();
            convertView = this.inflater.inflate(R.layout.inquiry_list_item, null);
            this.holder.title = (TextView) convertView.findViewById(R.id.inquiry_title);
            this.holder.content = (TextView) convertView.findViewById(R.id.inquiry_content);
            this.holder.icon = (ImageView) convertView.findViewById(R.id.inquiry_img);
            this.holder.arrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
            convertView.setTag(this.holder);
        } else {
            this.holder = (ViewHolder) convertView.getTag();
        }
        // Items with a null imageUrl, or one without "http", use the iconResId drawable, so such items
        // need a valid nonzero iconResId.
        if (this.items.get(position).imageUrl == null || !this.items.get(position).imageUrl.contains("http")) {
            this.holder.icon.setImageDrawable(this.context.getResources().getDrawable(this.items.get(position).iconResId));
        } else {
            String url = this.items.get(position).imageUrl;
            this.holder.icon.setTag(url);
            com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions = this.imageLoader.createDisplayOptions().showImageOnLoading(R.drawable.img_default).showImageForEmptyUri(R.drawable.img_default).showImageOnFail(R.drawable.img_default).build();
            this.imageLoader.displayImage(url, this.holder.icon, displayOptions, null);
        }
        this.holder.title.setText(this.items.get(position).title);
        // content must be non-null. Rows are reused, so visibility is set on both branches; an
        // empty content hides the content line.
        if (this.items.get(position).content.length() > 0) {
            this.holder.content.setVisibility(View.VISIBLE);
            this.holder.content.setText(this.items.get(position).content);
        } else {
            this.holder.content.setVisibility(View.GONE);
        }
        return convertView;
    }
}
