/*
 * Requires a login, then shows a list backed by ServiceListAdapter and runs a ServiceListTask with
 * a loading indicator. Its result goes to QueryStateCallback, which holds this activity. Tapping
 * the state-query row is handled by StateQueryClickListener. showStateDialog opens a
 * ConfirmDialog, and openCallRemind starts CallRemindActivity.
 */
package com.ct.client.call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ct.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.communication.task.ServiceListTask;
import com.ct.client.more.call.ServiceListAdapter;
import com.ct.client.widget.ConfirmDialog;

/**
 * <p>通话设置页面</p>
 */
public class CallSetupActivity extends MyActivity {

	private RelativeLayout rl_state_query; // 查询状态layout

	Context context;
	ServiceListAdapter adapter;
	private ListView listView;

	ConfirmDialog stateDialog;

	/**
	 * This initializer runs before onCreate, so the listener gets this activity before context is
	 * assigned.
	 */
	private ConfirmDialog.StateQueryDialogListener dialogListener = new DefaultStateDialogListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated before checkLogin here, so it is set even when the activity
		// finishes at once.
		setContentView(R.layout.activity_call_setup);
		context = this;
		if(!checkLogin()){
			finish();
		} else{
			initViews();
			bindListeners();
			queryState();
		}
	}

	private void queryState() {
		ServiceListTask task = new ServiceListTask(context);
		task.setShowLoading(true);
		task.setCallback(new QueryStateCallback(this));
		task.execute();
	}
	
	private void bindListeners(){
		rl_state_query.setOnClickListener(new StateQueryClickListener(this));
	}
	
	private void initViews(){
		listView = (ListView) findViewById(R.id.call_setup_listview);
		adapter = new ServiceListAdapter();
		listView.setAdapter(adapter);

		// rl_state_query must be found here before bindListeners attaches its click listener;
		// onCreate keeps this order.
		rl_state_query = (RelativeLayout) findViewById(R.id.rl_state_query);
	}
	
	final void openCallRemind(){
		Intent mIntent = new Intent(context, CallRemindActivity.class);
		startActivity(mIntent);
	}
	
	final void showStateDialog(String content){
		// Each call builds a new dialog and overwrites stateDialog; the previous dialog is not
		// dismissed here.
		stateDialog = new ConfirmDialog(context);
		stateDialog.setMessage(content);
		// The confirm side, labelled to query the current state, runs dialogListener. The cancel
		// side, labelled OK, runs DialogConfirmListener.
		stateDialog.setConfirmText("查询当前状态");
		stateDialog.setCancelListener(new DialogConfirmListener(this));
		stateDialog.setCancelText("确定");
		stateDialog.setOnConfirmListener(dialogListener);
		stateDialog.setConfirmVisible(true);
		// Tapping outside the dialog does not close it.
		stateDialog.setCanceledOnTouchOutside(false);
		stateDialog.show();
	}
}
