/*
 * Opens whatever a tapped coupon-list row stands for. A coupon opens ConponDetailActivity with the
 * item in a bundle. Any other entry is taken as an ad: its link fields are copied to the activity
 * and a CommonLinkItem opens the target. Both paths record a tracking event with the item's title.
 */
package com.ct.client.myinfo.conpon;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.ct.client.common.TrackingHelper;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.response.model.CommonLinkItem;
import com.ct.client.communication.response.model.QueryCouponInfoItem;

class CouponItemClickListener implements AdapterView.OnItemClickListener {
    final ConponActivity activity;
    CouponItemClickListener(ConponActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.i("hss Conpon tag", position + "");
        // The position indexes activity.items directly, the same list the adapter draws rows from.
        if (activity.items.get(position) instanceof QueryCouponInfoItem) {// 优惠券进入详情页面
            Bundle bundle = new Bundle();
            QueryCouponInfoItem couponItem = (QueryCouponInfoItem) activity.items.get(position);
            // This key must match the extra name ConponDetailActivity reads in initViews.
            bundle.putSerializable("QueryCouponInfoItem", couponItem);
            activity.openActivity(ConponDetailActivity.class, bundle);
            TrackingHelper.trackPropBtnClick(couponItem.couponTitle, 2);
        } else {
            // Any entry that is not a coupon is cast to AdItem, matching the adapter's view-type
            // rule.
            AdItem adItem = (AdItem) activity.items.get(position);
            activity.linkUrl = adItem.getLink();
            activity.linkType = adItem.getLinkType();
            activity.linkTitle = adItem.getTitle();
            activity.commonLinkItem = new CommonLinkItem();
            activity.commonLinkItem.link = activity.linkUrl;
            activity.commonLinkItem.linkType = activity.linkType;
            activity.commonLinkItem.title = activity.linkTitle;
            // The target is opened with the activity's own activity field, the same value passed
            // to its query tasks.
            activity.commonLinkItem.goTarget(activity.activity);
            TrackingHelper.trackPropBtnClick(activity.linkTitle, 2);
        }
    }
}
