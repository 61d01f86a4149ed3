/*
 * Receives the result of the request started by HappyBeansIncomeFragment.loadData and writes
 * straight into that fragment's fields. On success it appends the records, refreshes the adapter
 * and toggles the divider and empty view. On either outcome it clears loading so another load can
 * start.
 */
package com.ct.client.myinfo.points.happybeans;

import android.view.View;

import com.zentarel.client.R;
import com.ct.client.communication.response.MyHdIncomeCategoryResponse;
import com.ct.client.communication.task.ResultCallback;

class IncomeRequestCallback implements ResultCallback {

	final HappyBeansIncomeFragment fragment;

	IncomeRequestCallback(HappyBeansIncomeFragment fragment) {

		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object obj) {

		if ((obj instanceof MyHdIncomeCategoryResponse)) {

			MyHdIncomeCategoryResponse response = (MyHdIncomeCategoryResponse) obj;

			this.fragment.items.addAll(response.dataLists);

			this.fragment.adapter.notifyDataSetChanged();
		}

		// This runs even when obj is not a MyHdIncomeCategoryResponse, so the empty view reflects
		// the items already held.
		boolean hasItems = this.fragment.items.size() > 0;

		this.fragment.divider.setVisibility(hasItems ? View.VISIBLE : View.INVISIBLE);
		this.fragment.emptyView.setVisibility(hasItems ? View.GONE : View.VISIBLE);

		this.fragment.loading = false;
	}

	@Override
	public void onFailure(Object obj) {

		this.fragment.loading = false;

		if (this.fragment.getActivity() != null) {

			this.fragment.showToast(this.fragment.getActivity().getResources().getString(R.string.network_no_connect));
		}
	}
}
