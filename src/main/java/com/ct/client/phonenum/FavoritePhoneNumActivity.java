/*
 * Shows a list of favorite phone-number orders held in a static list, which the static methods
 * change and query without needing an instance of the screen. Two orders count as the same
 * favorite when their activation times are equal.
 */
package com.ct.client.phonenum;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;

import java.util.ArrayList;
import java.util.List;

public class FavoritePhoneNumActivity extends MyActivity {
	private ListView listView;
	private FavoritePhoneNumAdapter adapter;
	
	/**
	 * Static, so it lives as long as the process and is shared by every instance. The list view
	 * reads it directly through the adapter.
	 */
	public static List<PhoneNumOrderInfo> favoriteList = new ArrayList<PhoneNumOrderInfo>();
	private static int maxCount = 10;
	
	
	private Handler handler = new FavoriteEmptyHandler(FavoritePhoneNumActivity.this);
	
	ViewGroup emptyView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_favorite_phonenum);
		this.listView = (ListView)findViewById(R.id.lv_list);
		this.emptyView = (ViewGroup)findViewById(R.id.ll_empty);
		// The adapter and click listener are only set up when there is something to show;
		// otherwise only the empty view is visible.
		if(favoriteList.size() > 0){
			this.emptyView.setVisibility(View.GONE);
			adapter = new FavoritePhoneNumAdapter(activity, favoriteList, handler);
			adapter.setEditMode(false);
			listView.setAdapter(adapter);
			this.listView.setOnItemClickListener(new FavoriteItemClickListener(this));
		}else{
			this.emptyView.setVisibility(View.VISIBLE);
		}
		
	}

	/**
	 * Ignores an order whose activation time already appears in the list, so each activation time
	 * is stored at most once. The cap from isFull is not checked here.
	 */
	public static void addFavorite(PhoneNumOrderInfo order){
		for(PhoneNumOrderInfo item : favoriteList){
			if(item.getActivationTime().equals(order.getActivationTime())){
				return;
			}
		}
		favoriteList.add(order);
	}
	
	/**
	 * Matching is by activation time, not identity. The loop keeps the last match, and since
	 * addFavorite allows no duplicates there is at most one.
	 */
	public static void removeFavorite(PhoneNumOrderInfo order){
		PhoneNumOrderInfo favoriteItem = null;
		for(PhoneNumOrderInfo item : favoriteList){
			if(item.getActivationTime().equals(order.getActivationTime())){
				favoriteItem = item;
			}
		}
		if(favoriteItem != null){
			favoriteList.remove(favoriteItem);
		}		
	}
	
	public static int getCount(){
		return favoriteList.size();
	}
	
	public static boolean isFull(){
		// Reports full at ten or more entries.
		return favoriteList != null && favoriteList.size() >= maxCount;
	}
	
	public void onChooseNum(View view){
		finish();
	}
	
}
