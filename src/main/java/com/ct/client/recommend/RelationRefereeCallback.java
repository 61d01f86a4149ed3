/*
 * Result handler for the referee-code submission. The dialog closes in both cases; on failure, a
 * toast first shows the response's result description after a fixed prefix.
 */
package com.ct.client.recommend;

import com.ct.client.communication.response.RelationRefereeCodeResponse;
import com.ct.client.communication.task.ResultCallback;

class RelationRefereeCallback implements ResultCallback
{

	final RecommendDialogActivity activity;

	RelationRefereeCallback(RecommendDialogActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj)
	{
		activity.closeDialog();
	}

	@Override
	public void onFailure(Object obj)
	{
		RelationRefereeCodeResponse response = (RelationRefereeCodeResponse) obj;
		activity.showShortToast("推荐失败 " + response.getResultDesc());
		activity.closeDialog();
	}

}
