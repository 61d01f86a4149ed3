/*
 * Shows one product category screen, chosen by the integer extra EXTERN in the starting intent.
 * onCreate loads that category's title, summary, product names and matching product IDs from
 * resources, builds the views from them, and then finishes the activity if checkLogin returns
 * false. Tapping a list row passes the ID at the same position to ProductHelper.handleProduct, so
 * the names and IDs arrays must line up index by index. The query button is handled by
 * QueryButtonListener.
 */
package com.ct.client.zzyw;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.adapter.ProductListAdapter;
import com.ct.client.common.MyActivity;
import com.ct.client.widget.TitleBar;

/**
 * The category configuration sits in fields that loadProductConfig fills once and initViews reads.
 */
public class ProductCommonActivity extends MyActivity {
	
	private String titleText = "";
	private String summaryText = "";
	private SpannableString summarySpan;
	private String[] productNames;
	/**
	 * Indexed by list position in the item click handler, so its order must match productNames.
	 */
	String[] productIds;
	
	ProductHelper helper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_common);
		// Created before initViews so the row click handler can use it.
		helper=new ProductHelper(this);
		// Must run before initViews, which reads the fields this call sets.
		loadProductConfig();
		initViews();
		// The login check runs after the views are built; when it fails the activity finishes.
		if(!checkLogin())finish();
	}
	
	private void loadProductConfig() {
		// A missing extra defaults to 0. Each case from 0 to 9 picks a title, a summary and a
		// matching pair of name and ID arrays; for example, 2 selects the phone_daily strings and
		// the _02 arrays. Any other value leaves the title and summary empty and both arrays
		// unassigned.
		switch (getIntent().getIntExtra("EXTERN", 0)) {
		case 0:
			titleText = getString(R.string.mail_189);
			summaryText = getString(R.string.mail_189_content);
			productNames=getResources().getStringArray(R.array.product_name_00);
			productIds=getResources().getStringArray(R.array.product_id_00);
			break;
		case 1:
			titleText = getString(R.string.nummber_secretary);
			summaryText=getString(R.string.secretary_content);
			productNames=getResources().getStringArray(R.array.product_name_01);
			productIds=getResources().getStringArray(R.array.product_id_01);
			break;
		case 2:
			titleText = getString(R.string.phone_daily);
			summaryText=getString(R.string.phone_daily_content);
			productNames=getResources().getStringArray(R.array.product_name_02);
			productIds=getResources().getStringArray(R.array.product_id_02);
			break;
		case 3:
			titleText = getString(R.string.love_game);
			summaryText=getString(R.string.love_game_content);
			productNames=getResources().getStringArray(R.array.product_name_03);
			productIds=getResources().getStringArray(R.array.product_id_03);
			break;
			
		case 4:
			titleText = getString(R.string.love_anime);
			summaryText=getString(R.string.love_anime_content);
			productNames=getResources().getStringArray(R.array.product_name_04);
			productIds=getResources().getStringArray(R.array.product_id_04);
			break;
			
		case 5:
			titleText = getString(R.string.love_music);
			summaryText=getString(R.string.product_summary_05);
			productNames=getResources().getStringArray(R.array.product_name_05);
			productIds=getResources().getStringArray(R.array.product_id_05);
			break;
			
		case 6:
			titleText = getString(R.string.tianyi_space);
			summaryText=getString(R.string.product_summary_06);
			productNames=getResources().getStringArray(R.array.product_name_06);
			productIds=getResources().getStringArray(R.array.product_id_06);
			break;
			
		case 7:
			titleText = getString(R.string.tianyi_read);
			summaryText=getString(R.string.product_summary_07);
			productNames=getResources().getStringArray(R.array.product_name_07);
			productIds=getResources().getStringArray(R.array.product_id_07);
			break;
			
		case 8:
			titleText = getString(R.string.ecp_talk);
			summaryText=getString(R.string.product_summary_08);
			productNames=getResources().getStringArray(R.array.product_name_08);
			productIds=getResources().getStringArray(R.array.product_id_08);
			break;
			
		case 9:
			titleText = getString(R.string.tianyi_tv);
			summaryText=getString(R.string.product_summary_09);
			productNames=getResources().getStringArray(R.array.product_name_09);
			productIds=getResources().getStringArray(R.array.product_id_09);
			break;
		default:
			break;
		}
	}
	
	private void initViews() {
		((TitleBar) findViewById(R.id.titlebar)).setTitle(titleText);
		TextView summary = (TextView)findViewById(R.id.tv_product_summary);
		// A non-null summarySpan takes precedence over the plain summary text.
		if(summarySpan==null)summary.setText(summaryText);
		else summary.setText(summarySpan);
		
		findViewById(R.id.btn_secr_query).setOnClickListener(new QueryButtonListener(this));
		
		ListView mListView = (ListView)findViewById(R.id.secr_189list);
		// The adapter receives only the names; the IDs stay in this activity.
		mListView.setAdapter(new ProductListAdapter(this, productNames));
		mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row position indexes productIds directly, so tapping the third row sends
				// productIds[2].
				helper.handleProduct(productIds[position]);
			}
		});
	}
}
