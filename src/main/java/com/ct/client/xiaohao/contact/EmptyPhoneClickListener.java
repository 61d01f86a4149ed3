/*
 * Click handler that shows the no-number toast when the contact's getPinyin value is null or empty
 * and otherwise does nothing, the same check as ContactListAdapter.warnNoPhone.
 */
package com.ct.client.xiaohao.contact;

import android.view.View;

import com.ct.client.common.util.ToastUtil;
import com.ct.client.xiaohao.model.ContactInfo;

class EmptyPhoneClickListener implements View.OnClickListener {

	final ContactListAdapter adapter;
	final ContactInfo contact;

	EmptyPhoneClickListener(ContactListAdapter adapter, ContactInfo contact) {
		this.adapter = adapter;
		this.contact = contact;
	}

	@Override
	public void onClick(View arg0) {
		if (contact.getPinyin() == null || "".equals(contact.getPinyin())) {
			ToastUtil.show(adapter.context, "抱歉，该联系人暂无手机号码");
			return;
		}
	}
}
