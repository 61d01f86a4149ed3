package com.ct.client.promotion.phone;

import com.ct.client.communication.task.ClickListener;

/**
 * Cancel callback for the spec request. getActivity() must be non-null here.
 */
class FinishClickListener implements ClickListener {
	final ProductDetailFragment outer;

	FinishClickListener(ProductDetailFragment outer) {
		this.outer = outer;
	}

	@Override
	public void onClick() {
		outer.getActivity().finish();
	}
}
