/*
 * Shows a paged list of product offers the logged-in user can add, together with the user's phone
 * number and today's date. After a login check, the pull-down list, its adapter and the refresh
 * control are wired up, and the first page is fetched. Each later page is requested when the
 * pull-down view asks for more. The offers list is the adapter's backing data. Its size is the
 * start index of the next request and is also checked against totalCount to tell whether
 * everything is loaded.
 */
package com.ct.client.selfservice;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.response.model.QryBusinessFindItem;
import com.ct.client.communication.task.ProductAddOfferInfoTask;
import com.ct.client.selfservice.productoffer.ProductOfferAddAdapter;
import com.ct.client.widget.PullDownView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ProductOfferAddActivity extends MyActivity implements PullDownView.PullDownListener, Comparator {
	
	private RelativeLayout refreshLayout;
	private TextView emptyText;
	private ListView offerListView;
	PullDownView pullDownView;
	private TextView phoneText;
	private TextView timeText;
	
	Context context = this;
	ProductOfferAddAdapter adapter;
	List<Map<String, Object>> offers = new ArrayList<Map<String, Object>>();
	/**
	 * Expected number of offers. While it stays 0, isAllLoaded returns true, because 0 >= 0 even
	 * with an empty list.
	 */
	int totalCount = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productoffer_add);
		// Without a login the activity closes before any view lookup or network request is made.
		if (!checkLogin()) {
			finish();
		} else {
			initViews();
			loadOffers();
		}
	}
	
	private void initViews() {
		emptyText = (TextView) findViewById(R.id.tv_content_nothing);
		pullDownView = (PullDownView) findViewById(R.id.pull_down_view);
		pullDownView.setOnPullDownListener(this);
		
		offerListView=pullDownView.getListView();
		offerListView.setDividerHeight(16);
		offerListView.setDivider(getResources().getDrawable(R.drawable.list_devide));
		
		// The adapter gets the same list instance, so entries added to offers are what the list
		// view displays.
		adapter = new ProductOfferAddAdapter(context, offers);
		offerListView.setAdapter(adapter);
		
		refreshLayout = (RelativeLayout) findViewById(R.id.rl_click_refresh);
		pullDownView.setAutoLoadMore(true, 1);
		
		phoneText = (TextView) findViewById(R.id.handle_phonenum);
		phoneText.setText("办理手机号码："+MyApplication.userInfo.phoneNumber);
		
		timeText = (TextView) findViewById(R.id.handle_time);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日"); 
		timeText.setText("办理日期："+sdf.format(new Date()));
		
		refreshLayout.setOnClickListener(new OfferRefreshClickListener(this));
	}
	
	/**
	 * 显示提示效果
	 * @param type
	 */
	void showView(int type) {
		// The array order gives type its meaning: 0 shows the empty text, 1 the list and 2 the
		// refresh layout. Any other value hides all three.
		View[] views = new View[] { emptyText, pullDownView, refreshLayout };
		for (int i = 0; i < views.length; i++) {
			if (type == i) {
				views[i].setVisibility(View.VISIBLE);
			} else {
				views[i].setVisibility(View.GONE);
			}
		}
	}

	final void loadOffers() {
		ProductAddOfferInfoTask task = new ProductAddOfferInfoTask(this);
		task.setShowDialog(false);
		task.setPageSize(10);
		// The offset is the number of offers already held, so with 20 loaded the request starts at
		// index 20 for the next 10.
		task.setIndex(offers.size());
		task.setOnTaskFinished(new OfferTaskListener(this));
		task.execute();
	}
	
	@Override
    public void onRefresh() {
    }
	
    @Override
    public void onLoadMore() {
        // Each load-more request fetches one further page, starting after the entries already
        // present.
        loadOffers();
    }
    
    final boolean isAllLoaded() {
		return offers.size() >= totalCount ;
	}

	@Override
	public int compare(Object s1, Object s2) {
		// Orders QryBusinessFindItem objects by the natural order of their turn IDs; an argument
		// of any other type throws ClassCastException.
		QryBusinessFindItem item1 = (QryBusinessFindItem) s1;  
	    QryBusinessFindItem item2 = (QryBusinessFindItem) s2;  
	    return item1.getTurnId().compareTo(item2.getTurnId());
	}
	
}
