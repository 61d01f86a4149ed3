/*
 * Acts only when the recharge screen came from the customer-service flow: it returns fresh kefu
 * parameters as JUMPPARAMETER and finishes, and otherwise ignores the click.
 */
package com.ct.client.recharge;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ct.client.kefu.KefuServiceManager;

class BackClickListener implements View.OnClickListener {
	
	final ReChargeMainActivity activity;
	
	BackClickListener(ReChargeMainActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(View v) {
		if (activity.isFromKefu) {
            String parameters = KefuServiceManager.getInstance().buildKefuParams(activity.activity, "{}", false);
            Intent intent = new Intent();
            intent.putExtra("JUMPPARAMETER", parameters);
            // The result code follows the static fromKefuStatic flag, not the instance's
            // isFromKefu.
            activity.setResult(ReChargeMainActivity.fromKefuStatic ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
            activity.finish();
        }
	}
}
