/*
 * Shows the call setup layout as a fragment with no behaviour of its own; TAG holds the class name
 * for use as the fragment tag.
 */
package com.ct.client.promotion;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ct.client.R;

/**
 * <p>呼叫设置页面，使用 more.call.CallSetupActivity 的布局</p>
 */
public class CallSettingsFragment extends Fragment {
	public static final String TAG = CallSettingsFragment.class.getName();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		return inflater.inflate(R.layout.activity_call_setup, container, false);
	}
}
