/*
 * Passes data delivered to the ad query task's status listener on to the staggered section's ad
 * handler, skipping null deliveries.
 */
package com.ct.client.homepage;

import com.ct.client.communication.task.DataCallback;

class StaggeredAdQueryCallback implements DataCallback {
    final HomeStaggeredSection section;

    StaggeredAdQueryCallback(HomeStaggeredSection section) {
        this.section = section;
    }

    @Override
    public void onReceive(Object data) {
        if (data != null) section.onAdResponse(data);
    }
}
