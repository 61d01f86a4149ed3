/*
 * Opens AuthActivity from the voice screen with type 1 in the intent; the flow and SMS listeners
 * put 0 and 2 in the same extra.
 */
package com.ct.client.selfservice2;

import android.content.Intent;
import android.view.View;

class VoiceAuthClickListener implements View.OnClickListener {
    final JfyVoiceInfoActivity activity;

    VoiceAuthClickListener(JfyVoiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.activity, AuthActivity.class);
        intent.putExtra("type", 1);
        activity.activity.startActivity(intent);
    }
}
