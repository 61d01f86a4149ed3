/*
 * Queries organizations of a service kind, logistics by default, within a province and city, and
 * reports the outcome to the callback. Unlike the other tasks here, onTaskFinished ignores the
 * result flag and decides from the stored response itself.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.QryOrganizationRequest;
import com.ct.client.communication.response.QryOrganizationResponse;
import com.ct.client.communication.CardAndRegionConfig.ServiceKind;

/**
 * 查询机构
 *
 * @type: 服务类型（默认物流）
 * 
 */
public class QueryOrganizationTask extends BaseRequestTask {
	
	private ServiceKind type = ServiceKind.LOGISTICS;
	private String      provinceCode = "";
	private String      cityCode = "";
	
	private QryOrganizationResponse response;
	
	public QueryOrganizationTask(Context context) {
		super(context);
	}

	public void setProvinceCode(String code) {
		this.provinceCode = code;
	}
	
	public void setCityCode(String code) {
		this.cityCode = code;
	}
	
	public void setType(ServiceKind type) {
		this.type = type;
	}

	@Override
	protected Boolean fetch(String... params) {
		QryOrganizationRequest req = new QryOrganizationRequest(); 
		req.setType(type);
		req.setCityCode(cityCode);
		req.setProvinceCode(provinceCode);
			
		response = req.getResponse();
		return response.isSuccess();
	}
	
	@Override
	 protected void onTaskFinished(Boolean result){
		super.onTaskFinished(result);
		if(callback!=null){
			// The null check means the callback still gets onFailure(null) when fetch never stored
			// a response, instead of calling isSuccess on a missing object.
			if((response!=null) && response.isSuccess()){
				callback.onSuccess(response);
			}else{
				callback.onFailure(null);
			}
		}
	}

}
