/*
 * Shows the user's numbers grouped into mobile, broadband and fixed-line sections. onViewCreated
 * creates the three number lists, finds the three section views and starts an AccountInfoTask.
 * That task's AccountInfoCallback later calls showAccountInfo with the returned items.
 * showAccountInfo sorts each item's number into a list by its type code and shows only the
 * sections whose list is non-empty.
 */
package com.ct.client.selfservice2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentarel.client.R;
import com.ct.client.common.BaseFragment;
import com.ct.client.communication.response.model.JfyAccountInfoItem;
import com.ct.client.communication.task.AccountInfoTask;
import com.ct.client.selfservice2.widget.AccountInfoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户信息查询
 */
public class AccountInfoFragment extends BaseFragment {
	private View rootView;
	private List<String> mobileNumbers;
	private List<String> broadbandNumbers;
	private List<String> telephoneNumbers;
	private AccountInfoView mobilePhoneView;
	private AccountInfoView broadbandView;
	private AccountInfoView telephoneView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_queryaccountinfo, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The lists must exist before loadAccountInfo runs, because the callback appends to them.
		mobileNumbers = new ArrayList<String>();
		broadbandNumbers = new ArrayList<String>();
		telephoneNumbers = new ArrayList<String>();

		initViews();
		loadAccountInfo();
	}

	private void initViews() {
		mobilePhoneView = (AccountInfoView) rootView.findViewById(R.id.mobilephone);
		broadbandView = (AccountInfoView) rootView.findViewById(R.id.broadband);
		telephoneView = (AccountInfoView) rootView.findViewById(R.id.telephone);
	}

	/**
	 * Items with type "1" go to the mobile list, "2" to fixed-line and "3" to broadband, and any
	 * other type is skipped. Each type must be non-null, since equals is called on it. The lists
	 * are appended to here and not reset, so they keep numbers from any earlier call.
	 */
	void showAccountInfo(List<JfyAccountInfoItem> datalist) {
		for (int i = 0; i < datalist.size(); i++) {
			if (datalist.get(i).type.equals("1")) {
				mobileNumbers.add(datalist.get(i).mobile);
			} else if (datalist.get(i).type.equals("2")) {
				telephoneNumbers.add(datalist.get(i).mobile);
			} else if (datalist.get(i).type.equals("3")) {
				broadbandNumbers.add(datalist.get(i).mobile);
			}
		}

		// Each section gets its label, its numbers and the same type code used for sorting, or is
		// hidden when empty. For example, two type "1" items and none of type "3" leave mobile
		// visible with two numbers and broadband gone.
		if (mobileNumbers.size() > 0) {
			mobilePhoneView.setVisibility(View.VISIBLE);
			mobilePhoneView.setInfo("手机", mobileNumbers, "1");
		} else {
			mobilePhoneView.setVisibility(View.GONE);
		}

		if (broadbandNumbers.size() > 0) {
			broadbandView.setVisibility(View.VISIBLE);
			broadbandView.setInfo("宽带", broadbandNumbers, "3");
		} else {
			broadbandView.setVisibility(View.GONE);
		}

		if (telephoneNumbers.size() > 0) {
			telephoneView.setVisibility(View.VISIBLE);
			telephoneView.setInfo("固话", telephoneNumbers, "2");
		} else {
			telephoneView.setVisibility(View.GONE);
		}
	}

	/**
	 * 加载我的账户信息
	 */
	public void loadAccountInfo() {
		AccountInfoTask task = new AccountInfoTask(getActivity());
		task.setShowLoading(true);
		task.setCallback(new AccountInfoCallback(this));
		task.start();
	}
}
