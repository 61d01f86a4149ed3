/*
 * Binds a referee code to the current user. The request carries the phone number and user id from
 * commManager, the fixed shop code "20002", the code from setRefereeCode and the device IMEI.
 * Success is judged from the stored response before the callback is called.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.common.util.DeviceInfo;
import com.ct.client.communication.request.RelationRefereeCodeRequest;
import com.ct.client.communication.response.RelationRefereeCodeResponse;

/***
 * 绑定推荐人
 */
public class RelationRefereeCodeTask extends BaseRequestTask
{
  private RelationRefereeCodeResponse response;
  //推荐人
  private String refereeCode="";  
  public void setRefereeCode(String refereeCode){
    this.refereeCode=refereeCode;
  }

@Override
protected Boolean doInBackground(String... objects) {

    return this.fetch(objects);
}

@Override
protected void onPostExecute(Boolean result) {

    this.onTaskFinished(result);
}



  public RelationRefereeCodeTask(Context con) {
    super(con);
  }

@Override
protected Boolean fetch(String... params) {
	RelationRefereeCodeRequest request=new RelationRefereeCodeRequest();
	request.setPhoneNum(MyApplication.commManager.phoneNumber);
	request.setShopId("20002");
	request.setUserId(MyApplication.commManager.userId);
	request.setRefereeCode(refereeCode);
	
	// The IMEI is read from the task's context through DeviceInfo when the request is built.
	request.setIMEI(DeviceInfo.getImei(context));

	response = request.getResponse();
	
	return response.isSuccess();
}

@Override
protected void onTaskFinished(Boolean success) {
    super.onTaskFinished(success);
    if (callback != null) {
        if (response!=null && response.isSuccess()) {
            callback.onSuccess(response);
        } else {
            callback.onFailure(response);
        }
    }
}
  
  

}
