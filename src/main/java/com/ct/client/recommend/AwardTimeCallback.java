/*
 * Turns the newest award record from an award query into a millisecond timestamp. It broadcasts
 * that value with action "ACTION_AWARD_TIME" and extra "EXTRA_AWARD_TIME". Parsing uses the
 * pattern yyyy-MM-dd HH:mm:ss in the device's default time zone. A malformed DownloadDate is
 * caught and only printed, so no broadcast is sent.
 */
package com.ct.client.recommend;

import android.content.Intent;

import com.ct.client.common.Logger;
import com.ct.client.communication.response.QryAwardsResponse;
import com.ct.client.communication.response.model.RecommendAwardsInfo;
import com.ct.client.communication.task.ResultCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class AwardTimeCallback implements ResultCallback {
	final RecommendManager manager;
	AwardTimeCallback(RecommendManager manager) {
		this.manager = manager;
	}
	@Override
	public void onSuccess(Object o) {
		QryAwardsResponse response = (QryAwardsResponse) o;
        List<RecommendAwardsInfo> tempList = response.dataLists;
        if (tempList != null && tempList.size() > 0) {
            // Only the first entry is read; RecommendManager asks for a page size of one, starting
            // at offset 0.
            RecommendAwardsInfo lastItem = tempList.get(0);
            try {
            	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = format.parse(lastItem.DownloadDate);
                long timeStamp = date.getTime();
                Intent intent = new Intent("ACTION_AWARD_TIME");
                intent.putExtra("EXTRA_AWARD_TIME", timeStamp);
                manager.activity.sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	}

	@Override
	public void onFailure(Object o) {
		// Failure only logs; no broadcast goes out, so listeners keep whatever award time they
		// had.
		Logger.error("QryAwardsTask 查询失败");
	}

}
