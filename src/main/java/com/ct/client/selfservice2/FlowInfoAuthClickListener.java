/*
 * Opens AuthActivity from the flow-info screen with the extra "type" set to 0, using the screen's
 * activity field as the context.
 */
package com.ct.client.selfservice2;

import android.content.Intent;
import android.view.View;

class FlowInfoAuthClickListener implements View.OnClickListener{
        
        final JfyFlowInfoActivity activity;

        FlowInfoAuthClickListener(JfyFlowInfoActivity activity) {
            this.activity = activity;
        }

		@Override
		public void onClick(View v) {
            Intent i = new Intent(activity.activity, AuthActivity.class);
            i.putExtra("type", 0);
            activity.activity.startActivity(i);
		}}
