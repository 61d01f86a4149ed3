/*
 * Pairs an IgInfoResponse with an IgOrderListResponse in public fields, either of which may stay
 * null. toString concatenates both, printing "null" for an unset one.
 */
package com.ct.client.communication.response.model;

import com.ct.client.communication.response.IgInfoResponse;
import com.ct.client.communication.response.IgOrderListResponse;

public class ResponseInfo {
	public IgInfoResponse igInfoResponse;
	
	public IgOrderListResponse igOrderListResponse;

	@Override
	public String toString() {
		return "ResponseInfo [igInfoResponse=" + igInfoResponse
				+ ", igOrderListResponse=" + igOrderListResponse + "]";
	}
	
	
}
