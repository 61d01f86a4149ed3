/*
 * Draws the mixed coupon-and-ad list with two row layouts, picked per position by getItemViewType.
 * Each new row keeps its view holder in its tag, so a recycled row reuses the holder and only
 * rebinds data. The static context is set from the parent on every getView call before any holder
 * is built. CouponItemViewHolder's constructor reads it to size the row and load a colour.
 */
package com.ct.client.myinfo.conpon;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.adapter.BaseListAdapter;
import com.ct.client.common.DateUtil;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.common.util.DeviceInfo;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.response.model.QueryCouponInfoItem;
import com.ct.client.widget.AsyncLoadImageAndSwitch;
import com.ct.client.widget.VerticalTextView;

public class CouponListAdapter extends BaseListAdapter<Object> {

    /**
     * Static, so it is shared by every adapter instance and holds the last parent's context.
     */
    private static Context context;

    /**
     * These constants must equal the 0 and 1 returned by getItemViewType, because the switches
     * match on them.
     */
    final int couponType = 0;
    final int adType = 1;

    public CouponListAdapter() {

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CouponItemViewHolder couponHolder = null;
        AdItemViewHolder adHolder = null;
        Object tmp = items.get(position);
        // This assignment must come before a holder is built, or CouponItemViewHolder would read a
        // null or stale context.
        context = parent.getContext();
        int type = getItemViewType(position);

        // getViewTypeCount returns 2, so a recycled convertView comes from the same type and the
        // tag cast below matches.
        if (convertView == null) {

            switch (type) {
                case couponType:
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.adapter_gift_ticket_item, null);
                    couponHolder = new CouponItemViewHolder(convertView);
                    convertView.setTag(couponHolder);
                    break;

                case adType:
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.adapter_conpon_life_item, null);
                    adHolder = new AdItemViewHolder(convertView);
                    convertView.setTag(adHolder);
                    break;
            }

        } else {

            switch (type) {
                case couponType:
                    couponHolder = (CouponItemViewHolder) convertView.getTag();
                    break;
                case adType:
                    adHolder = (AdItemViewHolder) convertView.getTag();
                    break;
            }
        }

        switch (type) {
            case couponType:
                couponHolder.bind((QueryCouponInfoItem) tmp, position);
                break;
            case adType:
                if (adHolder != null)
                    adHolder.bind((AdItem) tmp, position);
                break;

        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // Every entry that is not a QueryCouponInfoItem, ads included, is type 1.
        return (items.get(position) instanceof QueryCouponInfoItem) ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    static class CouponItemViewHolder {

        TextView price;
        TextView condition;
        TextView time;
        VerticalTextView type;
        RelativeLayout giftTicketLayout, typeLayout;

        public CouponItemViewHolder(View convertView) {
            price = (TextView) convertView.findViewById(R.id.tvPrice);
            condition = (TextView) convertView.findViewById(R.id.tvCondition);
            time = (TextView) convertView.findViewById(R.id.tvTime);
            type = (VerticalTextView) convertView.findViewById(R.id.tvType);
            giftTicketLayout = (RelativeLayout) convertView
                    .findViewById(R.id.rlGiftTicket);
            typeLayout = (RelativeLayout) convertView.findViewById(R.id.rlType);
            ViewGroup.LayoutParams params = giftTicketLayout.getLayoutParams();
            // Example: a screenWidth of 1060 with dip2px returning 60 gives (int) (0.32647058 ×
            // 1000) = 326 px for the row height.
            params.height = (int) (0.32647058F * (DeviceInfo.screenWidth - DensityUtil.dip2px(
                    CouponListAdapter.context, 20.0F)));
            giftTicketLayout.setLayoutParams(params);
            ViewGroup.LayoutParams typeParams = typeLayout.getLayoutParams();
            // The type column width follows the row height, e.g. (int) (326 × 0.8648649) = 281 px.
            typeParams.width = (int) (params.height * 0.8648649F);
            typeLayout.setLayoutParams(typeParams);

            // The size is chosen once, from the text the layout holds at inflation, because bind
            // never sets this view. Text over 5 characters gets 12dip and shorter text gets 18dip.
            if (type.getText().length() > 5) {
                type.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            } else {
                type.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            }
            type.setTextColor(CouponListAdapter.context.getResources().getColor(R.color.white));
        }

        /**
         * Shows the price and the title, with the validity range built from the two formatted
         * dates.
         */
        private void bind(QueryCouponInfoItem item, int position) {
            price.setText(item.couponPrice);
            condition.setText(item.couponTitle);
            time.setText("使用期限：" + DateUtil.formatDate(item.couponBdate) + " - "
                    + DateUtil.formatDate(item.couponEdate));
        }
    }

    static class AdItemViewHolder {

        AsyncLoadImageAndSwitch icon;
        TextView name;

        public AdItemViewHolder(View convertView) {
            icon = (AsyncLoadImageAndSwitch) convertView.findViewById(R.id.ivIcon);
            name = (TextView) convertView.findViewById(R.id.tvName);
        }

        private void bind(AdItem items, int positon) {
            // The icon is loaded from the ad's URL and the title goes into the name view.
            icon.loadImage(items.getIconUrl());
            name.setText(items.getTitle());
        }
    }
}
