/*
 * Points query result screen for a logged-in user with a customer name: it shows the name and
 * today's date key, then runs a combined points-and-orders query handled by listeners given this
 * activity. Package-private views and fields are left for those listeners to reach. Items are
 * paged in five at a time, capped at the current balance, and the more link passes that balance on
 * to the extended list.
 */
package com.ct.client.points;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.adapter.RedeemAdapter;
import com.ct.client.common.DateUtil;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.response.model.OrderPointInfo;
import com.ct.client.communication.response.model.PointInfo2;
import com.ct.client.communication.task.PointsAndOrdersTask;
import com.ct.client.communication.task.ProdListTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分查询-查询结果页面 
 */
public class PointsQueryActivity extends MyActivity implements View.OnClickListener {
	
    private TextView phoneNumView,dateView;
    TextView expirePointsView;
    TextView maxPointsView;
    TextView usedPointsView;
    TextView exchangeMoreView;  
    TextView exchangeResultView;                                 // 兑换结果
    ListView exchangeListView;
    RedeemAdapter adapter;
	private List<PointInfo2> pointList = new ArrayList<PointInfo2>();
	List<OrderPointInfo> orderPointList = new ArrayList<OrderPointInfo>() ;
    int pageIndex = 0;
    String maxPoints;                // 当前可用积分/剩余积分
    String expireDate;               // 过期日期
    /**
     * Defaults to "0" rather than null.
     */
    String exchangedPoints="0";          // 已兑换积分 默认为0
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_query);
        
        // Without login the screen closes and returns before any view is looked up.
        if (!checkLogin()) {
			finish();
			return;
		}
        Toolkits.showQueryTip(getApplicationContext());
        phoneNumView = (TextView)findViewById(R.id.tv_query_phonenum);
        dateView = (TextView)findViewById(R.id.tv_query_date);
        expirePointsView = (TextView)findViewById(R.id.tv_expire_points);      
        maxPointsView = (TextView)findViewById(R.id.points_max_text);
        usedPointsView = (TextView)findViewById(R.id.points_used_text);
        exchangeMoreView = (TextView)findViewById(R.id.tv_exchange_more);
        exchangeResultView = (TextView)findViewById(R.id.tv_exchange_result);
        exchangeListView = (ListView)findViewById(R.id.lv_exchange_list);
        
        adapter = new RedeemAdapter(activity, pointList);
        
        exchangeMoreView.setOnClickListener(this);
        // A null or empty customer name also closes the screen, so the summary query only runs
        // with a name to show.
        if(MyApplication.communicationManager.custName != null&& !MyApplication.communicationManager.custName.equals("")){
        	phoneNumView.setText(MyApplication.communicationManager.custName);
            dateView.setText(DateUtil.getDateKey());
            queryPointsSummary();
        }else{
        	finish();
        	return;
        }
        
    }
    
    // 查询积分汇总（进入页面）
    private void queryPointsSummary() {
        PointsAndOrdersTask task = new PointsAndOrdersTask(activity);
        task.setShowDialog(true);
        // The task takes a data listener and a result listener, both built around this activity.
        task.setDataListener(new ExchangeGoodsEmptyListener(this));
        task.setResultListener(new PointsQueryCallback(this));
        task.execute();
    }
    // 加载兑换详情
    final void loadPointList() {
        ProdListTask task = new ProdListTask(activity);
        // Pages start at the number of items already loaded, five per page, and the max price is
        // the current balance, so only items within maxPoints are requested.
        task.setPageFromPosition(pointList.size());
        task.setMaxPrice(maxPoints);
        task.setPageSize(5);
        task.setCallback(new PointsExchangeCallback(this));
        task.execute();
    }
    final void appendPoints(List<PointInfo2> data) {
        // Null or empty pages add nothing.
        if (data != null && data.size() > 0) {
        	pointList.addAll(data);
        }
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_exchange_more:                          //更多
                Intent intent = new Intent(activity, PointsQueryExchangeMoreActivity.class);
                // maxPoints is passed as is and is null if nothing has set it yet.
                intent.putExtra("max_points", maxPoints );
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
