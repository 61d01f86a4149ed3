/*
 * Grid adapter that binds a list of SlsPrdListItem products to PhoneshopView cells and runs the
 * favorite flow for them. getView fills each cell from its item, attaching a
 * FavoriteToggleListener to the heart and a ProductClickListener to the cell. The toggle listener
 * calls addFavorite or removeFavorite. Their callbacks either update the item's markId and call
 * sendFavoriteBroadcast, or call refresh on failure. Each bind sets the heart's selected state
 * from markId, so a redraw brings the icon back in line with the item.
 */
package com.ct.client.promotion.phone;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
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
import com.ct.client.communication.response.model.SlsPrdListItem;
import com.ct.client.myinfo.favorite.FavoriteManager;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.widget.PhoneshopView;

import java.util.ArrayList;
import java.util.List;

public class ProductGridAdapter extends BaseAdapter {
    /**
     * Package-visible so the callbacks and listeners can use it for toasts, string resources and
     * starting the product page.
     */
    Context context;
    private List<SlsPrdListItem> items;
    DisplayMetrics displayMetrics = new DisplayMetrics();

    public ProductGridAdapter(Context context, List<SlsPrdListItem> items) {
        super();
        this.context = context;
        // The list is kept by reference, so the caller's later changes to it appear after the next
        // notifyDataSetChanged.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public SlsPrdListItem getProduct(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return getProduct(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // Only a new cell is inflated and gets a ViewHolder as its tag; a recycled convertView
        // reuses its holder. For that reason each branch below sets every field, so values from
        // the cell's previous row are cleared.
        if (null == convertView) {
            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.phoneshop_all_products_grid_item, parent, false);
            viewHolder.productView = (PhoneshopView)convertView;

            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SlsPrdListItem item = getProduct(position);
        // An item named "shadow" is a placeholder: its cell still takes up a slot in the grid but
        // is invisible, and its fields and listeners are left unbound.
        if("shadow".equals(item.name)) {
            convertView.setVisibility(View.INVISIBLE);
        }
        else {
            convertView.setVisibility(View.VISIBLE);
            viewHolder.productView.setProdId(BasePromotionFragment.nullToEmpty(item.name));
            viewHolder.productView.setDisInfo(BasePromotionFragment.nullToEmpty(item.disInfo));
            viewHolder.productView.setDisPrice("￥ " + item.disPrice);
            viewHolder.productView.setMarketPrice(item.marketPrice);
            // Selected when markId is non-empty. After a failed request, refresh relies on this
            // line to undo the toggle made by the click.
            viewHolder.productView.loveImage.setSelected(!TextUtils.isEmpty(BasePromotionFragment.nullToEmpty(item.markId)));
            // A new listener is made on every bind, so a recycled cell acts on its current item.
            viewHolder.productView.loveImage.setOnClickListener(new FavoriteToggleListener(this, item));

            // A null or empty iconUrl loads "", which shows img_default, and sets an empty tag, so a
            // recycled view does not keep another row's photo.
            String photoUrl = BasePromotionFragment.nullToEmpty(item.iconUrl);
            viewHolder.productView.setPhoneTag(photoUrl);
            viewHolder.productView.loadPhoto(new AsyncBitmapLoader(), photoUrl, AsyncBitmapLoader.createDisplayOptions().showImageOnLoading(R.drawable.img_default)
                    .showImageForEmptyUri(R.drawable.img_default).showImageOnFail(R.drawable.img_default).build());

            // With no discount icon URL the discount image is hidden, so a recycled cell does not
            // keep another row's badge.
            if (!StringUtils.isEmpty(item.disIcoUrl)) {
                String url = item.disIcoUrl.toString();
                viewHolder.productView.setDiscountTag(url);
                AsyncBitmapLoader loader = new AsyncBitmapLoader();
                DisplayImageOptions options = AsyncBitmapLoader.createDisplayOptions().showImageOnLoading(R.drawable.img_default)
                        .showImageForEmptyUri(R.drawable.img_default).showImageOnFail(R.drawable.img_default).build();

                viewHolder.productView.loadDiscountImage(loader, url, options);
            }
            else {
                viewHolder.productView.hideDiscount();
            }

            // The gift marker shows when the item has at least one gift entry, and is hidden
            // otherwise.
            if (item.giftItemList.size() > 0) {
                viewHolder.productView.setGiftVisible(true);
            }
            else {
                viewHolder.productView.setGiftVisible(false);
            }

            convertView.setOnClickListener(new ProductClickListener(this, item));
        }

        return convertView;
    }

    /**
     * imageView is not used here; the request's outcome reaches the grid only through
     * AddFavoriteCallback.
     */
    void addFavorite(SlsPrdListItem item, ImageView imageView) {
        FavoriteManager.getInstance().addFavorite(item, new AddFavoriteCallback(this, item));
    }

    /**
     * Sends the item's current markId as a one-element list, and passes the same list to
     * DelFavoriteCallback so the broadcast carries exactly the ids that were deleted.
     */
    final void removeFavorite(SlsPrdListItem item, ImageView imageView) {
        List<String> markIds = new ArrayList<String>();
        markIds.add(item.markId);
        FavoriteManager.getInstance().deleteFavorites(markIds, new DelFavoriteCallback(this, item, markIds));
    }

    /**
     * Redraws the cells so each heart matches its item's markId again; nothing is done when the
     * list is empty.
     */
    final void refresh() {
        if (getCount() > 0) {
            notifyDataSetChanged();
        }
    }

    /**
     * Sends an in-process local broadcast whose action and id-array extra both use the key
     * "FAVORITE_PHONES_CANCEL$". A boolean extra under that key plus "_ALL" is true for added and
     * false for removed. For example, adding mark id "m1" sends the array {"m1"} with the flag
     * true.
     */
    void sendFavoriteBroadcast(List<String> markIds, boolean isAddFavorite) {
        Intent intent = new Intent("FAVORITE_PHONES_CANCEL$");
        intent.putExtra("FAVORITE_PHONES_CANCEL$", markIds.toArray(new String[markIds.size()]));
        intent.putExtra("FAVORITE_PHONES_CANCEL$" + "_ALL", isAddFavorite);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    class ViewHolder {
        PhoneshopView productView;
    }
}
