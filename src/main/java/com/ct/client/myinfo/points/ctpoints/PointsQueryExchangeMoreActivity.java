/*
 * Shows a list of points items priced up to the "max_points" value from PointsQueryActivity,
 * loading more as the user scrolls; the same value fills the header text. requestList asks
 * ProdListTask for the page starting at the current size of pointList, using the shared
 * refreshCallback. PointsMoreRefreshListener receives this activity to trigger further loads.
 * addItems and hasMore help append a page and tell whether a full page arrived.
 */
package com.ct.client.myinfo.points.ctpoints;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.util.NetworkUtil;
import com.ct.client.communication.response.model.PointInfo2;
import com.ct.client.communication.task.ProdListTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.PullDownView;

import java.util.ArrayList;
import java.util.List;

public class PointsQueryExchangeMoreActivity extends MyActivity implements View.OnClickListener{
	List<PointInfo2> pointList=new ArrayList<PointInfo2>();
	PullDownView listView;
	private TextView pointsContentView;
	RedeemAdapter pointsAdapter;
	int offset=0;
	
	private String maxPoints;
	private ResultCallback refreshCallback = new PointsMoreCallback(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_points_exchange_more);
		maxPoints = getIntent().getStringExtra("max_points");
		pointsAdapter=new RedeemAdapter(activity,pointList);
		initViews();
	}
	
	private void initViews(){
		
		listView = (PullDownView)findViewById(R.id.lv_myexchange_list);
		pointsContentView=(TextView)findViewById(R.id.tv_points_content);
		pointsContentView.setText(maxPoints);
		
		listView.getListView().setAdapter(pointsAdapter);
		listView.getListView().setDivider(getResources().getDrawable(R.drawable.line_hor));
		listView.setRefreshEnabled(false);
		// Pull-to-refresh is off and more items load automatically at the end of the list.
		listView.setAutoLoadMore(true, 0);
		listView.setOnPullDownListener(new PointsMoreRefreshListener(this));
		requestList();
	}
	
	final void requestList() {
		ProdListTask task = new ProdListTask(activity);
 		// Starting from the current list size means three loaded items make the next page begin at
 		// offset 3.
 		task.setPageFromPosition(pointList.size());
 		task.setMaxPrice(maxPoints);
 		task.setCallback(refreshCallback);
 		task.execute();
	}

	/**
	 * With limit 10, ten or more items return true; fewer return false.
	 */
	boolean hasMore(List<PointInfo2> items,int limit){
	  	if(items.size()>=limit)
		  return true;
		else
			return false;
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
		// On the refresh row, the only effect is a network-error toast when no connection is
		// available; with a connection nothing further happens here.
		case R.id.rl_click_refresh:
			if(!NetworkUtil.isNetworkAvailable(activity)){
				showShortToast(getText(R.string.error_network).toString());
				return;
			}
			break;
		default:
			break;
		}
	}
}
