/*
 * Passes the adapter's filter text to DialPadPage.queryCallLog, so each filter pass returns a new
 * call-log cursor for the owning page's activity.
 */
package com.ct.client.supercall;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

class DialQueryProvider implements FilterQueryProvider {
	final DialPadPage owner;

	DialQueryProvider(DialPadPage owner) {
		super();
		this.owner = owner;
	}

	@Override
	public Cursor runQuery(CharSequence constraint) {
		return DialPadPage.queryCallLog(owner.activity, constraint);
	}
}
