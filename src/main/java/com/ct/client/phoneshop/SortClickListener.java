/*
 * Click listener for the sort layout; it scrolls the fragment's product list back to its top.
 */
package com.ct.client.phoneshop;

import android.view.View;

/**
 * 回到顶部点击
 */
class SortClickListener implements View.OnClickListener {
    final ProductListFragment fragment;

    SortClickListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.scrollToTop();
    }
}
