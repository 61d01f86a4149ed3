/*
 * Opens the detail page for a tapped product in the fragment's list. Products whose salesProdType
 * is one of six listed codes go to SelfPackageAndPhoneActivity, and all others go to
 * PhoneShopMobileInfoActivity. Both receive the product's salesProdId as "id" and the fragment's
 * isFor4G flag as "IS_FOR_4G".
 */
package com.ct.client.phoneshop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ct.client.common.Logger;
import com.ct.client.packagebuy.SelfPackageAndPhoneActivity;

/**
 * 商品点击
 */
class ProductItemClickListener implements AdapterView.OnItemClickListener {

    final ProductListFragment fragment;

    ProductItemClickListener(final ProductListFragment f) {
        fragment = f;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // A tap at a position at or beyond products.size() does nothing, so a row without a
        // matching product can never index past the list.
        if (fragment.products.size() > i) {
            Logger.log("filterSlsPrdList onItemClick:"
                    + fragment.products.get(i).salesProdType);
            // Each code literal is on the left of equals, so a null salesProdType matches none of
            // them and falls to the else branch, opening the phone detail page.
            if ("920".equals(fragment.products.get(i)
                    .salesProdType)
                    || "922"
                    .equals(fragment.products.get(i).salesProdType)
                    || "902"
                    .equals(fragment.products.get(i).salesProdType)
                    || "110"
                    .equals(fragment.products.get(i).salesProdType)
                    || "112"
                    .equals(fragment.products.get(i).salesProdType)
                    || "113"
                    .equals(fragment.products.get(i).salesProdType)) {
                Intent coldyIntent = new Intent(fragment.getActivity(),
                        SelfPackageAndPhoneActivity.class);
                coldyIntent.putExtra("id",
                        fragment.products.get(i).salesProdId);
                coldyIntent.putExtra("IS_FOR_4G",
                        fragment.isFor4G);
                fragment.getActivity().startActivity(coldyIntent);
            } else {
                Intent phoneIntent = new Intent(fragment.getActivity(),
                        PhoneShopMobileInfoActivity.class);
                phoneIntent.putExtra("id",
                        fragment.products.get(i).salesProdId);
                phoneIntent.putExtra("IS_FOR_4G", fragment.isFor4G);
                fragment.getActivity().startActivity(phoneIntent);
            }
        }
    }
}
