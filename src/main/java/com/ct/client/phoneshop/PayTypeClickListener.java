/*
 * Applies a tap in the pay-type dialog: the tapped row's title is shown as the chosen method, the
 * matching method object becomes the current selection, and the dialog is closed.
 */
package com.ct.client.phoneshop;

import android.view.View;
import android.widget.AdapterView;

import com.ct.client.common.Logger;
import com.ct.client.communication.response.model.PayMethodItem;

import java.util.Map;

class PayTypeClickListener implements AdapterView.OnItemClickListener {
    
    final PhoneShopOrderInfoActivity activity;
    
    PayTypeClickListener(PhoneShopOrderInfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Map<String, Object> item = activity.payTypeData.get(position);
        String selectedPayType = item.get("title").toString();
        // Uses the same position in payMethods as in payTypeData, relying on both being filled in
        // one order.
        activity.selectedPayMethod = activity.payMethods.get(position);
        Logger.log("select paytype " + position + ", " + selectedPayType);

        activity.selectedPayTypeText.setText(selectedPayType);
        activity.payTypeDialog.dismiss();
        activity.payTypeDialog.cancel();
    }
}
