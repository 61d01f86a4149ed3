/*
 * Handles the announcement query result by taking the first returned item, recording its news text
 * on the owner, and showing its detail only when that text differs from the stored hidden value
 * and the owner is still enabled.
 */
package com.ct.client.announcement;

import com.ct.client.common.PreferenceUtil;
import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.task.ResultCallback;

class AnnouncementCallback implements ResultCallback {

    final AnnouncementNotice owner;

    AnnouncementCallback(AnnouncementNotice owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        QueryAdListResponse res = (QueryAdListResponse)result;

        if (res.getTotalCount() > 0) {
            AdItem item = res.getAdItems().get(0);
            owner.latestNotice = item.getNews();
            // A matching stored value suppresses the dialog, so a notice the user chose to hide
            // stays hidden until the query returns different news text.
            if (!PreferenceUtil.getHiddenNotice(owner.context).equals(owner.latestNotice)) {
                if (owner.enabled) {
                    owner.showNotice(item.getDetail());
                }
            }
        }
    }

    @Override
    public void onFailure(Object result) {

    }
}
