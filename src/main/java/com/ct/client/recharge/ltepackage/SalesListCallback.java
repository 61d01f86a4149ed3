/*
 * Distributes the sales-list response to the activity's fragments. On success it picks the
 * promotion and package lists by class type and hands each to its fragment if that fragment
 * exists. It also adds the login fragment with suggestions when a you-like item is present. On
 * failure it shows the server text and puts both fragments into their empty state.
 */
package com.ct.client.recharge.ltepackage;

import com.zentarel.client.R;
import com.ct.client.communication.response.Ll4gllbSalesListResponse;
import com.ct.client.communication.response.model.Ll4gllbSalesListClassItemItem;
import com.ct.client.communication.task.ResultCallback;

import java.util.List;

class SalesListCallback
 implements ResultCallback {
	
	final  BuyLtePackageActivity activity;

	SalesListCallback(BuyLtePackageActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(Object result) {
		Ll4gllbSalesListResponse resp = (Ll4gllbSalesListResponse) result;
		// At least two classes are expected; with fewer, a data-error toast is shown and no
		// fragment is updated.
		if (resp.classItems.size() < 2)
			activity.showShortToast("套餐数据异常...");
		else {
			List<Ll4gllbSalesListClassItemItem> promotions = null;
			List<Ll4gllbSalesListClassItemItem> packages = null;

			for (int i = 0; i < resp.classItems.size(); i++) {
				// Type 1 holds promotions and type 2 packages. If a type appears twice the later
				// one wins, and a missing type leaves its list null, which setClassItems treats as
				// no data.
				if (resp.classItems.get(i).type.equals("1"))
					promotions = resp.classItems.get(i).classItemItems;
				if (resp.classItems.get(i).type.equals("2"))
					packages = resp.classItems.get(i).classItemItems;
			}

			if (activity.promotionFragment != null)
				activity.promotionFragment.setData(promotions);
			if (activity.packageFragment != null)
				activity.packageFragment.setClassItems(packages);
			// commitAllowingStateLoss lets the fragment be added even after the activity's state
			// was saved, though the change may be lost on restore.
			if (resp.ll4gllbSalesListLlbYouLike.ll4gllbSalesListLlbYouLikeLlbItem != null) {
				activity.getSupportFragmentManager().beginTransaction()
						.add(R.id.container, activity.loginFragment)
						.commitAllowingStateLoss();
				activity.loginFragment.setSuggestionData(promotions, resp.ll4gllbSalesListLlbYouLike);
				activity.loginFragment.setActivity(activity);
				activity.isBackPressed=true;
			}
		}
	}

	@Override
	public void onFailure(Object result) {
		Ll4gllbSalesListResponse resp = (Ll4gllbSalesListResponse) result;
		activity.showShortToast(resp.getResultDesc());
		if (activity.promotionFragment != null)
			activity.promotionFragment.showEmptyState();
		if (activity.packageFragment != null)
			activity.packageFragment.showEmptyState();
	}
	
}
