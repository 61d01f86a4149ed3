/*
 * Selects the tapped entry of the buy screen's number grid: each element of numberItems is a map
 * whose "no" value, turned into a string, becomes the selected number.
 */
package com.ct.client.supercall;

import android.view.View;
import android.widget.AdapterView;

import com.ct.client.common.Logger;

import java.util.Map;

class NumberItemClickListener implements AdapterView.OnItemClickListener {

    final BuyVirtualNumberActivity activity;

    NumberItemClickListener(BuyVirtualNumberActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.debug("mGvNos  OnItemClickListener:: + "+position+"; no="+((Map) activity.numberItems.get(position)).get("no"));
        // The tapped position indexes numberItems directly, so the list must stay in the adapter's
        // order.
        activity.setSelectedNumber(((Map) activity.numberItems.get(position)).get("no").toString());
    }
}
