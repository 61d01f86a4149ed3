/*
 * Confirm-button handler for the verification dialog. It reads the trimmed code, hides the
 * keyboard, and submits the claim for its row.
 */
package com.ct.client.recommend;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.ct.client.common.Toolkits;
import com.ct.client.widget.CustomToast;

class VerifyConfirmListener implements View.OnClickListener {
	final RecommendAwardsAdapter owner;
	final int position;

	VerifyConfirmListener(RecommendAwardsAdapter owner, final int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		String code = owner.verifyDialog.getPhoneEdit().getText().toString()
				.trim();
		// The cast requires the adapter to have been built with an Activity context.
		Toolkits.hideKeyboardForView((Activity) owner.context,
				owner.verifyDialog.getPhoneEdit());
		// A blank code stops here with a reminder toast and no request.
		if (Toolkits.isNullString(code)) {
			CustomToast.createToast(owner.context, "别忘记填写验证码~", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		// When no award id is set, the click does nothing further.
		if (!Toolkits.isNullString(owner.awardId))
			owner.submitAward(code, owner.awardId, position);
	}

}
