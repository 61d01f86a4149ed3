/*
 * Shows SMS usage for the billing period. After a login check it binds the date and a list backed
 * by smsItems, wires the detail button, and starts an SMS request with a loading indicator whose
 * result goes to a callback holding this activity. setListViewHeight sizes a ListView so that
 * every row shows at once.
 */
package com.ct.client.selfservice2;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.DateUtil;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.communication.task.SmsInfoTask;
import com.ct.client.communication.response.model.JfySmsInfoItem;
import com.ct.client.selfservice2.ui.JfySmsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用短信服务窗
 * 
 */
public class JfySmsInfoActivity extends MyActivity {

	private TextView tvDate; // 计费日期
	ListView smsList; // 通用短信列表
	JfySmsAdapter smsAdapter; // 通用短信适配器
	List<JfySmsInfoItem> smsItems;
	
	LinearLayout btnShowDetail;

	/** @see Activity#onCreate */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if(!this.checkLogin()){
            this.finish();
            return;
        }
		setContentView(R.layout.activity_jfy_sms_info);
		// The list is created before initViews because the adapter is built on this same list
		// object.
		smsItems = new ArrayList<JfySmsInfoItem>();
		initViews();
		loadSmsData();
	}
	
	private void initViews(){
		tvDate = (TextView) findViewById(R.id.tv_date);
		tvDate.setText(DateUtil.getBillingDate());
		smsList = (ListView) findViewById(R.id.lv_sms_list);
		smsAdapter = new JfySmsAdapter(activity, smsItems);
		smsList.setAdapter(smsAdapter);
		btnShowDetail = (LinearLayout)findViewById(R.id.btn_show_detial);
		// The detail entry gets a listener that holds this activity.
		btnShowDetail.setOnClickListener(new SmsAuthClickListener(this));
	}	
	/** @see Activity#onResume */
	@Override
	protected void onResume() {
		super.onResume();
	}

	/** @see Activity#onPause */
	@Override
	protected void onPause() {
		super.onPause();
	}

	/** @see Activity#onDestroy */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// =====================================================================
	/** 加载通用短信数据 */
	public void loadSmsData(){
		SmsInfoTask smsInfoTask = new SmsInfoTask(activity);
		smsInfoTask.setShowLoading(true);
		smsInfoTask.setCallback(new SmsInfoCallback(this));
		smsInfoTask.start();
	}
	// ============================================================
	/**
	 * 确定listView高度
	 */
	protected void setListViewHeight(ListView listView) {

		ListAdapter listAdapter = listView.getAdapter();
		// No adapter means nothing to size, so the layout params stay untouched.
		if (listAdapter == null) {
			return;
		}
		// 10dp 的额外高度加上每项 160dp
		int totalHeight = DensityUtil.dipToPx(activity, 10f)
				+ DensityUtil.dipToPx(activity, 160f) * listAdapter.getCount();
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

}
