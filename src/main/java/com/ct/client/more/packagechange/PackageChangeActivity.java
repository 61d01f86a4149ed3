/*
 * Lets a logged-in user switch package by loading the offer list, asking for customer name and ID
 * number, confirming, then submitting. onCreate shows a loading dialog and starts Tc4gPackageTask,
 * whose PackageListCallback fills the adapter, the current package name and the header texts. A
 * list tap goes through PackageItemClickListener to showUserInfoDialog, then InputConfirmCallback
 * to showChangeConfirm, then ConfirmCallback to submitPackageChange, and SetPackageCallback
 * reports the result. Those helpers are separate classes, so the fields they touch are
 * package-private.
 */
package com.ct.client.more.packagechange;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.communication.request.model.PiIds;
import com.ct.client.communication.response.model.Tc4gPackageItem;
import com.ct.client.communication.task.BusinessSubscribeTask;
import com.ct.client.communication.task.Tc4gPackageTask;
import com.ct.client.widget.BaseDialog;
import com.ct.client.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 布局：activity_packagechange.xml。 <br/>
 * 处理：查询可供选择的套餐列表；用户选定套餐，提交确认；提交后显示alert。 <br/>
 */
public class PackageChangeActivity extends MyActivity {
	private Button queryButton;
	LinearLayout containerLayout;
	private ListView listView;
	PackageItemAdapter adapter;
	LoadingDialog loadingDialog;
	TextView tariffTv, phoneNumberTv, packageOfMonthTv;
	/**
	 * Name of the user's current package, filled by PackageListCallback and shown in the
	 * confirmation text.
	 */
	String packageOfMonth = "";
	/**
	 * Written only by showChangeConfirm and read by submitPackageChange, so a submit sends the
	 * package of the last confirmation dialog opened.
	 */
	private String selectedPackageId = "";

	private View.OnClickListener clickListener = new CallRemindClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 需要登录才能查看
		if (!checkLogin()) {
			// Returning right after finish keeps the layout and the load request from being set up
			// for a user who is not logged in.
			finish();
			return;
		}
		setContentView(R.layout.activity_packagechange);
		initViews();
		bindListeners();

		loadPackages();
	}

	private void initViews() {
		containerLayout = (LinearLayout) findViewById(R.id.packagechange_container_ll);
		listView = (ListView) findViewById(R.id.packagechange_listview);
		tariffTv = (TextView) findViewById(R.id.packagechange_tariff_tv);
		phoneNumberTv = (TextView) findViewById(R.id.packagechange_phonenumber_tv);
		packageOfMonthTv = (TextView) findViewById(R.id.packagechange_packageofthemonth_tv);

		queryButton = (Button) findViewById(R.id.packagechange_bussinessquery_btn);

		adapter = new PackageItemAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(createItemClickListener());

		loadingDialog = new LoadingDialog(this);
		// Shown here before loadPackages runs; both branches of PackageListCallback dismiss it.
		loadingDialog.show();
	}

	private AdapterView.OnItemClickListener createItemClickListener() {
		return new PackageItemClickListener(this);
	}

	/**
	 * 显示用户确认更改套餐对话框
	 */
	void showChangeConfirm(int position, final String custName,
			final String idcard) {
		String message1 = String.format(
				getResources().getString(R.string.packageofthemonthstall),
				packageOfMonth);
        String message2 = String.format(
				getResources().getString(R.string.packageofnextmonthstall), ((Tc4gPackageItem) adapter.getItem(position)).price);
        
        // Kept in a field because submitPackageChange needs the id later, and is reached only
        // after the user presses the sure button.
        selectedPackageId = ((Tc4gPackageItem) adapter.getItem(position)).id;
        
        String message = message1 + "\n" + message2;
		BaseDialog alertDialog = new BaseDialog(activity);
		alertDialog.setSureText("确定");
		alertDialog.setCancelText("取消");
		alertDialog.setContentText(message);
		alertDialog.setNoticeVisible(false);
		alertDialog.setSureCallback(new ConfirmCallback(this,custName,idcard));
		alertDialog.show();
	}

	/**
	 * 设置套餐
	 */
	void submitPackageChange(String custName, String idcard) {
		List<String> cabInfoList = new ArrayList<String>();
		// The request carries a one-element id list holding just the chosen package.
		cabInfoList.add(selectedPackageId);
		PiIds requestObject = new PiIds();
		requestObject.idList = cabInfoList;

		BusinessSubscribeTask task = new BusinessSubscribeTask(activity);
		task.setPiIds(requestObject);
		task.setIdCardNbr(idcard);
		task.setCustName(custName);
		task.setType("1");// 1表示设置
		task.setShowLoading(true);
		task.setCallback(new SetPackageCallback(this));
		task.execute();
	}

	/**
	 * 显示消息对话框
	 * 
	 * @param msg
	 */
	void showMessage(String msg) {
		final BaseDialog builder = new BaseDialog(activity);
		builder.setSureText("好的");
		builder.setNoticeVisible(false);
		builder.setContentText(msg);
		builder.show();
	}

	void showUserInfoDialog(final int index) {
		final BaseDialog builder = new BaseDialog(activity);
		builder.setSureText("确定");
		builder.setCancelText("取消");
		builder.setTitleText("请输入以下用户信息");
		builder.setAuthenticationMode(true);
		// The dialog itself is passed so the callback can read the name and ID number typed into
		// it when sure is pressed.
		builder.setSureCallback(new InputConfirmCallback(this, index,builder));
		builder.show();
	}

	private void loadPackages() {
		Tc4gPackageTask task = new Tc4gPackageTask(this);
		task.setCallback(new PackageListCallback(this));
		task.execute();
	}

	/**
	 * 控件绑定点击事件
	 */
	private void bindListeners() {
		// 查看号码拨打提醒功能的点击事件
		queryButton.setOnClickListener(clickListener);
	}
}
