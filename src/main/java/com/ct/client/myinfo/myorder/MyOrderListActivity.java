/*
 * Shows the signed-in user's orders on two swipeable pages: orders from about the last month and
 * older orders. Both pages use the same loadOrders, which reads tabIndex to choose the list, the
 * date range and the refresh flag, and then starts a QueryOrderListTask whose result goes to the
 * shared MyOrderListCallback. fillOrderList turns each response entry into a row map with a
 * STATUSCODE for OrderAdapter. Tab clicks and page swipes both keep tabIndex in step with the
 * visible page, so that value must be set before a load. initViewPager must run before initTabs,
 * because the list views are looked up inside the inflated pages.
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
import com.ct.client.communication.CardAndRegionConfig.OrderFilter;
import com.ct.client.communication.task.QueryOrderListTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.model.DataList;
import com.ct.client.communication.response.model.QryOrderListItem;
import com.ct.client.widget.PullDownView;
import com.ct.client.widget.TitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOrderListActivity extends MyActivity implements View.OnClickListener{

	/**
	 * The four STATUS values are the only ones fillOrderList stores under "STATUSCODE" in a row
	 * map.
	 */
	public static int STATUS_CANCELLED = 0;//已取消
	
	public static int STATUS_PENDING_PAY = 1;//待付款
	
	public static int STATUS_EXPIRED = 2;//已过期
	
	public static int STATUS_OTHER = 3;//其他状态
	
	private OrderFilter orderType ; 
	
	private String title; 
	
	private ViewPager viewPager;
	
	private View nowPage;
	private View lastPage;
	
	private LinearLayout nowTab;
	private LinearLayout lastTab;
	
	PullDownView nowListView;
	PullDownView lastListView;
	
	private List<Map<String,Object>> currentList = new ArrayList<Map<String,Object>>();
	
	OrderAdapter nowAdapter;
	OrderAdapter lastAdapter;
	
	List<Map<String,Object>> nowOrders = new ArrayList<Map<String,Object>>();
	List<Map<String,Object>> lastOrders = new ArrayList<Map<String,Object>>();
	
	/**
	 * Server totals for each tab, compared with the loaded row count by isCountReached.
	 */
	int nowTotalCount = 0;
	int lastTotalCount = 0;
	
	private ArrayList<View> pages = new ArrayList<View>();
	
	int tabIndex = 0;
	
	/**
	 * When a flag is true, the next load for that tab first empties its list, so paging starts
	 * again at offset 0. loadOrders clears the flag once it has done this.
	 */
	private boolean refreshNow = true;
	boolean refreshLast = true;
	
	private HashMap<String,Object> params = new HashMap<String,Object>();
	
	/**
	 * One callback instance receives the results for both tabs.
	 */
	private ResultCallback dataListener = new MyOrderListCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		defaultEnabled = false;
		// Without a login the activity finishes before any view is built, so none of the view
		// fields are set.
		if(!checkLogin()){
			finish();
		}
		else{
			setContentView(R.layout.activity_my_order_list);
			TitleBar titleBar = (TitleBar)this.findViewById(R.id.titlebar);
			// A missing "map" extra leaves params null, so the get throws. The catch then falls
			// back to ALL with a fixed title. A map that has no "title" entry passes a null title
			// instead.
			try{
				params = (HashMap<String,Object>)getIntent().getSerializableExtra("map");
				orderType = (OrderFilter)params.get("type");
				title = (String)params.get("title");
				titleBar.setTitle(title);
			}catch(Exception e){
				orderType = OrderFilter.ALL;
				titleBar.setTitle("所有订单");
			}
			// Order matters: initTabs looks up list views inside the pages that initViewPager
			// inflates, and loadOrders needs the adapters created by initTabs.
			initViewPager();
			initTabs() ; 
			loadOrders() ;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK reloads. Both lists are marked for refresh, and the first tab's orders
		// are fetched again from offset 0.
		switch(resultCode){
		case RESULT_OK:
			refreshNow = true;
			refreshLast = true;
			tabIndex = 0;
			nowListView.reset();
			lastListView.reset();
			// initTabs builds new adapters over the same two lists and rebinds them and their
			// listeners.
			initTabs();
			loadOrders();
			break;
		case RESULT_CANCELED:
		default:
			break;
		}
	}

	private void initViewPager() {
		LayoutInflater mInflater = getLayoutInflater();
		LayoutInflater vi = LayoutInflater.from(this);
		nowPage = vi.inflate(R.layout.pulldownview, null);
		lastPage = vi.inflate(R.layout.pulldownview,null);
		viewPager = (ViewPager) findViewById(R.id.my_order_viewpager);
		// The limit is larger than the two pages, so neither page is destroyed when it is swiped
		// out of view.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setCurrentItem(0);
		pages.add(nowPage);
		pages.add(lastPage);
		viewPager.setAdapter(new OrderPagerAdapter());
		viewPager.setOnPageChangeListener(new OrderPageChangeListener());
	}

	
	private void initTabs() {
		nowTab = (LinearLayout)findViewById(R.id.tabnow);
		lastTab = (LinearLayout)findViewById(R.id.tablast);
		nowTab.setOnClickListener(this);
		lastTab.setOnClickListener(this);
		// Each adapter gets the same list object that loadOrders and fillOrderList change, so
		// notifyDataSetChanged on it shows the new rows.
		nowAdapter = new OrderAdapter(activity,nowOrders);
		lastAdapter = new OrderAdapter(activity,lastOrders);
		
		initListViews();
	}

	private void initListViews() {
		nowListView= (PullDownView)nowPage.findViewById(R.id.lv_myorder_list);
		lastListView= (PullDownView)lastPage.findViewById(R.id.lv_myorder_list);
		
		nowListView.reset() ; 
		lastListView.reset() ; 
		
		nowListView.getListView().setAdapter(nowAdapter); 
		nowListView.setRefreshEnabled(false) ; 
		nowListView.setAutoLoadMore(true, 0) ; 
		// The two pages get different listener classes, so their pull-down behaviour is set
		// separately.
		nowListView.setOnPullDownListener(new OrderListRefreshListener(this));
		
		lastListView.getListView().setAdapter(lastAdapter); 
		lastListView.setRefreshEnabled(false) ; 
		lastListView.setAutoLoadMore(true, 0) ; 
		lastListView.setOnPullDownListener(new OrderListLoadMoreListener(this));
		tabIndex = 0 ;
	}
	
	
	final void loadOrders(){
		QueryOrderListTask task = new QueryOrderListTask(activity);
		task.setType(orderType); 
		// The first tab asks for getStartDate through today. The offset is the number of rows
		// already shown, so with 20 rows loaded the next request starts at 20.
		if(tabIndex == 0){
			if(refreshNow){
				refreshNow = false ;
				nowOrders.clear(); 
				nowAdapter.notifyDataSetChanged() ; 
			}
			task.setPageByOffset(nowOrders.size()); 
            task.setStartTime(getStartDate()) ;
			task.setEndTime(getToday()) ;
			task.setCallback(dataListener) ; 
			task.start() ; 
			
		}else{
			if(refreshLast){
				refreshLast = false ; 
				lastOrders.clear();
				lastAdapter.notifyDataSetChanged() ; 
			}
			// The second tab sets only an end date, so it covers everything up to one month ago.
			task.setEndTime(getMonthAgo()) ; 
			task.setPageByOffset(lastOrders.size());  
			task.setCallback(dataListener) ;
			task.start() ; 
		}
	}
	
	
	/**
	 * This is true once the loaded rows cover the total. With a total of 0 it is true even for an
	 * empty list.
	 */
	boolean isCountReached(List<Map<String,Object>> list,int totalCount){
		return list.size() >= totalCount ; 
	}
	
	/**
	 * Entries whose items are null are skipped. The image, product type and title come from the
	 * first item alone.
	 */
	void fillOrderList(List<DataList> dataLists,List<Map<String,Object>> list){
		if(dataLists != null && dataLists.size() > 0){
			for(int i=0;i < dataLists.size(); i++){
				DataList data = dataLists.get(i);
				if(data.items != null){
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
					// The checks run in this order. Codes "11108" and "11109" are both payable and
					// special, so for type "3" they skip the first branch and become CANCELLED,
					// while for any other type they become PENDING_PAY. A null status becomes
					// OTHER.
					if(!isDirectOrderType(orderType) && isPayableStatus(orderStatus)){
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
	}
	
	
	public class OrderPageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageSelected(int position) {
			// Positions other than 0 and 1 change nothing.
			switch(position){
			case 0: 
				tabIndex = 0 ;  
				currentList = nowOrders;
				nowTab.setBackgroundResource(R.drawable.tab_pressed_left);
				lastTab.setBackgroundResource(R.drawable.tab_normal_left);
				break;
			case 1: 
				tabIndex = 1; 
				currentList = lastOrders;
				lastTab.setBackgroundResource(R.drawable.tab_pressed_left);
				nowTab.setBackgroundResource(R.drawable.tab_normal_left);
				break;
			}
					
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
			tabIndex = 0; 
			currentList = nowOrders;
			nowTab.setBackgroundResource(R.drawable.tab_pressed_left);
			lastTab.setBackgroundResource(R.drawable.tab_normal_left);
				viewPager.setCurrentItem(0);
			break;
		case R.id.tablast:
			tabIndex = 1; 
			currentList = lastOrders ;
			lastTab.setBackgroundResource(R.drawable.tab_pressed_left);
			nowTab.setBackgroundResource(R.drawable.tab_normal_left);
				viewPager.setCurrentItem(1);
			
			break;
		}
	}

	
	class OrderPagerAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			return pages.size();
		}

		/**
		 * The page view itself is returned as the key, so isViewFromObject can compare by
		 * identity.
		 */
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
	
	private String getToday(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance() ; 
		Date now = new Date();
		calendar.setTime(now) ; 
		return sdf.format(new Date()) ;
	}
	// 一个月前的后一天
	private String getStartDate(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance() ;
		calendar.setTime(new Date()) ; 
		calendar.add(Calendar.MONTH, -1);
		calendar.set(Calendar.DATE, calendar.get(Calendar.DATE)+1);
		
		return sdf.format(calendar.getTime()) ; 
	}
	// 一个月前: the day before getStartDate(), the last day of 一个月前's list
	private String getMonthAgo(){
		// This is the same month shift as getStartDate, without the extra day.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance() ;
		calendar.add(Calendar.MONTH, -1);
		return sdf.format(calendar.getTime()) ;
	}
	
	public boolean isWaitingStatus(String statusCode){
		return statusCode!= null && (statusCode.equals("10100") || statusCode.equals("10702"));
	}
	/**
	 * This method is static so that QryOrderListByOtherActivity can use the same list of codes.
	 */
	public static boolean isPayableStatus(String statusCode){
		return statusCode!= null && (statusCode.equals("10111") || statusCode.equals("10112") || 
				statusCode.equals("10120") || statusCode.equals("10302") || statusCode.equals("10307") ||
				statusCode.equals("10313") || statusCode.equals("10402") || statusCode.equals("10407") ||
				statusCode.equals("10412") || statusCode.equals("10541") || statusCode.equals("11108") ||
				statusCode.equals("11109") || statusCode.equals("11201") || statusCode.equals("11202") ||
				statusCode.equals("11203")); 
	}
	
	
	public boolean isDirectOrderType(String orderType){
		// Only the type "3" matches, and null never matches.
		return orderType != null && orderType.equals("3") ; 
	}
	
	public boolean isSpecialStatus(String statusCode){
		// Both codes are also in isPayableStatus, so the order type decides between CANCELLED and
		// PENDING_PAY.
		return statusCode != null &&( statusCode.equals("11108") || statusCode.equals("11109")) ; 
	}
	
	

}
