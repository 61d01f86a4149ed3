/*
 * On a successful combo-type query, stores the list on the activity and sets a flag and tab label
 * for each of the codes "884", "883" and "881" found in it; other codes are ignored. It then
 * builds the view pager and queries packages for the activity's salesId. A failed query does
 * nothing.
 */
package com.ct.client.phonenum;

import com.ct.client.communication.response.QryComboTypeResponse;
import com.ct.client.communication.task.ResultCallback;

class ComboTypeCallback implements ResultCallback {

	final SelectPhonenumPackageActivity activity;

	ComboTypeCallback(SelectPhonenumPackageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		QryComboTypeResponse r = (QryComboTypeResponse) response;
		activity.comboTypes = r.getComboTypeList();

		for (int i = 0; i < activity.comboTypes.size(); i++) {
			if (activity.comboTypes.get(i).comboType.equals("884")) {
				activity.isType884 = true;
				activity.tab3gText.setText(activity.comboTypes.get(i).comboName);
			} else if (activity.comboTypes.get(i).comboType.equals("883")) {
				activity.isType883 = true;
				activity.tabYoungText.setText(activity.comboTypes.get(i).comboName);
			} else if (activity.comboTypes.get(i).comboType.equals("881")) {
				activity.isType881 = true;
				activity.tabYunText.setText(activity.comboTypes.get(i).comboName);
			}
		}

		// Runs after the loop, so the flags and tab labels are already set when the pager is
		// built.
		activity.setupViewPager();
		activity.queryPackagesBySalesId(activity.salesId);
	}

	@Override
	public void onFailure(Object response) {

	}
}
