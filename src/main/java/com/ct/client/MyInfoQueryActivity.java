/*
 * Menu screen with a greeting title area and three buttons that open the order list, favourites
 * and address screens. The title area is handed to a UserGreeting helper, and all three buttons
 * share one click listener that picks the target screen by view id.
 */
package com.ct.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ct.client.common.Logger;
import com.ct.client.common.MyActivity;
import com.ct.client.myinfo.MyAddressActivity;
import com.ct.client.myinfo.MyFavoriteActivity;
import com.ct.client.myinfo.MyOrderListActivity;

/**
 * 我的信息查询Activity
 */
public class MyInfoQueryActivity extends MyActivity{
	private RelativeLayout titleLayout;
	private UserGreeting titleHelper;
	
	private Button orderButton,storeButton,addressButton;
	
	private Context context = this;
	/**
	 * The listener is built by a field initializer, before onCreate runs, and the same instance is
	 * set on all three buttons.
	 */
	private NavClickListener clickListener = new NavClickListener();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myinfo_query);
		initViews();
	}
	
	private void initViews() {
		titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
		titleHelper = new UserGreeting(context, titleLayout);
		
		orderButton = (Button)findViewById(R.id.btn_myorder);
		storeButton = (Button)findViewById(R.id.btn_mystore);
		addressButton = (Button)findViewById(R.id.btn_myaddress);
		
		orderButton.setOnClickListener(clickListener);
		storeButton.setOnClickListener(clickListener);
		addressButton.setOnClickListener(clickListener);

	}
	
	/**
	 * Keeps one Intent for the listener's lifetime, and each click only changes its target class
	 * before starting it. Ids other than the three buttons do nothing.
	 */
	class NavClickListener implements View.OnClickListener {
		Intent	intent = new Intent();
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_myorder:
				Logger.debug("我的订单");
				intent.setClass(context, MyOrderListActivity.class);
				startActivity(intent);
				break;
			case R.id.btn_mystore:
				Logger.debug("我的收藏");
				intent.setClass(context, MyFavoriteActivity.class);
				startActivity(intent);
				break;
			case R.id.btn_myaddress:
				Logger.debug("我的地址");
				intent.setClass(context, MyAddressActivity.class);
				startActivity(intent);
				break;
			default:
				break;
			}

		}

	}

}
