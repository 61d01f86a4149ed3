/*
 * Handles back press on the old-app dialog: a ticked check box turns off future old-app prompts,
 * then the second uninstall prompt is tried.
 */
package com.ct.client.common;

import com.ct.client.widget.callback.ActionCallback;

class DismissCallback implements ActionCallback {
    final OldAppDetector owner;

    DismissCallback(OldAppDetector owner) {
        this.owner = owner;
    }

    @Override
    public void onCallback() {
        if (owner.dialog.isChecked()) {
            PreferenceUtil.setOldAppPromptEnabled(owner.context, Boolean.valueOf(false));
        }

        owner.promptUninstallTianyi();
    }
}
