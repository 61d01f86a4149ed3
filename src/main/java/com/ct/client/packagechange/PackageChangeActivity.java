/*
 * Runs a package-change flow for a logged-in user, and finishes at once if checkLogin fails. After
 * setup it shows a loading dialog and starts a Tc4gPackageTask whose result goes to
 * QueryResultListener. List clicks go to ItemClickListener and the query button to
 * ButtonClickListener. showUserInfoDialog, showPackageConfirm, submitPackageChange and showAlert
 * are package-visible, so these separate listener classes, each holding this activity, can call
 * back into it. The chosen package id is kept in selectedPackageId between the confirm dialog and
 * the BusinessSubscribeTask that submits it.
 */
package com.ct.client.packagechange;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.communication.task.BusinessSubscribeTask;
import com.ct.client.communication.task.Tc4gPackageTask;
import com.ct.client.communication.request.model.PiIds;
import com.ct.client.more.packagechange.PackageItemAdapter;
import com.ct.client.widget.ConfirmDialog;
import com.ct.client.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class PackageChangeActivity extends MyActivity {
	PackageItemAdapter adapter;
	LinearLayout containerLayout;
	private ListView listView;
	String packageOfMonth = "";
	LoadingDialog loadingDialog;
	TextView packageOfMonthText;
	TextView tariffText2;
	TextView tariffText;
	private Button businessQueryButton;
	private String selectedPackageId = "";
	/**
	 * Built when the activity is constructed, so it exists before bindListeners attaches it to the
	 * button.
	 */
	private View.OnClickListener buttonClickListener = new ButtonClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the check fails, no layout or views are created, so every later method relies on
		// the else branch having run.
		if (!checkLogin())
			finish();
		else {
			setContentView(R.layout.activity_packagechange);
			initViews();
			bindListeners();
			// initViews runs first, so the adapter and loading dialog already exist when the query
			// task starts.
			loadPackages();
		}
	}

	private void initViews() {
		containerLayout = (LinearLayout) findViewById(R.id.packagechange_container_ll);
		listView = (ListView) findViewById(R.id.packagechange_listview);
		tariffText2 = (TextView) findViewById(R.id.packagechange_tariff_tv);
		tariffText = (TextView) findViewById(R.id.packagechange_phonenumber_tv);
		packageOfMonthText = (TextView) findViewById(R.id.packagechange_packageofthemonth_tv);
		businessQueryButton = (Button) findViewById(R.id.packagechange_bussinessquery_btn);
		adapter = new PackageItemAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(createItemClickListener());
		loadingDialog = new LoadingDialog(this);
		// The loading dialog is shown before loadPackages starts the query.
		loadingDialog.show();
	}

	private AdapterView.OnItemClickListener createItemClickListener() {
		return new ItemClickListener(this);
	}

	/**
	 * Stores the chosen item's id in selectedPackageId, which submitPackageChange reads later, so
	 * this must run before confirming. The phone and pwd values (the customer name and ID number
	 * entered in the user info dialog) are only passed on to the confirm listener.
	 */
	final void showPackageConfirm(int position, String phone, String pwd) {
		String monthPkgStr = getResources().getString(
				R.string.packageofthemonthstall);
		String nextPkgStr = getResources().getString(
				R.string.packageofnextmonthstall);
		// packageOfMonth starts as an empty string, so the first line shows an empty value until
		// the field is assigned.
		monthPkgStr = String.format(monthPkgStr, packageOfMonth);
		nextPkgStr = String.format(nextPkgStr,
				adapter.getItem(position).price);
		// Each call overwrites the id, so the most recently opened confirm dialog decides what
		// submitPackageChange sends.
		selectedPackageId = adapter.getItem(position).id;
		String showText = monthPkgStr + "\n" + nextPkgStr;
		ConfirmDialog dialog = new ConfirmDialog(context);
		dialog.setConfirmText("确定");
		dialog.setCancelText("取消");
		dialog.setMessage(showText);
		dialog.setTitleVisible(false);
		dialog.setOnConfirmListener(new DialogConfirmListener(this, phone, pwd));
		dialog.show();
	}

	final void submitPackageChange(String phone, String pwd) {
		// The request always carries exactly one id, the current selectedPackageId.
		List<String> idList = new ArrayList<String>();
		idList.add(selectedPackageId);
		PiIds piIds = new PiIds();
		piIds.idList = idList;
		BusinessSubscribeTask task = new BusinessSubscribeTask(context);
		task.setPiIds(piIds);
		task.setIdCardNbr(pwd);
		task.setCustName(phone);
		task.setType("1");
		task.setShowLoading(true);
		task.setCallback(new ChangeResultListener(this));
		// All request data is passed through setters, so execute gets an empty argument array.
		task.execute(new String[0]);
	}

	/**
	 * Shows a message with only the confirm button visible, and no confirm listener is attached.
	 */
	void showAlert(String s) {
		ConfirmDialog dialog = new ConfirmDialog(context);
		dialog.setConfirmText("确定");
		dialog.setCancelText("取消");
		dialog.setTitleVisible(false);
		dialog.setConfirmVisible(true);
		dialog.setCancelVisible(false);
		dialog.setMessage(s);
		dialog.show();
	}

	void showUserInfoDialog(int position) {
		ConfirmDialog dialog = new ConfirmDialog(context);
		dialog.setConfirmText("确定");
		dialog.setCancelText("取消");
		dialog.setTitle("请输入以下用户信息");
		// The input area is enabled, and the dialog itself is handed to the listener together with
		// the list position.
		dialog.setInputVisible(true);
		dialog.setOnConfirmListener(new UserInfoConfirmListener(this, position, dialog));
		dialog.show();
	}

	private void loadPackages() {
		Tc4gPackageTask queryTask = new Tc4gPackageTask(this);
		queryTask.setCallback(new QueryResultListener(this));
		queryTask.execute(new String[0]);
	}

	private void bindListeners() {
		businessQueryButton.setOnClickListener(buttonClickListener);
	}
}
