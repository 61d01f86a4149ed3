/*
 * Rebuilds the activity's shared static resultList from a HaoBaiWlanInfo response, taking name and
 * address from the hp_ fields. On a null or empty response, onSuccess leaves the list empty, shows
 * failTextView and still notifies the adapter. Otherwise each entry gets the next index from 0 for
 * its list letter. onFailure only shows a long network toast and keeps the current list.
 */
package com.ct.client.map;

import android.view.View;
import android.widget.Toast;

import com.ct.client.R;
import com.ct.client.common.Logger;
import com.ct.client.communication.response.model.HaoBaiWlanInfo;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

import java.util.ArrayList;

class HaoBaiWlanCallback implements ResultCallback {
    final LocationListActivity activity;

    HaoBaiWlanCallback(final LocationListActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(final Object obj) {
        // Cleared before the checks so rows from an earlier search never outlive a new response.
        LocationListActivity.resultList.clear();
        ArrayList<HaoBaiWlanInfo> wlanInfos = (ArrayList<HaoBaiWlanInfo>) obj;
        Logger.log("HaoBaiHallInfo.size():" + (wlanInfos == null ? "null" : String.valueOf(wlanInfos.size())));
        if ((wlanInfos == null) || (wlanInfos.size() == 0)) {
            activity.failTextView.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
            activity.listAdapter.notifyDataSetChanged();
            return;
        }
        activity.failTextView.setVisibility(View.GONE);
        activity.listView.setVisibility(View.VISIBLE);
        int index = 0;
        for (HaoBaiWlanInfo hao : wlanInfos) {
            try {
                LocationItem item = new LocationItem();
                item.index = index;
                item.name = hao.hp_name;
                item.address = hao.hp_address;
                // These entries carry no phone; a null tel makes LocationItem.getTelText show its
                // placeholder.
                item.tel = null;
                item.distance = hao.distance;
                item.latitude = hao.getLatitude();
                item.longitude = hao.getLongitude();
                LocationListActivity.resultList.add(item);
                // index advances only after a successful add, so a failing entry leaves no gap in
                // the letters.
                index++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        activity.listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Object obj) {
        ToastUtil.makeText(this.activity.context, this.activity.getResources().getString(R.string.network_no_connect), Toast.LENGTH_LONG).show();
    }
}
