/*
 * Fetches the first page of up to 50 message-center entries for a phone number and stamps each
 * request with the current time. fetch adds the phone type from the shared comm manager and the
 * fixed shop id "20002". onTaskFinished picks the callback method from the stored response, not
 * from its result argument.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.GetMessageListRequest;
import com.ct.client.communication.response.GetMessageListResponse;
import com.ct.client.communication.CardAndRegionConfig.MessageType;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageListTask extends BaseRequestTask {

	private GetMessageListResponse response;
	/**
	 * No default is assigned, so the number is null unless setPhoneNum is called.
	 */
	private String phoneNum;

	public MessageListTask(Context context) {
		super(context);
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	@Override
	protected Boolean fetch(String... param) {

		// SimpleDateFormat uses the device's default time zone. The timestamp is 14 digits in
		// year, month, day, hour, minute, second order.
		String timestamp = new SimpleDateFormat("yyyyMMddHHmmss")
				.format(new Date());

		GetMessageListRequest request = new GetMessageListRequest();

		request.setInType(MessageType.MSG_CENTER);
		// With index "1" and page size "50", only the first 50 entries are ever requested; this
		// task does no paging.
		request.setIndex(1 + "");
		request.setPageSize("50");
		request.setPhoneNum(this.phoneNum);

		request.setShopId("20002");
		// 时间戳
		request.setTimestamp(timestamp);
		request.setPhoneType(MyApplication.commManager.phoneType);
		response = request.getResponse();
		return response.isSuccess();
	}

	@Override
	protected void onTaskFinished(Boolean result) {
		super.onTaskFinished(result);
		if (callback != null) {
			if (response != null && response.isSuccess()) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}
}
