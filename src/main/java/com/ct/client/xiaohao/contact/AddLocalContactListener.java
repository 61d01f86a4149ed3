/*
 * Click handler that opens the contact-picking screen from the empty-contacts fragment's activity,
 * passing no bundle.
 */
package com.ct.client.xiaohao.contact;

import android.view.View;

class AddLocalContactListener implements View.OnClickListener {

	final EmptyContactFragment emptyContentFragment;

	AddLocalContactListener(EmptyContactFragment emptyContactFragment) {
		this.emptyContentFragment = emptyContactFragment;
	}

	@Override
	public void onClick(View view) {
		EmptyContactFragment.launch(emptyContentFragment.getActivity(), null);
	}
}
