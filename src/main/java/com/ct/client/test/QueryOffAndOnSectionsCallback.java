/*
 * Reports the outcome of a query off-and-on-sections request as a toast on the owning
 * TestInterface's context.
 */
package com.ct.client.test;

import com.ct.client.communication.response.XhQueryOffAndOnSectionsResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

class QueryOffAndOnSectionsCallback implements ResultCallback{

	final TestInterface testInterface;

	QueryOffAndOnSectionsCallback(TestInterface testInterface){this.testInterface=testInterface;}
	
	@Override
	public void onSuccess(Object response) {
		// A success payload other than XhQueryOffAndOnSectionsResponse throws ClassCastException
		// here.
		final XhQueryOffAndOnSectionsResponse resp = (XhQueryOffAndOnSectionsResponse) response;
		
		ToastUtil.showToast(testInterface.context, resp.getResultDesc());
	}

	@Override
	public void onFailure(Object response) {
		// The failure payload reaches ToastUtil without a cast.
		ToastUtil.showToast(testInterface.context, response);
	}
}
