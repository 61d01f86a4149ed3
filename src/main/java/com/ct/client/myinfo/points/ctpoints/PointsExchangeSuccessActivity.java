/*
 * Confirms a finished exchange and offers follow-up shortcuts. onCreate reads the item title,
 * quantity and total points from the intent and shows them as two lines of text. Below them, a
 * list is filled from the pointsMenu of a RechargeMenuConfig. Tapping a row looks the entry up
 * again by position, then launches it as a MenuItem2 or opens it as a LinkShortcutItem.
 */
package com.ct.client.myinfo.points.ctpoints;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.recharge.ChargeEntryAdapter;
import com.ct.client.recharge.MenuItem2;
import com.ct.client.recharge.RechargeMenuConfig;
import com.ct.client.widget.item.LinkShortcutItem;

public class PointsExchangeSuccessActivity extends MyActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	private TextView situationView;
	private TextView usedPointsView;
	
	private ListView listView;
	private ChargeEntryAdapter adapter;
	private RechargeMenuConfig dataHolder ;
	
	private String title;
	private String nums;
	private String usedPoints;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_points_exchange_success);
		title 	   = getIntent().getStringExtra("title");
		nums 	   = getIntent().getStringExtra("nums");
		usedPoints = getIntent().getStringExtra("usepoints");
		initViews();
	}
	
	private void initViews() {
		situationView  	= (TextView) findViewById(R.id.tv_exchange_situation);
		usedPointsView 	= (TextView) findViewById(R.id.tv_used_points);
		
		listView = (ListView) findViewById(R.id.exchange_success_listview);
		dataHolder = new RechargeMenuConfig(this);
		// The adapter and the click handler both read dataHolder.pointsMenu, so list positions
		// match indices in that menu.
		adapter = new ChargeEntryAdapter(this,dataHolder.pointsMenu);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		// For example, nums "2" produces "您已成功兑换2张" followed by the title.
		situationView.setText("您已成功兑换" + nums +"张" + title);
		usedPointsView.setText("总价：" + usedPoints + "分");
	}
	
	@Override
	public void onClick(View v) {
		v.getId();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Object obj = dataHolder.pointsMenu.get(position);
		// Entries of any other type do nothing when tapped.
		if (obj instanceof MenuItem2) {
			((MenuItem2)obj).launch(this);
		} else if (obj instanceof LinkShortcutItem) {
			((LinkShortcutItem)obj).open(this);
		}
	}
}
