package com.ct.client.promotion.phone;

import android.app.Activity;

import com.ct.client.communication.task.ClickListener;

/**
 * Closes the activity when clicked: the product page itself, or the activity holding a product
 * detail fragment (cancel callback for the spec request; getActivity() must be non-null here).
 */
class FinishClickListener implements ClickListener {
    final ProductInfoActivity activity;
	final ProductDetailFragment outer;

    FinishClickListener(ProductInfoActivity activity) {
        this.activity = activity;
        this.outer = null;
    }

	FinishClickListener(ProductDetailFragment outer) {
		this.activity = null;
		this.outer = outer;
	}

    @Override
    public void onClick() {
        Activity target = activity != null ? activity.activity : outer.getActivity();
        target.finish();
    }
}
