/*
 * Success callback of the award-config request. It copies the response fields into the shared
 * MyApplication.userInfo.recommendConfig, which other screens read later. A failure leaves the
 * stored config untouched.
 */
package com.ct.client.recommend;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.response.GetAwardConfigResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * Keeps the award config (rule text, share title/text/link/image) in the user's recommend config,
 * where RecomAwardsRuleActivity reads it.
 */
class RecomConfigCallback implements ResultCallback {
	final RecommendManager manager;

	RecomConfigCallback(RecommendManager manager) {
		this.manager = manager;
	}

	@Override
	public void onSuccess(Object obj) {
		GetAwardConfigResponse response = (GetAwardConfigResponse) obj;
		// Only the rule text and its visibility flag are trimmed of surrounding whitespace. The
		// four share fields are stored exactly as received.
		MyApplication.userInfo.recommendConfig.ruleText = response.ruleString.trim();
		MyApplication.userInfo.recommendConfig.ruleVisible = response.comShowType.trim();
		// Title, content, link and image are overwritten together, so a later success replaces the
		// whole share set at once.
		MyApplication.userInfo.recommendConfig.shareTitle = response.shareTitle;
		MyApplication.userInfo.recommendConfig.shareContent = response.comString;
		MyApplication.userInfo.recommendConfig.shareSiteUrl = response.shareLink;
		MyApplication.userInfo.recommendConfig.shareImageUrl = response.shareImg;
	}

	@Override
	public void onFailure(Object obj) {
	}
}
