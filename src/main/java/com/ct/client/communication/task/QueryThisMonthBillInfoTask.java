/*
 * Fetches the current month's bill for the number in MyApplication.commManager on a background
 * thread, then reports it and notifies the screens. doInBackground keeps the response in mResponse
 * and, on success, writes the total charge to commManager and to preferences. onPostExecute hands
 * that same response to the listener and sends two broadcasts only on success.
 */
package com.ct.client.communication.task;

import android.content.Context;
import android.content.Intent;

import com.ct.client.common.CommonUtils;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.QueryBillInfoUserRequest;
import com.ct.client.communication.response.QueryBillInfoUserResponse;

public class QueryThisMonthBillInfoTask extends BaseTask{
	QueryBillInfoUserResponse mResponse;
	

	public QueryThisMonthBillInfoTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean doInBackground(String... params) {
		
		
		QueryBillInfoUserRequest mRequest = new QueryBillInfoUserRequest();
		mRequest.setPhoneNum(MyApplication.commManager.phoneNumber);
		mRequest.setMonth(CommonUtils.getCurrentMonth());
		mResponse = mRequest.getResponse();
		
		// On failure the stored total charge is left as it was and no broadcast goes out, so the
		// screens keep the previous figure.
		if(!mResponse.isSuccess()) {
			return false;
		}
		
		// 更新总费用信息
		MyApplication.commManager.sumCharge = mResponse.getSumCharge();
		PreferenceUtil.saveSumCharge(mContext, mResponse.getSumCharge());
		
		return true ;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if(this.mOnTaskFinished!=null){
			if(result){
				mOnTaskFinished.onSucc(mResponse);
			}else{
				mOnTaskFinished.onFail(mResponse);
			}
		}
		// Broadcasts go out whether or not a listener is set, but only after it has been called.
		if(result) {
			// 发送更新界面费用信息
			Intent intent = new Intent();
			intent.setAction("ACTION_UPDATE_FEE");
			mContext.sendBroadcast(intent);
			
			// 发送更新小部件费用信息
			Intent intent2 = new Intent();
			intent2.setAction("com.ct.client.widget.feeupdte");
			mContext.sendBroadcast(intent2);
			
			
		} else {
			Logger.error("数据查询异常~");
		}
		
	}
	
}
