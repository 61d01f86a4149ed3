/*
 * Renders income category rows, each with a name, a highlighted point total and an icon loaded
 * asynchronously. getView reuses convertView through a CategoryViewHolder stored as its tag. It
 * attaches a CategoryClickListener to each icon, so a tap sends message 111 with the row position
 * to the handler given to the constructor. That listener reads the handler field directly, so the
 * field must stay package-visible.
 */
package com.ct.client.myinfo.points.happybeans;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.communication.response.model.MyHdIncomeCategoryItem;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.widget.AsyncLoadImage;

import java.util.ArrayList;

/**
 * 欢豆收入分类列表的adapter
 *
 */
public class IncomeCategoryAdapter extends BaseAdapter {
    private Context context;
    /**
     * Overwritten on every getView call, so it holds the row rendered last.
     */
    private MyHdIncomeCategoryItem selectedItem;
    private int padding;
    Handler handler;
    private ArrayList<MyHdIncomeCategoryItem> items = new ArrayList<>();


    /**
     * 根据位置获取分类对象
     */
    @Override
    public Object getItem(int position) {
        return getCategoryItem(position);
    }

    public IncomeCategoryAdapter(Context context, Handler handler, ArrayList<MyHdIncomeCategoryItem> items) {
        this.context = context;
        this.handler = handler;
        this.items = items;
    }

    /**
     * 获得项目的大小
     */
    @Override
    public int getCount() {
        return items.size();
    }

    public MyHdIncomeCategoryItem getCategoryItem(int position) {
        return items.get(position);
    }

    /**
     * 根据位置获取项目的ID
     */
    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow items when the list changes.
        return position;
    }

    /**
     * 向ListView提供Adapter中显示的视图
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CategoryViewHolder categoryViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.hbs_income_item,
                    null);
            categoryViewHolder = new CategoryViewHolder();

            categoryViewHolder.points = (TextView) BasePromotionFragment.findViewOf(convertView,
                    R.id.hbeans);
            categoryViewHolder.icon = (AsyncLoadImage) BasePromotionFragment.findViewOf(convertView,
                    R.id.imageDesc);
            categoryViewHolder.divider = (ImageView) BasePromotionFragment.findViewOf(convertView,
                    R.id.line_hor);
            categoryViewHolder.title = (TextView) BasePromotionFragment.findViewOf(convertView,
                    R.id.title);

            // 0x00FFFFFF has zero alpha, so the icon's image view gets a fully transparent
            // background.
            categoryViewHolder.icon.getImageView().setBackgroundColor(0x00FFFFFF);

            convertView.setTag(categoryViewHolder);
        } else {
            categoryViewHolder = (CategoryViewHolder) convertView.getTag();
        }

        // Row 1 gets 130dp of top padding and every other row 50dp, converted to pixels for this
        // screen density.
        padding = DensityUtil.dp2px(context, position == 1 ? 130.0F : 50.0F);
        convertView.setPadding(0, padding, 0, 0);
        selectedItem = getCategoryItem(position);
        categoryViewHolder.title.setText(selectedItem.name);
        SpannableStringBuilder sb = buildPointsText(selectedItem.totalPoint);

        categoryViewHolder.points.setText(sb);

        categoryViewHolder.icon.loadImage(selectedItem.icon);
        // A new listener on each bind keeps the click tied to the current position when a view is
        // recycled.
        categoryViewHolder.icon.setOnClickListener(new CategoryClickListener(this, position));

        // Odd positions place the divider left of the icon and even positions place it right of
        // the icon; both center it vertically.
        categoryViewHolder.divider.setLayoutParams(buildLayoutParams(position % 2 == 1));

        return convertView;
    }

    class CategoryViewHolder {
        TextView title;
        TextView points;
        AsyncLoadImage icon;
        ImageView divider;
    }

    private static LayoutParams buildLayoutParams(boolean isEnd) {
        final LayoutParams imageLayout = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        imageLayout.addRule(isEnd ? RelativeLayout.LEFT_OF : RelativeLayout.RIGHT_OF, R.id.imageDesc);
        imageLayout.addRule(RelativeLayout.CENTER_VERTICAL);

        return imageLayout;
    }

    /**
     * Formats incomeBeanCounter with the point string, then colors and enlarges the first place
     * that string appears. Example: points "120" gives the first "120" the color #D13B3C and
     * 18.5dp text. points must be non-null, because indexOf throws on null.
     */
    private SpannableStringBuilder buildPointsText(final String points) {
        String msg = String.format(context.getString(R.string.incomeBeanCounter), points);
        int highlightStart = msg.indexOf(points);
        int highlightStop = highlightStart + points.length();
        SpannableStringBuilder sb = new SpannableStringBuilder(msg);
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#D13B3C")), highlightStart, highlightStop, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        int sizePx = DensityUtil.dp2px(context, 18.5f);
        sb.setSpan(new AbsoluteSizeSpan(sizePx), highlightStart, highlightStop, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return sb;
    }
}
