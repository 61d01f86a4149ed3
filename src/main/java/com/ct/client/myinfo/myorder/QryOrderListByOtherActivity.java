/*
 * Shows one set of orders that arrives in the intent, under "Total" and "dataLists", instead of
 * being fetched here. It reuses the order list layout with a single page and both tabs hidden.
 * onCreate builds the pager and list, turns the passed entries into row maps with fillOrderList,
 * and tells the PullDownView whether more can load by comparing the row count with the total.
 * Guests get in when the ALLOW_GUEST extra is true; otherwise checkLogin must pass, or the
 * activity finishes.
 */
package com.ct.client.myinfo.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.model.DataList;
import com.ct.client.communication.response.model.QryOrderListItem;
import com.ct.client.widget.PullDownView;
import com.ct.client.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QryOrderListByOtherActivity extends MyActivity implements View.OnClickListener{


	/**
	 * These values match MyOrderListActivity's STATUS constants, which OrderAdapter reads from the
	 * same "STATUSCODE" key.
	 */
	public static int STATUS_CANCELLED = 0;//已取消
	
	public static int STATUS_PENDING_PAY = 1;//待付款
	
	public static int STATUS_EXPIRED = 2;//已过期
	
	public static int STATUS_OTHER = 3;//其他状态
	
	private ViewPager viewPager;
	
	private View page;
	
	private LinearLayout nowTab;
	private LinearLayout lastTab;
	
	PullDownView listView;
	
	private OrderAdapter adapter;
	
	private List<Map<String,Object>> orders = new ArrayList<Map<String,Object>>();
	
	private ArrayList<View> pages = new ArrayList<View>();
	
	int tabIndex = 0;
	
	private boolean refreshFlag = true;
	
	private HashMap<String,Object> params = new HashMap<String,Object>();
	
	private ResultCallback dataListener = new OrderListCallback(this);
	
	
	/**
	 * The total comes from the "Total" extra and is 0 when that extra is absent.
	 */
	int totalCount = 0; 
	
	List<DataList> dataLists = null; 
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getIntent().getBooleanExtra("ALLOW_GUEST", false) || checkLogin()){
			setContentView(R.layout.activity_my_order_list);
			TitleBar titleBar = (TitleBar)this.findViewById(R.id.titlebar);
			initViewPager();
			initTabs() ; 
			totalCount = getIntent().getIntExtra("Total", 0);
			dataLists = (List<DataList>) getIntent().getSerializableExtra("dataLists");
			// The list is filled only for a positive total. With a total of 0 the list stays
			// empty, and isCountReached returns true, so load-more ends and the footer is hidden.
			// For example, "Total" 25 with 10 entries gives 10 < 25, so the footer stays visible.
			if(totalCount>0)
			fillOrderList(dataLists,orders); 
			listView.notifyLoadMoreComplete(isCountReached(orders,totalCount)) ; 
			listView.setFooterHidden(isCountReached(orders,totalCount)) ;
			// The adapter was bound before the rows were added, so it must be told the data
			// changed.
			adapter.notifyDataSetChanged(); 

		}
		else{
			finish();
		}
	}
	
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(resultCode){
		// RESULT_OK only rebuilds the adapter over the same orders list and resets the list view;
		// no new query is sent.
		case RESULT_OK:
			refreshFlag = true;
			tabIndex = 0;
			listView.reset();
			initTabs();
			break;
		case RESULT_CANCELED:
		default:
			break;
		}
	}
    

	private void initViewPager() {
		LayoutInflater mInflater = getLayoutInflater();
		LayoutInflater vi = LayoutInflater.from(this);
		page = vi.inflate(R.layout.pulldownview, null);
		viewPager = (ViewPager) findViewById(R.id.my_order_viewpager);
		// With only one page, the limit simply keeps that page attached.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setCurrentItem(0);
		pages.add(page); 
		viewPager.setAdapter(new OtherOrderPagerAdapter());
		viewPager.setOnPageChangeListener(new OtherOrderPageChangeListener());
	}

	
	private void initTabs() {
		nowTab = (LinearLayout)findViewById(R.id.tabnow);
		lastTab = (LinearLayout)findViewById(R.id.tablast);
		// Both tabs are hidden, and their click cases in onClick do nothing.
		nowTab.setVisibility(View.GONE); 
		lastTab.setVisibility(View.GONE) ; 
		nowTab.setOnClickListener(this);
		lastTab.setOnClickListener(this);
		adapter = new OrderAdapter(activity,orders); 
		initListView(); 
	}

	private void initListView() {
		listView= (PullDownView)page.findViewById(R.id.lv_myorder_list);
		listView.reset() ; 
		listView.getListView().setAdapter(adapter); 
		listView.setRefreshEnabled(false) ; 
		listView.setAutoLoadMore(true, 0) ; 
		listView.setOnPullDownListener(new PullDownListener(this));
	}
	/**
	 * This is true once the rows cover the total, and also when the total is 0.
	 */
	private boolean isCountReached(List<Map<String,Object>> list,int totalCount){
		return list.size() >= totalCount ; 
	}
	
	
	/**
	 * Every entry is converted, and only the first item supplies the image, product type and
	 * title.
	 */
	private void fillOrderList(List<DataList> dataLists,List<Map<String,Object>> list){
		if(dataLists != null && dataLists.size() > 0){
			for(int i=0;i < dataLists.size(); i++){
				DataList data = dataLists.get(i);
				QryOrderListItem item = data.items.get(0);
				Map<String,Object> map = new HashMap<String,Object>() ;
				map.put("NUM", data.orderId) ; 
				map.put("PAY", data.price) ; 
				map.put("ORDERTYPE",data.orderType) ;
				map.put("TIME",data.orderCreatedDate) ;
				map.put("STATUS",data.orderStatusDescription) ;
				map.put("IMAGEURL", item.getSalesProIconUrl()) ;
				map.put("PRODUCTTYPE",item.getSalesProdType()) ;
				map.put("TITLE", item.getSalesProName()) ; 
				String orderType = data.orderType ; 
				String orderStatus = data.orderStatusCode ; 
				// The branch order matches MyOrderListActivity.fillOrderList and reuses its static
				// payable-code check, so the same order type and status pair gets the same
				// STATUSCODE on both screens.
				if(!isDirectOrderType(orderType) && MyOrderListActivity.isPayableStatus(orderStatus)){
						map.put("STATUSCODE", STATUS_PENDING_PAY) ; 
				}else if(isWaitingStatus(orderStatus)){
					map.put("STATUSCODE", STATUS_EXPIRED) ;
				}else if(isDirectOrderType(orderType)&& isSpecialStatus(orderStatus)){
					map.put("STATUSCODE", STATUS_CANCELLED) ; 
				}else{
				   map.put("STATUSCODE", STATUS_OTHER) ;
				}
				list.add(map) ;
			}
		}
	}
	
	
	
	public class OtherOrderPageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageSelected(int position) {
					
		} 
		
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

	}
	
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tabnow:
			break;
		case R.id.tablast:
			break;
		}
	}

	
	class OtherOrderPagerAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager)container).addView(pages.get(position),0);
			return pages.get(position);
		}
		
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager)container).removeView(pages.get(position));
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
	}

	public boolean isWaitingStatus(String statusCode){
		return statusCode!= null && (statusCode.equals("10100") || statusCode.equals("10702"));
	}
	
	
	public boolean isDirectOrderType(String orderType){
		return orderType != null && orderType.equals("3") ; 
	}
	
	public boolean isSpecialStatus(String statusCode){
		return statusCode != null &&( statusCode.equals("11108") || statusCode.equals("11109")) ; 
	}
	
}
