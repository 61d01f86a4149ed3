/*
 * Points query screen for the logged-in user. onCreate closes the screen if checkLogin fails or no
 * phone number is known. Otherwise it shows a tip, the phone number and today's date, and starts a
 * PointAndOrderTask whose PointsQueryInfoCallback and NoGoodsCallback receive this activity.
 * requestMoreList fetches five items priced up to maxPoints, starting after those already in
 * pointList, and hands them to PointsQueryProductCallback. The "more" link opens
 * PointsQueryExchangeMoreActivity with maxPoints. The package-visible views, lists and values are
 * reachable from those callbacks.
 */
package com.ct.client.myinfo.points.ctpoints;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.Toolkits;
import com.ct.client.common.DateUtil;
import com.ct.client.communication.response.model.OrderPointInfo;
import com.ct.client.communication.response.model.PointInfo2;
import com.ct.client.communication.task.PointAndOrderTask;
import com.ct.client.communication.task.ProdListTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分查询页面
 *
 */
public class PointsQueryActivity extends MyActivity implements View.OnClickListener{
	
	private TextView phoneNumView;
	private TextView dateView;
	TextView expirePointsView;
	TextView maxPointsView;
	TextView usedPointsView;
	TextView exchangeMoreView;
	TextView exchangeResultView;
	
	ListView exchangeListView;
	
	private List<PointInfo2> pointList = new ArrayList<PointInfo2>();
	List<OrderPointInfo> orderPointList=new ArrayList<OrderPointInfo>();
	RedeemAdapter pointsAdapter;
	
	String maxPoints;
	
	int page=0;
	String expiredValue="0";
	String dateValue;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_points_query);
		// The login check runs right after setContentView. On failure the screen finishes and
		// returns before any view is looked up.
		boolean login=checkLogin();
		
		if(!login){
			PointsQueryActivity.this.finish();
			return;
		}else
			Toolkits.showQueryTip(this.getApplicationContext());
		
		phoneNumView = (TextView)findViewById(R.id.tv_query_phonenum);
		dateView = (TextView)findViewById(R.id.tv_query_date);
		expirePointsView=(TextView)findViewById(R.id.tv_expire_points);
		maxPointsView=(TextView)findViewById(R.id.points_max_text);
		usedPointsView=(TextView)findViewById(R.id.points_used_text);
		exchangeMoreView=(TextView)findViewById(R.id.tv_exchange_more);
		
		exchangeResultView=(TextView)findViewById(R.id.tv_exchange_result);
		exchangeListView=(ListView)findViewById(R.id.lv_exchange_list);
		pointsAdapter = new RedeemAdapter(activity,pointList);
		exchangeMoreView.setOnClickListener(this);
		
		// A missing or empty phone number also closes the screen before any request is sent.
		if(MyApplication.userInfo.phoneNumber == null || MyApplication.userInfo.phoneNumber.equals("")){
			PointsQueryActivity.this.finish();
			return;
		}
			
		phoneNumView.setText(MyApplication.userInfo.phoneNumber);
		dateView.setText(DateUtil.getCurrentDate());
		loadQueryData();
	}

	private void loadQueryData() {
		PointAndOrderTask task = new PointAndOrderTask(activity);
 		task.setShowLoading(true);
 		task.setCancelCallback(new NoGoodsCallback(this));
 		task.setCallback(new PointsQueryInfoCallback(this));
 		task.execute();
	}
	
	/**
	 * The offset is the number of items already loaded. After two pages of five, the next request
	 * starts at 10.
	 */
	final void requestMoreList() {
		ProdListTask task = new ProdListTask(activity);
		task.setPageFromPosition(pointList.size());
		task.setMaxPrice(maxPoints);
		task.setPageSize(5);
		task.setCallback(new PointsQueryProductCallback(this));
		task.execute();
	}

    
	/**
	 * Null or empty pages are ignored.
	 */
	void addItems(List<PointInfo2> items){
	  	if(items!=null&&items.size()>0)
	  		pointList.addAll(items);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_exchange_more:
			Intent intent = new Intent(activity, PointsQueryExchangeMoreActivity.class);
			// maxPoints travels as the "max_points" extra, which the next screen uses as its price
			// ceiling and header text.
			intent.putExtra("max_points", maxPoints);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
	
}
