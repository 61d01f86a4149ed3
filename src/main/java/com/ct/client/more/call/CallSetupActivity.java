/*
 * Lists call services after a login check and lets the user open CallRemindActivity from a
 * state-query row or from a dialog. loadServices starts a ServiceListTask whose
 * ServiceListCallback fills the adapter. On a failed reply, the callback calls showDialog with the
 * server description. The dialog's confirm action opens the remind screen, and back press
 * dismisses it.
 */
package com.ct.client.more.call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.communication.task.ServiceListTask;
import com.ct.client.widget.BaseDialog;

public class CallSetupActivity extends MyActivity {
	/**
	 * Set in onCreate to this activity. The task and ServiceListCallback's toast use it, so it
	 * must be assigned before loadServices runs.
	 */
	Context context;
	private RelativeLayout stateQueryLayout;
	private ListView listView;
	ServiceListAdapter adapter;
	/**
	 * Holds the latest dialog. Each showDialog replaces it, and DismissDialogListener dismisses
	 * whatever it holds at that moment.
	 */
	BaseDialog dialog;
	private BaseDialog.BaseDialogCallback dialogListener2 = new DismissDialogListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Unlike CallRemindActivity, the layout is set here before the login check.
		setContentView(R.layout.activity_call_setup);
		context = this;
		if (!checkLogin()) {
			finish();
			return;
		}
		initViews();
		setListeners();
		loadServices();
	}

	private void loadServices() {
		ServiceListTask task = new ServiceListTask(context);
		task.setShowLoading(true);
		task.setCallback(new ServiceListCallback(this));
		task.start();
	}

	private void setListeners() {
		this.stateQueryLayout.setOnClickListener(new OpenRemindClickListener(
				this));
	}

	private void initViews() {
		this.listView = ((ListView) findViewById(R.id.call_setup_listview));
		this.adapter = new ServiceListAdapter();
		this.listView.setAdapter(this.adapter);
		this.stateQueryLayout = ((RelativeLayout) findViewById(R.id.rl_state_query));
	}

	final void openCallRemind() {
		Intent intent = new Intent(this.context,
				CallRemindActivity.class);
		startActivity(intent);
	}

	void showDialog(String content) {
		this.dialog = new BaseDialog(this.context);
		this.dialog.setContentText(content);
		this.dialog.setSureText("查询当前状态");
		this.dialog.setSureCallback(new OpenRemindCallback(this));
		this.dialog.setCancelText("确定");
		this.dialog.setBackPressCallback(this.dialogListener2);
		this.dialog.setNoticeVisible(true);
		this.dialog.setCheckVisible(false);
		this.dialog.show();
	}
}
