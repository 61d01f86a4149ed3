/*
 * Handles the server's answer to one delete request started by DeleteCallTimeListener. On success
 * it shows a toast, removes the entry at the position captured when the row was bound, tells the
 * adapter's optional delete listener and then refreshes the list. On failure it only shows the
 * reason in a toast.
 */
package com.ct.client.supercall;

import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.util.InputUtil;
import com.ct.client.communication.response.DelCallTimeResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

class DeleteCallTimeCallback implements ResultCallback {

	final DeleteCallTimeListener clickListener;

	DeleteCallTimeCallback(DeleteCallTimeListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onSuccess(Object msg) {
		DelCallTimeResponse response = (DelCallTimeResponse) msg;
		ToastUtil.makeText
				(clickListener.adapter.context, "删除成功", Toast.LENGTH_SHORT)
				.show();
		// Removal is by index, using the position stored when the row was bound.
		clickListener.adapter.items.remove(clickListener.position);
		
		if(clickListener.adapter.listener != null)
			clickListener.adapter.listener.onDelete();
		
		// Refreshing last rebinds every row, which gives the shifted rows new listeners with their
		// new positions.
		clickListener.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(Object msg) {

		// A null msg is treated as no connection. Otherwise msg must be a DelCallTimeResponse; a
		// null result description is passed on to the null replacement untrimmed.
		if (msg == null) {
			ToastUtil.makeText
					(
							clickListener.adapter.context,
							clickListener.adapter.context
									.getResources().getString(
											R.string.network_no_connect),
							Toast.LENGTH_SHORT).show();
		} else {
			DelCallTimeResponse response = (DelCallTimeResponse) msg;
			ToastUtil.makeText(clickListener.adapter.context,
					InputUtil.replaceNullWithError(response.getResultDesc() == null ? null : response.getResultDesc().trim()),Toast.LENGTH_SHORT)
					.show();
		}

	}

}
