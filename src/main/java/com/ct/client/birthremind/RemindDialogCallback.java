package com.ct.client.birthremind;

/**
 * Save, cancel and delete hooks; BirthRemindDialogCallback adds or updates a birthday on save.
 */
interface RemindDialogCallback {

	void onSave(LunarDate lunarDate, String name);

	void onCancel();

	void onDelete();

}
