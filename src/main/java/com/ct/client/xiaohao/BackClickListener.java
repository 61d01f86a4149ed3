/*
 * Click listener that closes the activity hosting the given title fragment.
 */
package com.ct.client.xiaohao;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	
	final TitleFragment fragment;

	BackClickListener(TitleFragment fragment) {
		
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().finish();
		
	}
}
