/*
 * Handles the award-configuration result for RecomAwardsRuleActivity. On success it passes the
 * trimmed rule text and a share flag to showRule; on failure it shows a fixed communication-error
 * toast.
 */
package com.ct.client.recommend;

import com.ct.client.communication.response.GetAwardConfigResponse;
import com.ct.client.communication.task.ResultCallback;

class AwardConfigCallback implements ResultCallback
{

	final RecomAwardsRuleActivity activity;

	AwardConfigCallback(RecomAwardsRuleActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj)
	{
		GetAwardConfigResponse response = (GetAwardConfigResponse) obj;

		// Sharing is on only when comShowType, converted to text and trimmed, equals "1". For
		// example, " 1 " enables it, while "0" or "2" does not.
		boolean needShare = response.comShowType.toString().trim().equals("1");
		String rule = response.ruleString.trim();
		activity.showRule(rule, needShare);
	}

	@Override
	public void onFailure(Object obj)
	{
		activity.showShortToast("通讯失败，请稍候再试！");
	}

}
