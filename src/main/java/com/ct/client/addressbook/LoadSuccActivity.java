/*
 * Shows the result screen after an upload or download. It reads OPT_TYPE and LOAD_NUM from the
 * starting intent, sets a title and count message to match, and lists four shortcut entries below.
 * The log button and list rows are handled by LoadSuccClickListener and
 * AddressBookItemClickListener, which both receive this activity. The callers shown start it with
 * code 101, and the main screen treats an OK result as a request to go home.
 */
package com.ct.client.addressbook;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.selfservice.InquiryItem;
import com.ct.client.selfservice.InquiryListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传/下载成功界面
 */
public class LoadSuccActivity extends MyActivity {
	/**
	 *  intent putextra，如果为上传传值为0，下载值为1
	 */
    public static int TYPE_UPLOAD = 0 ;
    /**
     * The callbacks put these values in OPT_TYPE, and initViews compares optType against them.
     */
    public static int TYPE_DOWNLOAD = 1 ;
	
	private ListView listView ;
	private TextView titleText;
	private TextView contentText;
	private Button seeLogButton;
	private int loadNum = 0; //上传下载的号码数量
	private int optType = TYPE_UPLOAD; //0上传 ，1是下载
	
	View.OnClickListener seeLogListener = new LoadSuccClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_addressbookok);
        
        // A missing bundle or extra throws here and is caught, so any field not yet parsed keeps
        // its default; with no extras at all the screen reads 您已成功上传0个电话号码！.
        try {
        	
	        Intent intent = getIntent();
	        // Parsing the toString form accepts both an int extra and a numeric string.
	        optType = Integer.valueOf(intent.getExtras().get("OPT_TYPE").toString());
	        loadNum = Integer.valueOf(intent.getExtras().get("LOAD_NUM").toString());
	        
        }catch (Exception e) {
			e.printStackTrace();
		}
        
        initViews();
        
    }

    /**
     * 初始化视图
     */
    private void initViews(){
    	
		titleText = (TextView) this.findViewById(R.id.tv_title);
		contentText = (TextView) this.findViewById(R.id.tv_content);
		seeLogButton = (Button) this.findViewById(R.id.bt_seelog);
		
		// Any other type value leaves the title and text as the layout defines them.
		if(optType == TYPE_UPLOAD){
			titleText.setText("上传成功！");
			contentText.setText("您已成功上传" + loadNum + "个电话号码！");
		}else if(optType == TYPE_DOWNLOAD){
			titleText.setText("下载成功！");
			contentText.setText("您已成功下载" + loadNum + "个电话号码！");
		}
		
		seeLogButton.setOnClickListener(seeLogListener);
		
    	listView = (ListView) this.findViewById(R.id.lv_func);
    	// Items are added in the order they appear in the list, positions 0 to 3, each with empty
    	// detail text.
    	List<InquiryItem> itemList = new ArrayList<InquiryItem>(4);
    	
    	InquiryItem item1 = new InquiryItem(R.drawable.ic_loadsucc_wtrcz, "为他人充值", "", null);
    	InquiryItem item2 = new InquiryItem(R.drawable.ic_loadsucc_cll, "充流量", "", null);
    	InquiryItem item3 = new InquiryItem(R.drawable.ic_loadsucc_yhhd, "优惠活动", "", null);
    	InquiryItem item4 = new InquiryItem(R.drawable.ic_loadsucc_tohome, "返回首页", "", null);
    	itemList.add(item1);
    	itemList.add(item2);
    	itemList.add(item3);
    	itemList.add(item4);

    	InquiryListAdapter listAdapter = new InquiryListAdapter(activity, itemList);
    	listView.setAdapter(listAdapter);

    	listView.setOnItemClickListener(itemClickListener);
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
    protected void onDestroy() {
        super.onDestroy();
    }

	/**
	 * Although declared after initViews, this is a field initialiser and runs at construction, so
	 * the listener exists when initViews sets it.
	 */
	AdapterView.OnItemClickListener itemClickListener = new AddressBookItemClickListener(this);
}
