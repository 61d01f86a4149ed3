/*
 * Forwards text changes in an XhSearchEdit's field to its search listener, and hides the owner's
 * hint view while the field holds any text.
 */
package com.ct.client.xiaohao.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 搜索框TextWatcher
 * 
 */
class SearchTextWatcher implements TextWatcher {

	final XhSearchEdit owner;
	
	SearchTextWatcher(XhSearchEdit s){
		this.owner = s;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {	
		// The listener is read on each change and may be null, so it can be set or replaced after
		// this watcher is attached.
		if(owner.searchListener != null)
			owner.searchListener.onSearchTextChanged(s);
	}

	@Override
	public void afterTextChanged(Editable s) {
		owner.hintView.setVisibility(("" + s).length() > 0 ? View.INVISIBLE : View.VISIBLE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
}
