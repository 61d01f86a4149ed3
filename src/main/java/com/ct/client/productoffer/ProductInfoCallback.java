/*
 * Fills the query activity's result list from a product info response. It keeps only entries whose
 * status is "0" and adds each kept entry's charging policy, parsed as a float, to the activity's
 * total fee. Page 1 with the formatted total is shown when any entry is kept, page 0 when none is,
 * and page 2 on failure.
 */
package com.ct.client.productoffer;

import com.ct.client.communication.response.QryProductInfoResponse;
import com.ct.client.communication.response.model.ResultInfo;
import com.ct.client.communication.task.ResultCallback;

import java.util.List;

/**
 * call back for query product info
 */
class ProductInfoCallback implements ResultCallback
{
	final ProductOfferQueryActivity activity;
	
	ProductInfoCallback(ProductOfferQueryActivity context)
	{
		this.activity = context;
	}
	
	@Override
	public void onSuccess(Object resultObj)
	{
		QryProductInfoResponse response = (QryProductInfoResponse) resultObj;
		activity.resultList.clear();
		List<ResultInfo> list = response.getResultInfoList();
		int size = list.size();
		if (size > 0)
		{
			for (ResultInfo ri : list)
			{
				if (ri.getStatus().equals("0"))
				{
					String s = ri.getChargingPolicyCN();
					// A policy that fails to parse adds nothing to the total, but its entry is
					// still listed. For example, "12.5" adds 12.5, which shows as 12.50元.
					try
					{
						float f = Float.valueOf(s);
						activity.totalFee += f;
					}
					catch (Exception e)
					{

					}
					activity.resultList.add(ri);
				}
			}

			activity.adapter.notifyDataSetChanged();

			if(activity.resultList.size() > 0)
			{
				activity.showPage(1);
				activity.numView.setText(String.format("%.2f", activity.totalFee) + "元");
			}
			else
			{
				activity.showPage(0);
			}
		}
		else
		{
			activity.showPage(0);
		}
	}

	@Override
	public void onFailure(Object resultObj)
	{
		activity.showPage(2);
	}
}
