/*
 * Places a general-mode shopping cart order containing one item, built from setSalesProId and
 * setCount, under the id returned by CommTask.getUserId. onPostExecute passes the response to
 * mOnTaskFinished.onSucc on success, or calls onFail with null on failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.CreateShopCartOrderRequest;
import com.ct.client.communication.request.model.Item;
import com.ct.client.communication.response.CreateShopCartOrderResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车创建订单（支持多商品同时下单）
 * 
 *
 */
public class CreateShopCartOrderTask extends BaseTask
{

	/**
	 * The product id and the count are both sent as the strings given, with no checking here.
	 */
	private String SalesProId;//挑选的商品id
	private String Count;//挑选的商品数量
	private CreateShopCartOrderResponse response;


	public void setCount(String count)
	{
		this.Count = count;
	}
	
	public void setSalesProId(String salesProId)
	{
		this.SalesProId = salesProId;
	}

	/**
	 * 构造方法
	 * 
	 * @param context
	 */
	public CreateShopCartOrderTask(Context context)
	{
		super(context);
	}

	@Override
	protected Boolean doInBackground(String... params)
	{
		// 获取userId
		String userId = CommTask.getUserId();
		// 如果没有userId的话，判断为没有登录
		if (userId == null)
		{
			// A null id means either not logged in or a failed lookup; the details stay in
			// CommTask's static error fields.
			return false;
		}
		else
		{
			CreateShopCartOrderRequest request = new CreateShopCartOrderRequest();
			request.setShopId("20002");// 街市id
			request.setGpFlag(CardAndRegionConfig.OrderMode.GENERAL_ORDER);//普通订单
			request.setUserId(userId);//用户ID
			//【上送一个商品】
			List<Item> item = new ArrayList<Item>();
			// The request accepts a list, but this task always sends exactly one Item.
			Item iteminfo =new Item();
			iteminfo.count = this.Count;
			iteminfo.salesProId = this.SalesProId;
			item.add(iteminfo);
			//请求
			request.setItems(item);
			response = request.getResponse();
			return response.isSuccess();
		}
	}

	@Override
	protected void onPostExecute(Boolean result)
	{
		super.onPostExecute(result);

		if (mOnTaskFinished != null)
		{
			if (result)
			{
				mOnTaskFinished.onSucc(response);
			}
			else
			{
				// Failures pass null, so the listener receives no error description.
				mOnTaskFinished.onFail(null);
			}
		}
	}

}
