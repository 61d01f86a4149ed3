/*
 * Shows the outcome of adding a value-added business, followed by a list of follow-up menu items.
 * A "result" extra of "0" shows a success message built around the "OFFER" extra, with a success
 * title. Any other result shows the "OFFER" extra itself as the message, with a failure title.
 * Tapping a row launches it as a recharge menu item or opens it as a timed link, depending on its
 * type.
 */
package com.ct.client.productoffer;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.model.TimedLinkItem;
import com.ct.client.recharge.MenuConfig;
import com.ct.client.recharge.RechargeMenuAdapter;
import com.ct.client.recharge.RechargeMenuItem;
import com.ct.client.widget.TitleBar;

public class ProductOfferAddResultActivity extends MyActivity implements AdapterView.OnItemClickListener {
	private TextView infoView;
	private TitleBar titleBar;
	private MenuConfig model;
	private RechargeMenuAdapter adapter;
	private ListView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_offer);
		titleBar = (TitleBar) findViewById(R.id.titlebar);
		infoView = (TextView)findViewById(R.id.offer_info);
		CharSequence result = getIntent().getCharSequenceExtra("result");
		CharSequence offer = getIntent().getCharSequenceExtra("OFFER");
		// The "result" extra must be present, because equals is called on it.
		if(result.equals("0")){
			infoView.setText("\u5c0a\u656c\u7684\u7528\u6237\uff1a\n\u606d\u559c\u60a8\uff0c\u5df2\u6210\u529f\u8ba2\u9605"
					+ offer
					+ "\u4e1a\u52a1\uff0c\n\u5e0c\u671b\u80fd\u4e3a\u60a8\u5e26\u6765\u8212\u5fc3\u7684\u4f53\u9a8c");
			titleBar.setTitle("\u589e\u503c\u4e1a\u52a1\u529e\u7406\u6210\u529f");
		}else{
			infoView.setText(getIntent().getCharSequenceExtra("OFFER"));
			titleBar.setTitle("\u589e\u503c\u4e1a\u52a1\u529e\u7406\u5931\u8d25");
		}
		// The adapter and the click handler both read model.flowItems, so a row position maps
		// straight to its item.
		model = new MenuConfig(this);
		listView = (ListView) findViewById(R.id.charge_success_listview);
		adapter = new RechargeMenuAdapter(this, model.flowItems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Rows that are neither type are ignored.
		Object object = model.flowItems.get(position);
		if (object instanceof RechargeMenuItem) {
			RechargeMenuItem menuItem = (RechargeMenuItem) object;
			menuItem.launch(activity);
		}else if (object instanceof TimedLinkItem) {
			TimedLinkItem videoItem = (TimedLinkItem) object;
			videoItem.openLink(activity);
		}
	}
}
