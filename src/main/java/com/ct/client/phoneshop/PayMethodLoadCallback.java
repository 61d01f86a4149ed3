/*
 * Receives the pay-method query result for the order screen and copies each method into the rows
 * behind the pay-type list. The default method becomes both the default and the current choice.
 * The chooser is shown only when there is a real choice; on failure the chooser is hidden and a
 * toast explains why.
 */
package com.ct.client.phoneshop;

import android.view.View;
import android.widget.Toast;

import com.ct.client.R;
import com.ct.client.communication.response.QryPayMethodResponse;
import com.ct.client.communication.response.model.PayMethodItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.CustomToast;

import java.util.HashMap;
import java.util.Map;

class PayMethodLoadCallback implements ResultCallback {
    
    final PhoneShopOrderInfoActivity activity;
    
    PayMethodLoadCallback(PhoneShopOrderInfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(Object data) {
        QryPayMethodResponse payMethodResponse = (QryPayMethodResponse) data;
        activity.payMethods = payMethodResponse.getDataLists();
        for (PayMethodItem payMethod : activity.payMethods) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("title", payMethod.getText());
            item.put("code", payMethod.getCode());
            item.put("isdefault", payMethod.getDefault());
            // Rows are appended in the same order as payMethods, so one list position identifies
            // both.
            activity.payTypeData.add(item);
            
            // The default flag arrives as the string "true"; if several methods carry it, the last
            // one wins.
            if ("true".equals(payMethod.getDefault())) {
                activity.defaultPayMethod = payMethod;
                activity.selectedPayMethod = payMethod;
                activity.selectedPayTypeText.setText(activity.defaultPayMethod.getText().trim());
            }
        }
        if (activity.payMethods == null || activity.payMethods.size() <= 1) {
            activity.selectPayTypeText.setVisibility(View.GONE);
        } else {
            activity.selectPayTypeText.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public void onFailure(Object data) {
        activity.selectPayTypeText.setVisibility(View.GONE);
        // A null payload is read as no network connection; otherwise the server's result
        // description is shown.
        if (data == null) {
            CustomToast.createToast(activity, activity.getResources()
                    .getString(R.string.network_no_connect),
                    Toast.LENGTH_SHORT).show();
        } else {
            QryPayMethodResponse response = (QryPayMethodResponse) data;
            CustomToast.createToast(activity,
                    response.getResultDesc(), Toast.LENGTH_SHORT).show();
        }
    }
}
