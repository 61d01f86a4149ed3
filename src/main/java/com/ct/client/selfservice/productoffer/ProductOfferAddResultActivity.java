/*
 * Shows the outcome of an order placed from ProductOfferAddAdapter, reading the "result" and
 * "OFFER" char-sequence extras from the starting intent, and lists further business menu entries
 * below it. A result of "0" shows a success message that names the offer; any other result shows
 * the OFFER extra itself as the message, under a failure title. Tapping a menu row launches it
 * when it is a MenuItem2 or opens it when it is a LinkShortcutItem.
 */
package com.ct.client.selfservice.productoffer;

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
import com.ct.client.widget.TitleBar;
import com.ct.client.widget.item.LinkShortcutItem;

public class ProductOfferAddResultActivity extends MyActivity implements
		AdapterView.OnItemClickListener {

	private TitleBar titleBar;
	private TextView infoText;
	private ListView listView;

	private RechargeMenuConfig offerData;
	private ChargeEntryAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_offer);

		titleBar = (TitleBar) findViewById(R.id.titlebar);
		infoText = (TextView) findViewById(R.id.offer_info);
		CharSequence result = getIntent().getCharSequenceExtra("result");
		CharSequence offerInfo = getIntent().getCharSequenceExtra("OFFER");
		// The "result" extra must be present, because equals is called on it.
		if (result.equals("0")) {
			infoText.setText("尊敬的用户：\n恭喜您，已成功订阅" + offerInfo + "业务，\n希望能为您带来舒心的体验");
			titleBar.setTitle("增值业务办理成功");
		} else {
			// On failure the OFFER extra is shown as the whole message rather than being wrapped
			// in the success sentence.
			infoText.setText(getIntent().getCharSequenceExtra("OFFER"));
			titleBar.setTitle("增值业务办理失败");
		}

		offerData = new RechargeMenuConfig(this);

		listView = (ListView) findViewById(R.id.charge_success_listview);
		// The adapter and onItemClick both index offerData.businessMenu, so a row position maps
		// directly to its menu entry.
		adapter = new ChargeEntryAdapter(this, offerData.businessMenu);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position,
			long id) {
		// Entries that are neither MenuItem2 nor LinkShortcutItem do nothing when tapped.
		Object item = offerData.businessMenu.get(position);
		if (item instanceof MenuItem2) {
			MenuItem2 menuItem = (MenuItem2) item;
			menuItem.launch(activity);
		} else if (item instanceof LinkShortcutItem) {
			LinkShortcutItem shortcut = (LinkShortcutItem) item;
			shortcut.open(activity);
		}
	}
}
