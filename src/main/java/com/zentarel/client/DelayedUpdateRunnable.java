/*
 * Opens or closes the login-history popup for whichever form is active, chosen by
 * isDifferentNetWork: the different-network history anchored to its phone line, or the normal
 * history anchored to phoneNumLine.
 */
package com.zentarel.client;

class DelayedUpdateRunnable implements Runnable {
    final SwitchUserActivity activity;

    DelayedUpdateRunnable(SwitchUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.isDifferentNetWork) {
            this.activity.toggleHistoryPopup(this.activity.differentNetHistory, this.activity.differentNetPhoneLine);
        } else {
            this.activity.toggleHistoryPopup(this.activity.normalHistory, this.activity.phoneNumLine);
        }
    }
}
