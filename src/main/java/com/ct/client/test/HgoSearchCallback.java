/*
 * Shows the result of an Hgo search request as a short CustomToast on the owning TestInterface's
 * context. Success payloads and non-null failure payloads both show their result description,
 * while a null failure shows the network_no_connect string resource.
 */
package com.ct.client.test;

import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.communication.response.HgoSearchResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.CustomToast;

class HgoSearchCallback implements ResultCallback{

	final TestInterface testInterface;

	HgoSearchCallback(TestInterface testInterface){this.testInterface=testInterface;}
	
	@Override
	public void onSuccess(Object obj) {
		// A success payload of any other type throws ClassCastException here.
		final HgoSearchResponse response = (HgoSearchResponse) obj;
		
		CustomToast.makeText(testInterface.context, response.getResultDesc(), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(Object obj) {
		// Null is handled first, since calling getResultDesc on it would throw
		// NullPointerException.
		if (null == obj) {
			CustomToast.makeText(testInterface.context,
					testInterface.context.getResources().getString(R.string.network_no_connect), Toast.LENGTH_SHORT).show();
		} else {
			final HgoSearchResponse response = (HgoSearchResponse) obj;
			CustomToast.makeText(testInterface.context, response.getResultDesc(), Toast.LENGTH_SHORT).show();
		}
	}
}
