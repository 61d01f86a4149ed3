/*
 * Reports the outcome of a delete off-and-on-sections request as a toast on the owning
 * TestInterface's context.
 */
package com.ct.client.test;

import com.ct.client.communication.response.XhDelOffAndOnSectionsResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

class DelOffAndOnSectionsCallback implements ResultCallback{

	final TestInterface testInterface;

	DelOffAndOnSectionsCallback(TestInterface testInterface){this.testInterface=testInterface;}
	
	@Override
	public void onSuccess(Object response) {
		// A success payload other than XhDelOffAndOnSectionsResponse throws ClassCastException
		// here.
		final XhDelOffAndOnSectionsResponse resp = (XhDelOffAndOnSectionsResponse) response;
		
		ToastUtil.showToast(testInterface.context, resp.getResultDesc());
	}

	@Override
	public void onFailure(Object response) {
		// The failure payload reaches ToastUtil without a cast.
		ToastUtil.showToast(testInterface.context, response);
	}
}
