/*
 * Acts as the result callback of the staggered section's ad query: a successful result goes
 * unchanged to the section's ad handler, and failures are dropped.
 */
package com.ct.client.homepage;

import com.ct.client.communication.task.ResultCallback;

class StaggeredAdQueryListener implements ResultCallback {
    final HomeStaggeredSection section;

    StaggeredAdQueryListener(HomeStaggeredSection section) {
        this.section = section;
    }

    @Override
    public void onSuccess(Object data) {
        section.onAdResponse(data);
    }

    @Override
    public void onFailure(Object error) {

    }
}
