/*
 * Rebuilds the activity's shared static resultList from a HaoBaiHallInfo response and switches
 * between the list view and the failure text. On a null or empty response, onSuccess leaves the
 * list empty, shows failTextView and still notifies the adapter. Otherwise each entry gets the
 * next index from 0, which LocationItem.getLetter turns into A to J. onFailure only shows a long
 * network toast and leaves the list and views as they were.
 */
package com.ct.client.map;

import android.view.View;
import android.widget.Toast;

import com.ct.client.R;
import com.ct.client.common.Logger;
import com.ct.client.communication.response.model.HaoBaiHallInfo;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

import java.util.ArrayList;

class HaoBaiHallCallback implements ResultCallback {
    final LocationListActivity activity;

    HaoBaiHallCallback(final LocationListActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(final Object obj) {
        // Cleared before the checks so rows from an earlier search never outlive a new response.
        LocationListActivity.resultList.clear();
        ArrayList<HaoBaiHallInfo> haoBaileInfos = (ArrayList<HaoBaiHallInfo>) obj;
        Logger.log("HaoBaiHallInfo.size():" + (haoBaileInfos == null ? 0 : haoBaileInfos.size()));
        if ((haoBaileInfos == null) || (haoBaileInfos.size() == 0)) {
            activity.failTextView.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
            activity.listAdapter.notifyDataSetChanged();
            return;
        }
        activity.failTextView.setVisibility(View.GONE);
        activity.listView.setVisibility(View.VISIBLE);
        int index = 0;
        for (HaoBaiHallInfo hao : haoBaileInfos) {
            try {
                LocationItem item = new LocationItem();
                item.index = index;
                item.name = hao.name;
                item.address = hao.addr;
                item.tel = hao.tel;
                item.distance = hao.distance;
                item.latitude = hao.getLatitude();
                item.longitude = hao.getLongitude();
                LocationListActivity.resultList.add(item);
                // index advances only after a successful add, so a failing entry leaves no gap: if
                // the second of three throws, the rows get 0 and 1.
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
