/*
 * Shows toasts for the rollback codes that restoreBackup posts: -1 when writing downloaded data
 * fails (also retitling the owner's dialog), 0 when the local backup is written back, 1 when that
 * fails; other codes are ignored.
 */
package com.ct.client.addressbook.sync;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ct.client.common.util.ToastUtil;

class RestoreHandler extends Handler {

	final AddressBookDownloadTask owner;

	RestoreHandler(AddressBookDownloadTask task) {
		super();
		this.owner = task;
	}

	@Override
	public void handleMessage(Message msg) {
		
		// 恢复结果
		switch (msg.what) {
		case -1:
			this.owner.downloadProgress.setTitle("");
			ToastUtil.makeText(
					owner.context2,
					"写入联系人出错，正在为您恢复到操作前的状态。",
					Toast.LENGTH_LONG).show();
			break;
		case 0:
			ToastUtil.makeText(
					owner.context2,
					"成功恢复到操作前状态。",
					Toast.LENGTH_LONG).show();
			break;
		case 1:
			ToastUtil.makeText(
					owner.context2,"",
					Toast.LENGTH_LONG).show();
			break;
		}
		super.handleMessage(msg);
	}
}
