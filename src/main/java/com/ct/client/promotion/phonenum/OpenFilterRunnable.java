/*
 * Opens the filter page for result with request code 3, which onActivityResult routes to
 * applyFilter. The bundle carries "$" plus the fragment's timestamp, the same key onDestroyView
 * later removes from the filter cache.
 */
package com.ct.client.promotion.phonenum;

import android.os.Bundle;

import com.ct.client.promotion.PromotionNavigator;

/**点击筛选按钮*/
class OpenFilterRunnable implements Runnable {

    final PhoneNumFragment fragment;

    OpenFilterRunnable(PhoneNumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        Bundle bundle = new Bundle();
        bundle.putString(PhoneNumFilterFragment.TAG + "_p", "$" + fragment.timestamp);
        // When the fragment is nested, its parent starts the request.
        PromotionNavigator.getInstance().goFragmentForResult(fragment.getParentFragment() != null ? fragment.getParentFragment() : fragment, bundle,
                3, PromotionNavigator.PromotionTarget.FILTER);
    }
}
