/*
 * Receives the card purchase details for an order button click and, when a card password is
 * present, opens the recharge screen prefilled with it; failures are ignored.
 */
package com.ct.client.myinfo.myorder;

import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.CardBuyInfoResponse;
import com.ct.client.recharge.ReChargeMainActivity;

class CardBuyCallback implements ResultCallback
{
	final OrderAdapter.OrderButtonClickListener holder;
	
	CardBuyCallback(OrderAdapter.OrderButtonClickListener holder)
	{
		this.holder = holder;
	}

	@Override
	public void onSuccess(Object obj)
	{
		CardBuyInfoResponse res = (CardBuyInfoResponse) obj;
		String pwd = res.CardPwd;

		// Null, empty and the literal text "null" in any letter case all count as no password, so
		// nothing opens.
		if (pwd != null && (!pwd.equals("")) && (!pwd.equalsIgnoreCase("null")))
		{
			// Titles containing the recharge-card text go to the recharge home screen; all other
			// titles open the first page with the code.
			if (holder.title.contains("充值卡"))
				ReChargeMainActivity.startHomeWithCode(holder.adapter.context, pwd);
			else
				ReChargeMainActivity.startPageOneWithCode(holder.adapter.context, pwd);
		}
	}

	@Override
	public void onFailure(Object obj)
	{
	}
}
