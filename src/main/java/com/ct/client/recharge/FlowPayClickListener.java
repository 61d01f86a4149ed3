/*
 * Runs when the pay button on the flow charge screen is clicked. Users who are not logged in are
 * sent to SwitchUserActivity for a result. Logged-in users either follow the link in the static
 * llbConfig or, if no complete link is set, place an order through runOrderRequest.
 */
package com.ct.client.recharge;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ct.client.SwitchUserActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.response.model.CommonLinkItem;

class FlowPayClickListener implements View.OnClickListener {
    final FlowChargeFragment fragment;

    FlowPayClickListener(FlowChargeFragment flowChargeFragment) {
        fragment = flowChargeFragment;
    }

    @Override
    public void onClick(View v) {
        Activity activity = fragment.getActivity();
        if (!MyApplication.communicationManager.isLoggedIn()) {
            // This reuses the activity's own intent object and changes its target class, so its
            // current extras go along with it.
            Intent i = activity.getIntent();
            i.setClass(activity, SwitchUserActivity.class);
            // Starting from the fragment sends the result, with request code 0, back to the
            // fragment's onActivityResult.
            fragment.startActivityForResult(i, 0);
        } else {
            // Both linkType and link must be non-empty. For example, a config with a linkType but
            // an empty link falls through to the order request.
            if(FlowChargeFragment.llbConfig != null && !(Toolkits.isEmptyString(FlowChargeFragment.llbConfig.linkType) || Toolkits.isEmptyString(FlowChargeFragment.llbConfig.link))){
                CommonLinkItem linkUrlAction = new CommonLinkItem();
                linkUrlAction.setLinkType(FlowChargeFragment.llbConfig.linkType);
                linkUrlAction.setLink(FlowChargeFragment.llbConfig.link);
                linkUrlAction.goTarget(activity);
            }else{
                //流量折扣问题匹配处理
                fragment.runOrderRequest(activity);
            }
        }
    }
}
