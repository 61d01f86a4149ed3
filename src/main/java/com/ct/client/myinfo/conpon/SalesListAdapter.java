/*
 * Binds the coupon's related products, from the list ConponDetailActivity shares, into
 * PhoneshopView grid cells. A cell whose name is "shadow" is hidden. Every other cell gets its
 * texts, price, favourite state, photo and optional discount image. The heart and the cell each
 * get a listener that holds this adapter and the item. queryFavorite and cancelFavorite pass
 * FavoriteManager callbacks that also hold this adapter, and refresh and broadcastFavoriteCancel
 * let those callbacks redraw the grid and announce removals.
 */
package com.ct.client.myinfo.conpon;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zentarel.client.R;
import com.ct.client.common.AsyncBitmapLoader;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.model.QuerySalesListByCouponItem;
import com.ct.client.myinfo.favorite.FavoriteManager;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.widget.PhoneshopView;

import java.util.ArrayList;
import java.util.List;

public class SalesListAdapter extends BaseAdapter {

    /**
     * This is the same instance as ConponDetailActivity.salesItems, so items added there appear
     * after notifyDataSetChanged.
     */
    private List<QuerySalesListByCouponItem> items;
    Context context;
    DisplayMetrics metrics = new DisplayMetrics();


    @Override
    public Object getItem(int position) {
        return getSalesItem(position);
    }

    public SalesListAdapter(Context context, List<QuerySalesListByCouponItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        SalesItemHolder holder = null;

        if (convertView == null) {
            holder = new SalesItemHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.phoneshop_all_products_grid_item, parent, false);
            // The item layout's root view must be a PhoneshopView, or this cast fails.
            holder.phoneView = (PhoneshopView) convertView;
            convertView.setTag(holder);

        } else {
            holder = (SalesItemHolder) convertView.getTag();
        }

        final QuerySalesListByCouponItem item = getSalesItem(position);

        if ("shadow".equals(item.xspName)) {//商品数为奇数时补上的占位格，不显示
            convertView.setVisibility(View.INVISIBLE);
        } else {
            // A recycled cell may have been hidden as the placeholder, so visibility is reset
            // here.
            convertView.setVisibility(View.VISIBLE);
            holder.phoneView.setProdId(BasePromotionFragment.nullToEmpty(item.mainTitle));
            holder.phoneView.setDisInfo(BasePromotionFragment.nullToEmpty(item.subHead));
            holder.phoneView.setDisPrice("￥ " + item.xspMoney);
            holder.phoneView.setMarketPrice(item.marketPrice);
            // Boolean.parseBoolean gives true only for "true" in any letter case. A null or any
            // other value leaves the heart unselected.
            holder.phoneView.loveImage.setSelected(Boolean.parseBoolean(item.isMarker));
            // A new listener on each bind holds the current item, not the one a recycled cell
            // showed before.
            holder.phoneView.loveImage.setOnClickListener(new CouponCheckClickListener(this, item));

            // No image address gives an empty uri: the tag is cleared and the empty-uri placeholder
            // shown, so a recycled cell does not keep the previous product's photo.
            String photoUri = item.xspUrl != null ? item.xspUrl.toString() : "";
            holder.phoneView.setPhoneTag(photoUri);

            // The same default image is shown while loading, for an empty URI and on failure.
            DisplayImageOptions photoOptions = AsyncBitmapLoader.createDisplayOptions()
                    .showImageOnLoading(R.drawable.img_default)
                    .showImageForEmptyUri(R.drawable.img_default)
                    .showImageOnFail(R.drawable.img_default)
                    .build();
            holder.phoneView.loadPhoto(new AsyncBitmapLoader(), photoUri, photoOptions);
            // When there is no discount the image is hidden, so a recycled cell keeps no earlier
            // discount image.
            if (!StringUtils.isEmpty(item.discountInfo)) {

                String uri = item.discountInfo.toString();
                holder.phoneView.setDiscountTag(uri);

                AsyncBitmapLoader loader = new AsyncBitmapLoader();
                DisplayImageOptions options = AsyncBitmapLoader.createDisplayOptions().build();
                holder.phoneView.loadDiscountImage(loader, uri, options);
            } else {
                holder.phoneView.hideDiscount();
            }
            // The gift marker is always hidden in this grid.
            holder.phoneView.setGiftVisible(false);

            convertView.setOnClickListener(new CouponProductClickListener(this, item));
        }


        return convertView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public QuerySalesListByCouponItem getSalesItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    class SalesItemHolder {
        PhoneshopView phoneView;
    }

    void queryFavorite(final QuerySalesListByCouponItem item, final ImageView imageView) {
        FavoriteManager.getInstance().addFavorite(item, new AddMarkCallback(this, item));
    }

    final void cancelFavorite(final QuerySalesListByCouponItem item, final ImageView imageView) {
        List<String> list = new ArrayList<>();
        // The delete call takes a list, here holding just this item's markId, and DelMarkCallback
        // receives the same list.
        list.add(item.markId);
        FavoriteManager.getInstance().deleteFavorites(list, new DelMarkCallback(this, item, list));
    }

    final void refresh() {
        // The adapter is notified only when it has rows.
        if (getCount() > 0) {
            notifyDataSetChanged();
        }
    }

    void broadcastFavoriteCancel(List<String> favoriteIds, boolean selectedAll) {
        // The action and the id extra share one name, and the flag goes under that name plus
        // "_ALL". LocalBroadcastManager delivers only to receivers in this app's process.
        Intent intent = new Intent("FAVORITE_PHONES_CANCEL$");
        intent.putExtra("FAVORITE_PHONES_CANCEL$", favoriteIds.toArray(new String[favoriteIds.size()]));
        intent.putExtra("FAVORITE_PHONES_CANCEL$" + "_ALL", selectedAll);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

}
