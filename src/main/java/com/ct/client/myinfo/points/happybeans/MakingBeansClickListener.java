/*
 * On click, opens the share map from the fragment's host activity and then finishes that activity,
 * so going back does not return to the empty screen.
 */
package com.ct.client.myinfo.points.happybeans;

import android.view.View;

import com.ct.client.myinfo.points.happybeans.activity.ShareMapActivity;

class MakingBeansClickListener implements View.OnClickListener {

	final HbeansEmptyFragment fragment;

	MakingBeansClickListener(HbeansEmptyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ShareMapActivity.start(fragment.getActivity());
		fragment.getActivity().finish();
	}

}
