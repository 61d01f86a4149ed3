/*
 * Opens the clicked ad's target from the flow fragment's activity, then applies the default
 * transition animation to that same activity.
 */
package com.ct.client.promotion;

import android.view.View;

import com.ct.client.communication.response.model.AdItem;
import com.ct.client.promotion.comm.TransitionAnimator;

class FlowItemClickListener implements View.OnClickListener {
	final FlowItemCallback owner;
	final AdItem item;
	FlowItemClickListener(FlowItemCallback owner, AdItem item) {
		this.owner = owner;
		this.item = item;
	}
	@Override
	public void onClick(View v) {
		// owner.owner reaches the flow fragment through the item callback that created this
		// listener.
		item.goTarget(owner.owner.getActivity());
		TransitionAnimator.getInstance().applyDefaultTransition(owner.owner.getActivity());
	}
}
