/*
 * Retries loading the sales phone list when any grid item is tapped while the footer shows the
 * no-connection text; otherwise the tap is only logged.
 */
package com.ct.client.promotion.phone;

import android.view.View;
import android.widget.AdapterView;

import com.zentarel.client.R;
import com.ct.client.common.Logger;

class SalesPhoneItemClickListener implements AdapterView.OnItemClickListener {

    private final SalesPhoneFragment outer;

    SalesPhoneItemClickListener(SalesPhoneFragment fragment) {
        outer = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.trace("ctcdev", " --> onItemClick " + position + ";" + id);
        // footerText is null until the fragment's view has been created.
        if (outer.footerText != null && outer.footerText.getVisibility() == View.VISIBLE) {
            if (outer.getResources().getString(R.string.network_no_connect).equals(outer.footerText.getText())) {
                outer.loadNextPage();
            }
        }
    }
}
