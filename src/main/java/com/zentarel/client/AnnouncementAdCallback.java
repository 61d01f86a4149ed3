/*
 * Handles the ad-list query result for the announcement dialog: only the first ad counts, its news
 * value becomes the dialog's announcementId, and its detail text is offered for confirmation.
 */
package com.zentarel.client;

import com.ct.client.common.PreferenceUtil;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.response.model.AdItem;

class AnnouncementAdCallback implements ResultCallback {
    final AnnouncementDialog activity;

    AnnouncementAdCallback(AnnouncementDialog announcementDialog) {
        this.activity = announcementDialog;
    }

    @Override
    public void onSuccess(Object result) {
        QueryAdListResponse adListResult = (QueryAdListResponse) result;
        if (adListResult.getTotalCount() > 0) {
            AdItem ad = (AdItem) adListResult.getAdItems().get(0);
            this.activity.announcementId = ad.getNews();
            // The confirm is shown only when this id differs from the last one stored in
            // preferences and the dialog is enabled, so an announcement already seen is not shown
            // again.
            if (!PreferenceUtil.getLastAnnouncementId(this.activity.context).equals(this.activity.announcementId) && this.activity.enabled) {
                this.activity.showConfirm(ad.getDetail());
            }
        }
    }

    /**
     * A failed query is ignored and nothing is shown.
     */
    @Override
    public void onFailure(Object result) {
    }
}
