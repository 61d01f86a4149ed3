/*
 * Lists points items whose price falls in a range passed as the "point" extra, loading more as the
 * user scrolls. The range text loses its "积分段" label and is parsed as "min-max" or "N以上"; any
 * other form closes the screen with a toast. requestPoints asks ProdListTask for the page starting
 * at the current list size. The shared pointsCallback and PointListRefreshListener both receive
 * this activity. addItems and hasMore are package-visible helpers for appending a page and judging
 * whether it was full.
 */
package com.ct.client.myinfo.points.ctpoints;

import android.os.Bundle;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.communication.response.model.PointInfo2;
import com.ct.client.communication.task.ProdListTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.PullDownView;

import java.util.ArrayList;
import java.util.List;

public class PointListActivity extends MyActivity{
	List<PointInfo2> pointList=new ArrayList<PointInfo2>();
	PullDownView listView;
	int offset=0;
	
	private String pointRange;
	private String minPoints;
	private String maxPoints;
	private ResultCallback pointsCallback = new PointListCallback(this);
	RedeemAdapter pointsAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_point_list);
		pointRange = getIntent().getStringExtra("point");
		// The "point" extra must be present. Example: "积分段500-1000" gives min "500" and max
		// "1000". "积分段5000以上" gives min "5000" and max "10000000".
		pointRange = pointRange.replace("积分段", "");
		if(pointRange.contains("-")){
			String[] pointParam = pointRange.split("-");
			minPoints = pointParam[0];
			maxPoints = pointParam[1];
		}else if(pointRange.contains("以上")){
			pointRange = pointRange.replace("以上", "");
			minPoints = pointRange;
			maxPoints = "10000000";
		}else{
			showShortToast("未支持的积分区间类型");
			PointListActivity.this.finish();
			return;
		}
		pointsAdapter=new RedeemAdapter(this,pointList);
		initView();
	}
	
	
	private void initView(){
		listView = (PullDownView)findViewById(R.id.lv_myorder_list);
		
		listView.getListView().setAdapter(pointsAdapter);
		listView.getListView().setDivider(getResources().getDrawable(R.drawable.line_hor));
		listView.setRefreshEnabled(false);
		// Pull-to-refresh is off and more items load automatically at the end of the list.
		listView.setAutoLoadMore(true, 0);
		listView.setOnPullDownListener(new PointListRefreshListener(this));
		requestPoints();
	}
	
	final void requestPoints() {
		ProdListTask task = new ProdListTask(PointListActivity.this);
 		task.setMinPrice(minPoints);
 		task.setMaxPrice(maxPoints);
 		// The offset is the number of items already loaded, so each page continues where the last
 		// ended.
 		task.setPageFromPosition(pointList.size());
 		task.setCallback(pointsCallback);
 		task.execute();
	}

	/**
	 * A page of at least limit items means more may remain. With limit 10, ten items return true
	 * and seven return false.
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
}
