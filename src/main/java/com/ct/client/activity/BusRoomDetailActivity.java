/*
 * Shows one service hall's name, address and phone from the BranchItem passed under "BaseResult",
 * with the page title taken from the "Title" extra. The map button's listener receives this
 * activity.
 */
package com.ct.client.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.data.model.BranchItem;
import com.ct.client.tracking.PageId;
import com.ct.client.view.TopLayout;

/**
 * 营业厅详情
 */
public class BusRoomDetailActivity extends BaseActivity {
	BranchItem room;
	private TextView nameText, addressText, phoneText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bus_room_detail);
		super.setPage(R.layout.bus_room_detail, PageId.BusRoomDetailActivity);
		// The text lines below read this item directly, so the extra must be present; each value
		// is shown after a fixed Chinese label.
		room = (BranchItem) getIntent().getSerializableExtra("BaseResult");
		((TopLayout) findViewById(R.id.top_layout))
				.setTitle(getIntent().getStringExtra("Title"));
		nameText = (TextView) findViewById(R.id.nodename_text);
		addressText = (TextView) findViewById(R.id.address_text);
		phoneText = (TextView) findViewById(R.id.phone_text);
		nameText.setText("营业厅名称：" + room.name);
		addressText.setText("营业厅地址：" + room.address);
		phoneText.setText("联系电话：" + room.phone);
		((Button) findViewById(R.id.map_button))
				.setOnClickListener(new BusRoomMapClickListener(this));
	}
}
