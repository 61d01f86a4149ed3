/*
 * Shows the call forwarding layout as a fragment with no behaviour of its own; TAG holds the class
 * name for use as the fragment tag.
 */
package com.ct.client.promotion;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ct.client.R;

/**
 * <p>通话转移页面，内容与 call.CallForwardActivity 相同</p>
 */
public class CallForwardingFragment extends Fragment {
	public static final String TAG = CallForwardingFragment.class.getName();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		return inflater.inflate(R.layout.activity_call_forward, container, false);
	}
}
