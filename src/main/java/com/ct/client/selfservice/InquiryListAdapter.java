/*
 * Adapter that binds a list of InquiryItem objects into inquiry_list_item rows for the category
 * list. getView reuses recycled rows through a ViewHolder kept in the row's tag, then picks the
 * icon source per item. An http URL goes to AsyncBitmapLoader with a default placeholder, and
 * anything else uses iconResId. The content line is hidden when empty.
 */
package com.ct.client.selfservice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ct.client.common.AsyncBitmapLoader;

import java.util.List;

/**
 * 分类列表适配器
 */
public class InquiryListAdapter extends BaseAdapter {

    private Context context;
    private ViewHolder holder;
    private LayoutInflater inflater;
    private List<InquiryItem> items;
    private AsyncBitmapLoader imageLoader;

    /**
     * 构造方法
     */
    public InquiryListAdapter(Context context, List<InquiryItem> items) {

        imageLoader = new AsyncBitmapLoader();
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int arg0) {
        return items.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The position doubles as the id.
        return arg0;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        holder = null;
        // A new row is inflated only when no recycled row is passed in; its four child views are
        // looked up once and cached in the holder, so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.inquiry_list_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.inquiry_title);
            holder.contentView = (TextView) convertView.findViewById(R.id.inquiry_content);
            holder.imageView = (ImageView) convertView.findViewById(R.id.inquiry_img);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_arrow);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only a non-null imageUrl containing "http" is loaded remotely; null, "" or any other
        // string falls back to iconResId, so that id must name a drawable.
        if (items.get(index).imageUrl != null && items.get(index).imageUrl.contains("http")) {
            String imageUrl = items.get(index).imageUrl;
            holder.imageView.setTag(imageUrl);
            // Loading, empty-URI and failed loads all show img_default.
            DisplayImageOptions options = AsyncBitmapLoader.createDisplayOptions().
                    showImageOnLoading(R.drawable.img_default).
                    showImageForEmptyUri(R.drawable.img_default).
                    showImageOnFail(R.drawable.img_default).
                    build();
            imageLoader.displayImage(imageUrl, holder.imageView, options, null);
        } else {
            holder.imageView.setImageDrawable(context.getResources().getDrawable(items.get(index).iconResId));
        }
        holder.titleView.setText(items.get(index).title);
        // Empty content hides the line with GONE so the row closes up; content must be non-null
        // because length() is called on it.
        if (items.get(index).content.length() > 0) {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(items.get(index).content);
        } else {
            holder.contentView.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView titleView;
        TextView contentView;
        ImageView imageView;
        ImageView arrowView;
    }
}
