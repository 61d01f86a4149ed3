/*
 * Removes one extra phone line from the edit form. In modify mode, the line's stored
 * ContactDataItem (its R.id.content tag) is queued in deletedPhones. Its PhoneRow (the R.id.op
 * tag) is removed from rows and the view leaves the container. rowIndex then resets, so the next
 * added line starts again from the first preset type.
 */
package com.ct.client.xiaohao.contact;

import android.view.View;
import android.widget.EditText;

import com.zentarel.client.R;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.xiaohao.model.ContactDataItem;

class DeleteRowListener implements View.OnClickListener {

	final ModifyContactFragment modifyContactFragment;
	final View v;

	DeleteRowListener(ModifyContactFragment modifyContactFragment, View v) {
		this.modifyContactFragment = modifyContactFragment;
		this.v = v;
	}

	@Override
	public void onClick(View arg0) {
		EditText edit = (EditText) BasePromotionFragment.findViewOf(v,
				R.id.content);
		// instanceof is false for a missing tag, so a line the user added, which has no stored
		// entry, queues nothing for deletion.
		if (modifyContactFragment.modifying
				&& edit.getTag(R.id.content) instanceof ContactDataItem) {
			ContactDataItem p = (ContactDataItem) edit
					.getTag(R.id.content);
			modifyContactFragment.deletedPhones.add(p);
		}
		if (edit.getTag(R.id.op) instanceof ModifyContactFragment.PhoneRow) {
			modifyContactFragment.rows.remove(edit.getTag(R.id.op));
		}
		modifyContactFragment.container.removeView(v);
		modifyContactFragment.rowIndex = 0;
	}
}
