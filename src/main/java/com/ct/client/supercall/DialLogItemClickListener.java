/*
 * Dials the number stored as a tag under the R.id.dialCall key on a tapped call-log row, using
 * CallLogUtils and the owning page's activity.
 */
package com.ct.client.supercall;

import android.view.View;
import android.widget.AdapterView;

import com.ct.client.R;

class DialLogItemClickListener implements AdapterView.OnItemClickListener {
	final DialPadPage owner;

	DialLogItemClickListener(DialPadPage dialPadPage) {
		owner = dialPadPage;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String number = (String) view.getTag(R.id.dialCall);
		CallLogUtils.dialNumber(owner.activity, number, true);
	}
}
