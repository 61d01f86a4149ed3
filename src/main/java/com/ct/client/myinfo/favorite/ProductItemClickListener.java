/*
 * Opens the product page for the clicked phone favorite, using the list position as an index into
 * the fragment's phoneItems list.
 */
package com.ct.client.myinfo.favorite;

import android.view.View;
import android.widget.AdapterView;

import com.ct.client.promotion.phone.ProductInfoActivity;

class ProductItemClickListener implements AdapterView.OnItemClickListener
{
    LoadMarkListCallback owner;

    ProductItemClickListener(LoadMarkListCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        ProductInfoActivity.start(owner.owner.getActivity(),
                owner.owner.phoneItems.get(position).salesProdId);
    }
}
