/*
 * Opens AuthActivity from the SMS screen with type 2 in the intent; the flow and voice listeners
 * put 0 and 1 in the same extra.
 */
package com.ct.client.selfservice2;

import android.content.Intent;
import android.view.View;

class SmsAuthClickListener implements View.OnClickListener {
    final JfySmsInfoActivity activity;

    SmsAuthClickListener(JfySmsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.activity, AuthActivity.class);
        intent.putExtra("type", 2);
        activity.activity.startActivity(intent);
    }
}
