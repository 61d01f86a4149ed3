/*
 * Shows the result of a plan change. onCreate reads the discounted amount, call minutes, data
 * volume and SMS count from the launching intent. initViews writes them into four TextViews with
 * unit suffixes and lists quick menu items from MenuConfig. Tapping a row launches it as a
 * RechargeMenuItem or opens it as a TimedLinkItem, depending on its runtime type.
 */
package com.ct.client.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.Toolkits;
import com.ct.client.model.TimedLinkItem;
import com.ct.client.recharge.MenuConfig;
import com.ct.client.recharge.RechargeMenuAdapter;
import com.ct.client.recharge.RechargeMenuItem;

/**
 * @ClassName GrChangeSuccessActivity.java
 */
public class GrChangeSuccessActivity extends MyActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private TextView priceText;
	private TextView contactText;
	private TextView flowText;
	private TextView msgText;

	// 数据信息
	private String discountedAmount;// 折后资费
	private String callCount;// 通话时长
	private String flowCount;// 本月流量
	private String msgCount;// 短信条数

	private ListView listView;
	private RechargeMenuAdapter adapter;
	private MenuConfig itemSource;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_personal_grchange_success);
		// The extras must be read before initViews, which writes them into the views. A missing
		// extra is null, and the concatenations below then show the text "null" before the unit.
		discountedAmount = getIntent().getStringExtra("discountedamount");
		callCount = getIntent().getStringExtra("callcount");
		flowCount = getIntent().getStringExtra("flowcount");
		msgCount = getIntent().getStringExtra("msgcount");
		initViews();
	}

	private void initViews() {
		priceText = (TextView) findViewById(R.id.gr_price);
		contactText = (TextView) findViewById(R.id.phone_contact);
		msgText = (TextView) findViewById(R.id.phone_msg);
		flowText = (TextView) findViewById(R.id.phone_3g);

		listView = (ListView) findViewById(R.id.grchange_success_listview);
		itemSource = new MenuConfig(this);
		// The adapter and onItemClick both use itemSource.quickItems, so a row position indexes
		// the same entry in both.
		adapter = new RechargeMenuAdapter(this, itemSource.quickItems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		priceText.setText(discountedAmount);
		contactText.setText(callCount + "分钟");
		msgText.setText(msgCount + "条");
		String result = "";
		// A missing or non-numeric flowcount makes parsing throw; the exception is logged and the
		// data label is left empty.
		try {
			result = Toolkits.formatSize(Double.parseDouble(flowCount), true, 2);
		} catch (Exception e) {
			e.printStackTrace();
		}

		flowText.setText(result);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.grchange_success_listview:
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Object item = itemSource.quickItems.get(position);
		// Items of any other type are ignored.
		if (item instanceof RechargeMenuItem) {
			((RechargeMenuItem) item).launch(this);
		} else if (item instanceof TimedLinkItem) {
			((TimedLinkItem) item).openLink(this);
		}
	}
}
