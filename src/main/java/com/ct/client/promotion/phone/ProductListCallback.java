/*
 * Handles the response to a phone shop product-list request. On success it appends the returned
 * items to the fragment's phone list, updates the loading footer, records totalCount as loadOffset
 * and refreshes the grid. On failure it shows a no-network label and toast. Both paths clear
 * loadingMore and requesting, except when the fragment has no activity, where nothing is changed.
 */
package com.ct.client.promotion.phone;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.FilterSlsPrdListResponse;
import com.ct.client.communication.response.model.SlsPrdListItem;
import com.ct.client.common.util.ToastUtil;

import java.util.List;

class ProductListCallback implements ResultCallback {
	
	final PhoneShopFragment fragment;
	
	ProductListCallback(PhoneShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object obj) {
		if (fragment.getActivity() != null) {
			fragment.loadingMore = false;
			FilterSlsPrdListResponse filterSlsPrdListResponse = (FilterSlsPrdListResponse) obj;
			List<SlsPrdListItem> items = filterSlsPrdListResponse.filterSlsPrdList;
			// An empty page leaves the footer visible with the empty-list message; a non-empty
			// page hides it and resets its text to the loading string.
			if (items == null || items.size() == 0) {
				fragment.loadingLabel.setText(fragment.getActivity().getString(R.string.emptyMsgWhenLoaded));
				fragment.loadingView.setVisibility(View.VISIBLE);
			}
			else {
				fragment.loadingLabel.setText(fragment.getActivity().getString(R.string.loading));
				fragment.loadingView.setVisibility(View.GONE);
			}
			// A missing or non-numeric totalCount leaves loadOffset at its previous value; for
			// example, "40" sets 40 and "abc" changes nothing.
			try {
				fragment.loadOffset = Integer.valueOf(filterSlsPrdListResponse.totalCount);
			} catch (Exception ignore) {}
			
			if (items != null && items.size() > 0) {
				for (int i = 0; i < items.size(); i ++) {
					fragment.phoneList.add(items.get(i));
				}
			}
			fragment.adapter.notifyDataSetChanged();
			fragment.requesting = false;
		}
	}

	@Override
	public void onFailure(Object obj) {
		if (fragment.getActivity() == null) return;
		fragment.loadingMore = false;
		FragmentActivity activity = fragment.getActivity();
		if (activity != null) {
			fragment.loadingLabel.setText(fragment.getActivity().getString(R.string.network_no_connect));
			ToastUtil.makeText(activity, fragment.getActivity().getResources().getString(R.string.network_no_connect), Toast.LENGTH_SHORT).show();
		}
		fragment.requesting = false;
	}

}
