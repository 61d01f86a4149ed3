/*
 * Shows the result of a package change: the discounted amount, call minutes, data flow and SMS
 * counts arrive as string intent extras and are written to the screen, flow formatted through
 * DensityUtil. Below them, the recharge menu entries from RechargeMenuConfig are listed, and
 * tapping one launches or opens it depending on its type. All values are read in onCreate before
 * initViews fills the views.
 */
package com.ct.client.packagebuy.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.recharge.MenuItem2;
import com.ct.client.recharge.RechargeMenuConfig;
import com.ct.client.recharge.ChargeEntryAdapter;
import com.ct.client.widget.item.LinkShortcutItem;

public class GrChangeSuccessActivity extends MyActivity implements View.OnClickListener, AdapterView.OnItemClickListener
{

	
	private TextView priceText;
	private TextView contactText;
	private TextView threeGText;
	private TextView msgText;

	private String discountedAmount;
	private String callCount;
	private String flowCount;
	private String msgCount;
	private ListView listView;
	private ChargeEntryAdapter listAdapter;
	private RechargeMenuConfig listData;
	

	

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_personal_grchange_success);
		// Each extra is read as a string and shown as given; a missing extra yields null.
		discountedAmount = getIntent().getStringExtra("discountedamount");
		callCount  = getIntent().getStringExtra("callcount");
		flowCount = getIntent().getStringExtra("flowcount");;
		msgCount = getIntent().getStringExtra("msgcount");;
		
		initViews();
	}

	private void initViews(){
		priceText = (TextView) findViewById(R.id.gr_price);
		contactText = (TextView) findViewById(R.id.phone_contact);
		
		msgText = (TextView) findViewById(R.id.phone_msg);
		threeGText = (TextView) findViewById(R.id.phone_3g);

		listView = (ListView) findViewById(R.id.grchange_success_listview);
		
		// The same rechargeMenu list backs both the adapter and onItemClick, so a tapped position
		// maps to the entry that was drawn there.
		listData = new RechargeMenuConfig(this);
		listAdapter = new ChargeEntryAdapter(this, listData.rechargeMenu);
		listView.setAdapter(listAdapter);

		listView.setOnItemClickListener(this);
		
		priceText.setText(discountedAmount);
		contactText.setText(callCount+"分钟");
		msgText.setText(msgCount+"条");
		String FlowStr = "";
		try
		{
			// A non-numeric or missing flow count makes parseDouble throw; the exception is caught
			// and the flow cell stays empty.
			FlowStr = DensityUtil.formatFlow(Double.parseDouble(flowCount),true,2);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		threeGText.setText(FlowStr);
		
		
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Entries are typed differently: MenuItem2 entries launch, LinkShortcutItem entries open,
		// and any other type is ignored on tap.
		Object menu = listData.rechargeMenu.get(position);
		if(menu instanceof MenuItem2){
			((MenuItem2) menu).launch(this);
		}else if(menu instanceof LinkShortcutItem){
			((LinkShortcutItem) menu).open(this);
		}
	}

}
