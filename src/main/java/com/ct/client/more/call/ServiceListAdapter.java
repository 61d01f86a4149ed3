/*
 * Shows call services as rows with a name and an on/off switch, and sends a subscribe or
 * unsubscribe request when a switch moves. getView binds each row and attaches a
 * SwitchChangeListener that calls updateSubscription. ServiceSubscribeCallback then re-enables the
 * switch and shows the server's description through showDialog. On failure it also flips the
 * switch back. That dialog's confirm button opens CallRemindActivity.
 */
package com.ct.client.more.call;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.adapter.BaseListAdapter;
import com.ct.client.communication.request.model.PiIds;
import com.ct.client.communication.response.model.ServiceListItem;
import com.ct.client.communication.task.BusinessSubscribeTask;
import com.ct.client.widget.BaseDialog;
import com.ct.client.widget.SlipButton;

import java.util.ArrayList;
import java.util.List;

public class ServiceListAdapter extends BaseListAdapter<ServiceListItem> {
	/**
	 * Taken from the parent the first time a row is inflated and null until then.
	 * updateSubscription, showDialog and openCallRemind all rely on it.
	 */
	Context context;
	/**
	 * Holds only the latest dialog. showDialog replaces it, and DismissAdapterDialogListener
	 * dismisses what it holds.
	 */
	BaseDialog dialog;
	private BaseDialog.BaseDialogCallback dialogListener = new DismissAdapterDialogListener(
			this);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ServiceViewHolder viewHolder;
		if (convertView == null) {
			context = parent.getContext();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_call_setup_item, null);
			viewHolder = new ServiceViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ServiceViewHolder) convertView.getTag();
		}

		ServiceListItem item = items.get(position);
		viewHolder.bind(item, position);
		// A new listener is attached on every bind, so a recycled view reports changes for its
		// current row's item rather than an earlier one.
		viewHolder.switchButton
				.setOnSlipListener(new SwitchChangeListener(viewHolder, item));
		return convertView;
	}

	protected void updateSubscription(boolean isChecked,
			ServiceViewHolder viewHolder, ServiceListItem serviceListItem) {
		List<String> productNbrs = new ArrayList<String>();
		// The request carries exactly one product number, the one for this row.
		productNbrs.add(serviceListItem.productNbr);
		PiIds piIds = new PiIds();
		piIds.idList = productNbrs;

		BusinessSubscribeTask subscribeTask = new BusinessSubscribeTask(context);
		subscribeTask.setPiIds(piIds);
		subscribeTask.setShowLoading(true);

		// "1" is sent when the switch turns on and "2" when it turns off.
		if (isChecked) {
			subscribeTask.setType("1");
		} else {
			subscribeTask.setType("2");
		}
		// The callback gets the holder and the requested state so it can restore the switch if the
		// request fails.
		subscribeTask.setCallback(new ServiceSubscribeCallback(this, viewHolder, isChecked));
		subscribeTask.start();
	}

	void showDialog(String content) {
		this.dialog = new BaseDialog(this.context);
		this.dialog.setContentText(content);
		this.dialog.setSureText("查询当前状态");
		this.dialog.setSureCallback(new OpenRemindDialogCallback(this));
		this.dialog.setCancelText("确定");
		this.dialog.setBackPressCallback(this.dialogListener);
		this.dialog.setNoticeVisible(true);
		this.dialog.setCheckVisible(false);
		this.dialog.show();
	}

	final void openCallRemind() {
		// Starts the screen from the context captured in getView.
		Intent callRemindIntent = new Intent(this.context,
				CallRemindActivity.class);
		this.context.startActivity(callRemindIntent);
	}

	static class ServiceViewHolder {
		TextView nameText;
		SlipButton switchButton;

		public ServiceViewHolder(View convertView) {
			this.nameText = (TextView) convertView
					.findViewById(R.id.tv_call_setup_name);
			this.switchButton = ((SlipButton) convertView
					.findViewById(R.id.btn_switch));
		}

		private void bind(ServiceListItem item, int position) {
			this.nameText.setText(item.productName);

			// Status "1" means on. Any other value leaves the switch unchecked and unselected
			// without touching its bitmaps, so a recycled view keeps the images set by an earlier
			// on row.
			if (!Boolean.valueOf(item.status.equals("1"))) {
				this.switchButton.setChecked(false);
				this.switchButton.setSelected(false);
				return;
			}

			this.switchButton.setOnBitmap(R.drawable.btn_slip_yellow_bg);
			this.switchButton.setOffBitmap(R.drawable.btn_slip_off_half_bg);
			this.switchButton.setThumbBitmap(R.drawable.btn_slip_off_half_thumb);
			this.switchButton.invalidate();
			this.switchButton.setChecked(true);
			this.switchButton.setSelected(true);
		}
	}

	/**
	 * Bound to one holder and one item, and created anew in each getView call.
	 */
	private class SwitchChangeListener implements SlipButton.OnSlipListener {
		private ServiceViewHolder holder;
		private ServiceListItem item;

		public SwitchChangeListener(ServiceViewHolder holder,
				ServiceListItem item) {
			this.holder = holder;
			this.item = item;
		}

		@Override
		public void onChanged(View view, boolean isChecked) {
			updateSubscription(isChecked, holder, item);
		}
	}
}
