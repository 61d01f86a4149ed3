/*
 * Broadcast receiver that finishes the activity hosting the detail fragment on any broadcast it
 * gets, without checking the action; the fragment must be attached when a broadcast arrives.
 */
package com.ct.client.promotion.phonenum;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishReceiver extends BroadcastReceiver {

	final PhoneNumDetailFragment fragment;
	
	FinishReceiver(PhoneNumDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.getActivity().finish();
	}

}
