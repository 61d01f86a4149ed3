/*
 * Receives the award-config request for the rules screen. On success it passes the trimmed rule
 * text to showRule, along with whether comShowType is "1". On failure it shows a short toast.
 */
package com.ct.client.recommend;

import com.ct.client.communication.response.GetAwardConfigResponse;
import com.ct.client.communication.task.ResultCallback;

class RuleConfigCallback implements ResultCallback {
	final RecomAwardsRuleActivity activity;

	RuleConfigCallback(RecomAwardsRuleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object res) {
		GetAwardConfigResponse response = (GetAwardConfigResponse) res;
		// Any value other than "1" yields false.
		boolean hasAward = response.comShowType.toString().trim()
				.equals("1");
		activity.showRule(response.ruleString.trim(), hasAward);
	}

	@Override
	public void onFailure(Object response) {
		activity.showShortToast("通讯失败，请稍候再试！");
	}

}
