/*
 * A screen that shows the user's name, main number and virtual number. Names come from
 * MyApplication.userInfo and the virtual number from VirtualNoManager.virtualPhone. Both numbers
 * go through formatPhoneNumber.
 */
package com.ct.client.supercall;

import android.os.Bundle;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;

public class MyVirtualNoActivity extends MyActivity {
	// 用户名
	private TextView tvUsername;
	// 主号
	private TextView tvMianNum;
	// 虚拟号码
	private TextView tvSmallNum;
	// 主号运营商地区
	private TextView tvMainLoc;
	// 虚拟号码本地号码
	private TextView tvSmallLoc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myvirtualno);
		tvUsername = (TextView) findViewById(R.id.tv_virtual_username);
		tvMianNum = (TextView) findViewById(R.id.tv_virtual_miannum);
		tvSmallNum = (TextView) findViewById(R.id.tv_virtual_smallnum);
		tvMainLoc = (TextView) findViewById(R.id.tv_mainvir_loc);
		tvSmallLoc = (TextView) findViewById(R.id.tv_smallvir_loc);

		// 用户名
		String username = MyApplication.userInfo.custName;
		// A missing name shows as empty text rather than "null".
		if (username == null)
			username = "";
		tvUsername.setText("" + username);
		// 主号
		String no = MyApplication.userInfo.phoneNumber;
		tvMianNum.setText(formatPhoneNumber(no));
		// 虚拟号码
		no = VirtualNoManager.virtualPhone;
		tvSmallNum.setText(formatPhoneNumber(no));
	}

	/**
	 * Splits a number of 11 or more digits as 3-4-rest, so "13812345678" becomes "138-1234-5678".
	 * A null number or one shorter than 11 characters gives an empty string.
	 */
	private String formatPhoneNumber(String phoneNumber) {
		String target = "";
		if (phoneNumber != null && phoneNumber.length() >= 11) {
			target = phoneNumber.substring(0, 3) + "-"
					+ phoneNumber.substring(3, 7) + "-"
					+ phoneNumber.substring(7);
		}
		return target;
	}


}
