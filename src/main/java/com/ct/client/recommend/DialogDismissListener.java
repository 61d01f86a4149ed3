/*
 * Click handler for the verification dialog's skip action; it closes the adapter's current dialog.
 */
package com.ct.client.recommend;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	final RecommendAwardsAdapter owner;
	DialogDismissListener(RecommendAwardsAdapter owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.verifyDialog.dismiss();
	}

}
