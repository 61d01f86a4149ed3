/*
 * Stores the big type and sf IDs from a contract type reply on ContractOrderOutlineActivity.
 */
package com.ct.client;

import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.ForContractTypeIDResponse;

class ContractTypeCallback implements ResultCallback
{

	final ContractOrderOutlineActivity activity;

	/**
	 * When true, success goes straight on to plan selection and failure shows a toast; when false,
	 * the IDs are only stored and failure is silent.
	 */
	final boolean showToast;

	ContractTypeCallback(ContractOrderOutlineActivity activity, boolean flag)
	{
		this.activity = activity;
		showToast = flag;
	}

	@Override
	public void onSuccess(Object data)
	{
		ForContractTypeIDResponse resp = (ForContractTypeIDResponse) data;
		activity.bigTypeId = resp.btId;
		activity.sfId = resp.sfId;
		if (showToast)
		{
			activity.goToSelectSetmeal();
		}
	}

	@Override
	public void onFailure(Object data)
	{
		if (showToast)
		{
			activity.showShortToast(activity.getText(R.string.error_network_busy).toString());
		}
	}
}
