/*
 * Opens AuthActivity from the flow screen with type 0 in the intent; the voice and SMS listeners
 * put 1 and 2 in the same extra.
 */
package com.ct.client.selfservice2;

import android.content.Intent;
import android.view.View;

class FlowAuthClickListener implements View.OnClickListener {
    final JfyFlowInfoActivity activity;

    FlowAuthClickListener(JfyFlowInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.activity, AuthActivity.class);
        intent.putExtra("type", 0);
        activity.activity.startActivity(intent);
    }
}
