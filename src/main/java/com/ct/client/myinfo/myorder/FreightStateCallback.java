package com.ct.client.myinfo.myorder;

import android.view.View;

import com.zentarel.client.R;
import com.ct.client.communication.response.QryFreightStateInfoResponse;
import com.ct.client.communication.response.model.FreightStateItem;
import com.ct.client.communication.task.ResultCallback;

import java.util.List;

/**
 * Turns a QryFreightStateInfoResponse into plain text for the logistics section of
 * MyOrderInfoActivity and makes that section visible.
 */
class FreightStateCallback implements ResultCallback {

    final MyOrderInfoActivity activity;

    FreightStateCallback(MyOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onSuccess(Object object) {
		QryFreightStateInfoResponse res = (QryFreightStateInfoResponse) object;
		List<FreightStateItem> state = res.getFreightStateList();
		String statusInfo = "";
		// Each item adds its date and state name, each ending in a newline. Two items give
		// "d1\nn1\nd2\nn2\n". An empty list leaves the text blank, but the section still becomes
		// visible.
		for (FreightStateItem it : state) {
			statusInfo = statusInfo + it.stateDate + "\n" + it.freightStateName + "\n";
		}
		activity.logisticsLayout.setVisibility(View.VISIBLE);
		activity.logisticsNameText.setText("物流信息：");
		activity.logisticsInfoText.setText(statusInfo);
	}

	@Override
	public void onFailure(Object object) {
		// A null result means no response arrived, so the generic network_no_connect text is
		// shown. Otherwise the server's own result description is shown.
		if (object == null) {
			activity.showShortToast(activity.getResources().getString(R.string.network_no_connect));
		} else {
			QryFreightStateInfoResponse res = (QryFreightStateInfoResponse) object;
			activity.showShortToast(res.getResultDesc());
		}
	}
}
