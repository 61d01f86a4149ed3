/*
 * Uses taps on the product grid only as a retry. When the footer shows the no-connection message,
 * a tap on any item requests the next page again.
 */
package com.ct.client.promotion.phone;

import android.view.View;
import android.widget.AdapterView;

import com.zentarel.client.R;
import com.ct.client.common.Logger;

class PhoneShopItemClickListener implements AdapterView.OnItemClickListener {

    final PhoneShopAllProductsActivity activity;

    PhoneShopItemClickListener(PhoneShopAllProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.trace("ctcdev", " --> onItemClick " + position + ";" + id);
        // onFailure in the list callback sets the footer to network_no_connect, so comparing the
        // footer text is how a failed load is detected.
        if (activity.footerText != null
                && activity.footerText.getVisibility() == View.VISIBLE
                && activity.getResources().getString(R.string.network_no_connect)
                .equals(activity.footerText.getText())) {
            activity.loadNextPage();
        }
    }

}
