/*
 * Turns a package-usage response into the data PkgUsingQuaryActivity displays. On success it
 * builds call, SMS and flow usage percentages and makes an item for each kind the package has.
 * Those items are sorted and passed to showUsage. It then flattens every item of every account
 * entry into packageList, with normalized total and left amounts and a percentage. The view
 * switches to state 1 when entries exist and to state 0 when there are none. On failure, result
 * code "2411" shows the response's description in the empty view with state 0, and any other code
 * shows state 2.
 */
package com.ct.client.selfservice;

import com.ct.client.communication.response.QueryPpaccuFlowInfoResponse;
import com.ct.client.communication.response.model.AccList;
import com.ct.client.communication.response.model.QueryPpaccuInfoItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.Logger;

import java.util.Collections;
import java.util.List;

class PackageQueryCallback implements ResultCallback {
    final PkgUsingQuaryActivity activity;

    PackageQueryCallback(PkgUsingQuaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object resultModel) {
        QueryPpaccuFlowInfoResponse response = (QueryPpaccuFlowInfoResponse) resultModel;
        Logger.log("\u5957\u9910\u4fe1\u606f=" + response.toString());

        activity.voiceUsage = activity.new UsagePercent(response.getCallLeftAmount(), response.getCallAccAmount());
        activity.smsUsage = activity.new UsagePercent(response.getSmsLeftAmount(), response.getSmsAccAmount());
        activity.totalUsage = activity.new UsagePercent(response.getFlowLeftAmount(), response.getFlowAccAmount());
        // usageItems is cleared before it is refilled, so a repeated query does not append
        // duplicate items.
        activity.usageItems.clear();

        Logger.log("\u8bed\u97f3:" + activity.voiceUsage.getPercent() + " \u77ed\u4fe1:" + activity.smsUsage.getPercent() + " \u6d41\u91cf:" + activity.totalUsage.getPercent());

        // -1 means the package has no such usage
        if (activity.voiceUsage.getPercent() != -1) {
            // The item stores 100 minus the reported percent, so a percent of 30 is shown as 70.
            PkgUsingQuaryActivity.UsageItem item = activity.new UsageItem("\u8bed\u97f3", 100 - activity.voiceUsage.getPercent());
            activity.usageItems.add(item);
        }
        if (activity.smsUsage.getPercent() != -1) {
            PkgUsingQuaryActivity.UsageItem item = activity.new UsageItem("\u77ed\u4fe1", 100 - activity.smsUsage.getPercent());
            activity.usageItems.add(item);
        }
        if (activity.totalUsage.getPercent() != -1) {
            PkgUsingQuaryActivity.UsageItem item = activity.new UsageItem("\u6d41\u91cf", 100 - activity.totalUsage.getPercent());
            activity.usageItems.add(item);
        }

        // The sort relies on UsageItem being Comparable, so the display order is whatever its
        // compareTo defines.
        Collections.sort(activity.usageItems);
        activity.showUsage(activity.usageItems);

        // The for-each loop iterates mPpaccuAccList directly, so a null list throws
        // NullPointerException before any state is shown.
        List<AccList> accList = response.mPpaccuAccList;
        // packageList is cleared first so the adapter holds only this response's details.
        activity.packageList.clear();
        for (AccList al : accList) {
            Logger.log("\u5957\u9910:  " + al.prodOfferName);
            List<QueryPpaccuInfoItem> usingList = al.item;
            for (QueryPpaccuInfoItem item : usingList) {
                String name = item.accuRscName;
                String unit = item.unitTypeId;
                // Total and left amounts are both normalized with the item's own unit. The
                // percentage is computed from the raw amounts, not from the normalized strings.
                String answerTotal = activity.normalizeValue(item.accAmount, unit);
                String answerLeft = activity.normalizeValue(item.balanceAmount, unit);
                int percentage = activity.calculatePercent(item.accAmount, item.balanceAmount);
                String label = PkgUsingQuaryActivity.unitLabel(unit);
                PkgUsingQuaryActivity.PackageDetail detail = activity.new PackageDetail(answerTotal, answerLeft, name, label, percentage);
                Logger.log("\u660e\u7ec6\uff1a" + name + "/" + answerTotal + "/" + answerLeft + "/" + label);
                activity.packageList.add(detail);
            }
        }
        // The state depends on the number of account entries, not on the number of details.
        // Entries whose item lists are empty still give state 1 with an empty list.
        if (accList.size() > 0) {
            activity.usageAdapter.notifyDataSetChanged();
            activity.showState(1);
        } else {
            activity.showState(0);
        }
    }

    @Override
    public void onFailure(Object resultModel) {
        QueryPpaccuFlowInfoResponse response = (QueryPpaccuFlowInfoResponse) resultModel;
        String code = response.getResultCode();
        // code.equals throws NullPointerException if the response carries no result code. "2411"
        // is the only code treated as an empty result rather than an error.
        if (code.equals("2411")) {
            activity.emptyText.setText(response.getResultDesc());
            activity.showState(0);
        } else {
            activity.showState(2);
        }
    }
}
