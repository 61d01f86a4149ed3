/*
 * Lists promotions. start() packs a BaseResult and a title into an intent, and onCreate reads them
 * back. onCreate casts the result to BusinessResult and puts its items in the package-visible
 * youHuiItems field. It then attaches an adapter and an item-click listener, both built with this
 * activity.
 */
package com.ct.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.ct.client.R;
import com.ct.client.data.model.BaseResult;
import com.ct.client.data.model.BusinessResult;
import com.ct.client.tracking.PageId;
import com.ct.client.view.TopLayout;

import java.util.ArrayList;

/**
 ****************************************
 * @类名:YouHuiActivity
 * @功能:优惠活动
 ****************************************
 */
public class YouHuiActivity extends BaseActivity
{
	 private ListView listView;
	 private BusinessResult result;
	 /**
	  * Package-visible and filled in onCreate before the adapter and item listener are created
	  * with this activity.
	  */
	 ArrayList youHuiItems;
	 
	 /**
	  * 打开优惠活动列表界面
	  * @param activity
	  * @param baseResult 优惠活动列表
	  * @param fragmentTitle 标题
	  */
	 public static void start(Activity activity,BaseResult baseResult,String fragmentTitle)
	 {
		 // The keys "BaseResult" and "Title" must match the ones onCreate reads; the result must
		 // actually be a BusinessResult, or the cast there throws.
		 Intent intent = new Intent(activity,YouHuiActivity.class);
		 intent.putExtra("BaseResult", baseResult);
		 intent.putExtra("Title", fragmentTitle);
		 activity.startActivity(intent);
	 }
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.youhui);
		setPage(R.layout.youhui, PageId.YouHuiActivity);
		listView = (ListView) findViewById(R.id.list);
		//接收优惠活动列表
		result = (BusinessResult) getIntent().getSerializableExtra("BaseResult");
		TopLayout topLayout = (TopLayout) this.findViewById(R.id.top_layout);
		topLayout.setTitle(getIntent().getStringExtra("Title"));
		// Must be set before setAdapter, because the adapter is built from this activity right
		// afterwards.
		youHuiItems = result.items;
		listView.setAdapter(new YouHuiAdapter(this));
		listView.setOnItemClickListener(new YouHuiItemClickListener(this));
	}

}
