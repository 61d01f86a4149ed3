/*
 * Receives one page of the number search. On success it hides the progress and turns each returned
 * item into a row map appended to numberItems. It then tells the load-more list whether everything
 * is loaded and refreshes the adapter. A zero total or a failure hides results behind a hint view,
 * each with its own message.
 */
package com.ct.client;

import android.view.View;

import com.ct.client.communication.response.QryPhoneNumberInfoResponse;
import com.ct.client.communication.response.model.QryPhoneNumberInfoItem;
import com.ct.client.communication.task.ResultCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PhoneNumberCallback implements ResultCallback {
    final SelectNumberActivity activity;

    PhoneNumberCallback(SelectNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.queryProgress.setVisibility(View.GONE);

        QryPhoneNumberInfoResponse response = (QryPhoneNumberInfoResponse) result;
        // pageIndex receives the response's total count; isAllLoaded is then asked whether more
        // pages remain.
        activity.pageIndex = response.getTotalCount();
        // A total of zero or less means no number matched, so the list is hidden and the no-match
        // hint shown.
        if (activity.pageIndex > 0) {
            activity.numberListView.setVisibility(View.VISIBLE);
            List<QryPhoneNumberInfoItem> phoneNumberInfoItems = response.getItems();
            //添加特定数据
            for (QryPhoneNumberInfoItem item : phoneNumberInfoItems) {
                Map<String, Object> map = new HashMap<>();
                // The same number is stored under SELECTED and NUMBER so two row fields can bind
                // to it.
                map.put("SELECTED", item.phoneNumber);
                map.put("NUMBER", item.phoneNumber);
                map.put("PAYMENT", item.prepayMent);
                // Rows are appended, so each page extends the list instead of replacing it.
                activity.numberItems.add(map);
            }
            // Ends the load-more state and hides the footer once isAllLoaded is true, before the
            // adapter redraws.
            activity.numberListView.notifyLoadMoreComplete(activity.isAllLoaded());
            activity.numberListView.setFooterHidden(activity.isAllLoaded());
            activity.numberAdapter.notifyDataSetChanged();
        } else {
            // INVISIBLE rather than GONE keeps the list's space in the layout.
            activity.numberListView.setVisibility(View.INVISIBLE);
            activity.hintFailedView.setHint(R.string.no_satisfied_number);
            activity.hintFailedView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(Object result) {
        activity.queryProgress.setVisibility(View.GONE);
        // Failure uses the query-error hint rather than the no-match hint.
        activity.hintFailedView.setHint(R.string.error_qry_number);
        activity.hintFailedView.setVisibility(View.VISIBLE);
    }
}
