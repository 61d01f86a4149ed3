/*
 * Click handler for a grid cell's heart icon. It flips the icon's selected state first, then uses
 * the new state to choose between adding and removing the product as a favorite.
 */
package com.ct.client.promotion.phone;

import android.view.View;
import android.widget.ImageView;

import com.ct.client.communication.response.model.SlsPrdListItem;

class FavoriteToggleListener implements View.OnClickListener {
    final ProductGridAdapter adapter;
    final SlsPrdListItem item;

    FavoriteToggleListener(ProductGridAdapter adapter, SlsPrdListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View imageView) {
        // The icon changes before the request returns; both callbacks call refresh on failure,
        // which undoes this change.
        imageView.setSelected(!imageView.isSelected());
        if (imageView.isSelected()) {
            adapter.addFavorite(item, (ImageView) imageView);
        }
        else {
            adapter.removeFavorite(item, (ImageView) imageView);
        }
    }
}
