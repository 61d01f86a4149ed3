/*
 * Lists the services ordered on the logged-in number. After a login check it stores itself as
 * context, reads the phone number, and binds the list, number label, no-data layout and retry
 * layout. It then runs loadBusinessData, which starts a request whose BusinessListCallback fills
 * the list or switches layouts. The retry layout's listener calls loadBusinessData again.
 */
package com.ct.client.selfservice2;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.task.ServiceInfoTask;
import com.ct.client.communication.response.model.JfyServiceInfoItem;
import com.ct.client.selfservice2.ui.MyBusinessAdapter;

import java.util.List;

/**
 * 我的业务查询 
 * 
 */
public class MyBusinessActivity extends MyActivity{
	Context context;
	
	private String phoneNumber;// 顶部号码字符串
    private TextView tvPhoneNum; //顶部号码

	ListView businessList; // 业务订购列表
	List<JfyServiceInfoItem> businessItems;
	MyBusinessAdapter businessAdapter;

	RelativeLayout noMsgLayout; // 没有数据
	RelativeLayout refreshLayout; // 重新加载

	/** @see Activity#onCreate */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if(!this.checkLogin()){
        	this.finish();
        	return;
        }
		setContentView(R.layout.activity_business_order);
		// context is set after the login check and before loadBusinessData, which builds its
		// request from it.
		context = this;
		phoneNumber = MyApplication.commManager.phoneNumber;
		
		initViews();
		loadBusinessData();

	}
	
	
	/**
	 * Each call starts a new request with a loading indicator and a fresh callback; it is
	 * package-private, and the retry listener calls it.
	 */
	final void loadBusinessData() {
		ServiceInfoTask serviceInfoTask = new ServiceInfoTask(context);
		serviceInfoTask.setShowLoading(true);
		serviceInfoTask.setCallback(new BusinessListCallback(this));
		serviceInfoTask.start();
	}
	
	/** 一些初始化 */
	private void initViews() {

		// 顶部电话号码
		tvPhoneNum = (TextView)findViewById(R.id.tv_phonenum);
		businessList = (ListView) findViewById(R.id.lv_mybusiness);
	    if(phoneNumber != null && phoneNumber.length() > 0){
	    	tvPhoneNum.setText("查询号码：" + phoneNumber);
	    }
		
		noMsgLayout = (RelativeLayout) findViewById(R.id.rl_nomsg);
		refreshLayout = (RelativeLayout) findViewById(R.id.rl_click_refresh);
		refreshLayout.setOnClickListener(new RefreshClickListener(this));
		
	}
}
