/*
 * Builds one card per combo product for ComboProductFragment's list. The adapter reads directly
 * from the list passed to its constructor, so items the fragment appends appear after
 * notifyDataSetChanged. Each card cycles through three backgrounds and shows the name, the
 * discount info and a highlighted price. It also loads the product icon and shows a discount badge
 * only when the item has a badge URL.
 */
package com.ct.client.promotion.pkg.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zentarel.client.R;
import com.ct.client.common.AsyncBitmapLoader;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.model.ComboPrdListItem;
import com.ct.client.widget.AsyncLoadImage;

import java.util.List;

public class ComboPrdAdapter extends BaseAdapter {

    /** Adapter的总览对象列表 */
    private List<ComboPrdListItem> items;

    private Context context;

    private LayoutInflater inflater;

    private AsyncBitmapLoader imageLoader;
    private DisplayImageOptions imageOptions;
    /**
     * Row backgrounds are chosen by position % 3, so positions 0, 1 and 2 use these in order and
     * position 3 starts again with the first.
     */
    private int[] backgrounds = {
            R.drawable.itembackground1, R.drawable.itembackground, R.drawable.itembackground2
    };

    public ComboPrdAdapter(Context context, List<ComboPrdListItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        imageLoader = new AsyncBitmapLoader();
        imageOptions = AsyncBitmapLoader.createDisplayOptions().build();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing for a position past the end of the list.
        return (items != null && items.size() > position) ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row keeps its ViewHolder in the view tag, so findViewById runs only when a
        // row is first inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.view_discount_package_item, null);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.layout);
            holder.asyncImage = (AsyncLoadImage) convertView.findViewById(R.id.asyncLoadImage);
            holder.titleText = (TextView) convertView.findViewById(R.id.textTitle);
            holder.descText = (TextView) convertView.findViewById(R.id.textDesc);
            holder.priceText = (TextView) convertView.findViewById(R.id.textPrice);
            holder.discountImage = (ImageView) convertView.findViewById(R.id.imageDiscount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ComboPrdListItem item = items.get(position);
        // 设置背景
        holder.layout.setBackgroundResource(backgrounds[position % 3]);
        holder.titleText.setText(item.name);
        holder.descText.setText(item.disInfo);
        holder.priceText.setText(buildPriceSpan(item.disPrice));
        // Visibility is set in both branches because a recycled row may still show a badge from an
        // earlier item.
        if (StringUtils.isEmpty(item.disIcoUrl)) {
            holder.discountImage.setVisibility(View.GONE);
        } else {
            holder.discountImage.setVisibility(View.VISIBLE);
            imageLoader.displayImage(item.disIcoUrl, holder.discountImage, imageOptions, null);
        }
        holder.asyncImage.loadImage(item.iconUrl);
        return convertView;
    }

    private Spannable buildPriceSpan(String price) {
        // The price is wrapped in a two-character prefix and a suffix, and the spans cover only
        // the price itself; for price "100" they cover indices 2 to 5.
        Spannable span = new SpannableString("预存" + price + "元起");
        span.setSpan(new AbsoluteSizeSpan((int) context.getResources().getDimension(
                R.dimen.discountPackageSpannableSize)), 2, price.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 0xFFFF0000 is opaque red in Android's ARGB colour format.
        span.setSpan(new ForegroundColorSpan(0xFFFF0000), 2, price.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return span;
    }

    /**
     * Caches a row's child views so rebinding a recycled row skips view lookups.
     */
    private class ViewHolder {
        RelativeLayout layout;
        AsyncLoadImage asyncImage;
        TextView titleText;
        TextView descText;
        TextView priceText;
        ImageView discountImage;
    }

}
