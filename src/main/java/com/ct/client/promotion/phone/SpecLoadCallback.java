/*
 * Handles the spec query result. On success it stores the spec groups on the fragment and rebuilds
 * the condition sections. On failure it shows an error toast and finishes the activity, waiting
 * for attachment if needed.
 */
package com.ct.client.promotion.phone;

import android.widget.Toast;

import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.QryBdSpecResponse;
import com.ct.client.common.util.ToastUtil;

class SpecLoadCallback implements ResultCallback {
	final ProductDetailFragment outer;

	SpecLoadCallback(ProductDetailFragment outer) {
		this.outer = outer;
	}

	@Override
	public void onSuccess(Object result) {
		QryBdSpecResponse response = (QryBdSpecResponse) result;

		outer.specLists = response.getQryBdSpecList();
		// The layout is cleared before bindSpecSections, because it only adds sections.
		outer.conditionLayout.removeAllViews();
		outer.bindSpecSections();
	}

	@Override
	public void onFailure(Object result) {
		ToastUtil.makeText(outer.context, "请求出错啦，请稍后再试！", Toast.LENGTH_LONG)
				.show();
		outer.runWhenAttached(new FinishOnErrorAction(this));
	}
}
