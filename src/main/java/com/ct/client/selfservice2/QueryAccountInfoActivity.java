/*
 * Starts an account-info request when the screen opens and sorts the returned accounts into
 * mobile, broadband and fixed-line sections. onCreate must create the three number lists and bind
 * the three section views before the request starts, because showAccounts writes into both.
 * showAccounts groups each item's number by its type code, then shows a section only if it got at
 * least one number and hides it otherwise.
 */
package com.ct.client.selfservice2;

import android.os.Bundle;
import android.view.View;

import com.ct.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.communication.response.model.JfyAccountInfoItem;
import com.ct.client.communication.task.AccountInfoTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求账户信息相关接口，返回后分类显示
 */
public class QueryAccountInfoActivity extends MyActivity {

	private AccountInfoView mobileView, broadbandView, telephoneView; // 手机、宽带和固话区域的view

	/**
	 * Filled by showAccounts. The lists are created once in onCreate and each call appends to them
	 * without clearing.
	 */
	private List<String> mobileNumbers;
	private List<String> broadbandNumbers;
	private List<String> telephoneNumbers;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_queryaccountinfo);
		mobileNumbers = new ArrayList<String>();
		broadbandNumbers = new ArrayList<String>();
		telephoneNumbers = new ArrayList<String>();
		initViews();
		requestAccountInfo();
	}


	// --------------------------------------------------------
	// 初始化页面UI
	// --------------------------------------------------------
	private void initViews() {
		mobileView = (AccountInfoView) findViewById(R.id.mobilephone);
		broadbandView = (AccountInfoView) findViewById(R.id.broadband);
		telephoneView = (AccountInfoView) findViewById(R.id.telephone);
	}

	/**
	 * 展示账户信息
	 * 
	 * @param accountInfo
	 */
	final void showAccounts(List<JfyAccountInfoItem> accountInfo) {
		// Items whose type is not "1", "2" or "3" are skipped. For example, types "1", "3", "1"
		// give two mobile numbers and one fixed-line number.
		for (int i = 0; i < accountInfo.size(); i++) {
			if (accountInfo.get(i).getType().equals("1")) {
				mobileNumbers.add(accountInfo.get(i).getMobile());
			} else if (accountInfo.get(i).getType().equals("2")) {
				broadbandNumbers.add(accountInfo.get(i).getMobile());
			} else if (accountInfo.get(i).getType().equals("3")) {
				telephoneNumbers.add(accountInfo.get(i).getMobile());
			}
		}

		// An empty section is set to GONE so it takes no layout space.
		if (mobileNumbers.size() > 0) {
			mobileView.setVisibility(View.VISIBLE);
			mobileView.showInfo("手机", mobileNumbers, "1");
		} else {
			mobileView.setVisibility(View.GONE);
		}

		if (broadbandNumbers.size() > 0) {
			broadbandView.setVisibility(View.VISIBLE);
			broadbandView.showInfo("宽带", broadbandNumbers, "3");
		} else {
			broadbandView.setVisibility(View.GONE);
		}

		if (telephoneNumbers.size() > 0) {
			telephoneView.setVisibility(View.VISIBLE);
			telephoneView.showInfo("固话", telephoneNumbers, "2");
		} else {
			telephoneView.setVisibility(View.GONE);
		}
	}

	/**
	 * 请求账户信息
	 */
	public void requestAccountInfo() {
		// The loading display and the callback are set before execute starts the task.
		AccountInfoTask task = new AccountInfoTask(activity);
		task.setShowLoading(true);
		task.setCallback(new QueryAccountInfoCallback(this));
		task.execute();
	}
}
