/*
 * Fetches message-center messages for one phone number. doInBackground stamps the request with the
 * current time and asks for page 1 with 20 entries under a fixed shop id. onPostExecute logs the
 * response and passes it to the listener.
 */
package com.ct.client.communication.task;

import android.content.Context;
import android.util.Log;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.GetMessageListRequest;
import com.ct.client.communication.response.GetMessageListResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GetMessageListTask extends BaseTask {

	private GetMessageListResponse response;

	private String phoneNbr;

	public GetMessageListTask(Context context) {
		super(context);
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNbr = phoneNum;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		
		// The yyyyMMddHHmmss pattern gives 14 digits, from year down to second, in the device's
		// default time zone. A new formatter is made on each run, so no formatter is shared
		// between threads.
		String timestamp = new SimpleDateFormat("yyyyMMddHHmmss")
		.format(new Date());
        GetMessageListRequest request = new GetMessageListRequest();
        request.setInType(CardAndRegionConfig.MessageType.MSG_CENTER);
        // Index and page size are fixed, so only page 1 with up to 20 messages is ever requested;
        // there is no setter for either.
        request.setIndex("1");
        request.setPageSize("20");
        request.setPhoneNum(phoneNbr);
        request.setShopId("20002");
        request.setTimestamp(timestamp);
        response = request.getResponse();
        return response.isSuccess();
    }


    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        Log.w("aaa", "obj ===>  " + response.toString());
        if (null != mOnTaskFinished) {
            if (response != null && response.isSuccess()) {
                mOnTaskFinished.onSucc(response);
            } else {
                mOnTaskFinished.onFail(response);
            }
        }
    }
}
