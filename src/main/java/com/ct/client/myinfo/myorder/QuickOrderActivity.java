/*
 * Lets a user look up orders through two forms on a two-page pager. The first page takes a
 * person's name and ID card number; the second takes a recipient's name and phone number. Both
 * pages are inflated from the same layout, so initViews tells them apart only by which inflated
 * view it searches, and only the recipient page has its title and labels replaced in code. Each
 * confirm button checks its fields, encodes the name with CodecUtil, and starts a query task whose
 * callback receives the listener. TabIndicator and QuickOrderPageChangeListener keep the tab
 * highlight in step with the current page.
 */
package com.ct.client.myinfo.myorder;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.util.CodecUtil;
import com.ct.client.common.util.IdCardValidator;
import com.ct.client.communication.task.QueryOrderByAddressTask;
import com.ct.client.communication.task.QueryOrderByRegInfoTask;
import com.ct.client.widget.TabIndicator;

import java.util.ArrayList;
import java.util.List;

public class QuickOrderActivity extends MyActivity{
	
	private ViewPager viewPager;
	
	private QuickOrderPagerAdapter pagerAdapter;
	
	private TabIndicator tabIndicator;
	
	/**
	 * Page 0 is the identity form and page 1 is the recipient form. The pager, the adapter and the
	 * indicator tabs all use this order.
	 */
	private List<View> pages ;
	
	private View recipientPage;
	
	private View identityPage;
	
	private TextView recipientTitle ; 
	
	private TextView identityTitle ;
	
	private TextView recipientNameLabel ; 
	
	private TextView identityNameLabel ;
	
	private TextView recipientNumLabel ;
	
	private TextView identityNumLabel ; 
	
	private EditText recipientNameEdit;
	
	private EditText identityNameEdit;
	
	private EditText recipientNumEdit ; 
	
	private EditText identityNumEdit ; 
	
	private Button recipientSureButton;
	
	private Button identitySureButton ; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quickorder_main);
		viewPager = (ViewPager)findViewById(R.id.quickorder_viewpager); 
		initPages();
	}
	
	private void initPages(){
		LayoutInflater mInflater = getLayoutInflater();
		LayoutInflater vi = LayoutInflater.from(this);
		// Inflating the same layout twice gives two separate view trees with the same ids, so each
		// lookup must go through the right page.
		identityPage = vi.inflate(R.layout.layout_quickorder, null);
		recipientPage = vi.inflate(R.layout.layout_quickorder, null);
		// initViews must run after both pages are inflated and before the pages are handed to the
		// adapter.
		initViews() ; 
		pages = new ArrayList<View>();
		pages.add(identityPage); 
		pages.add(recipientPage); 
		pagerAdapter = new QuickOrderPagerAdapter(pages); 
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new QuickOrderPageChangeListener());
		viewPager.setCurrentItem(0); 
		tabIndicator = new TabIndicator(); 
		tabIndicator.addTab((LinearLayout)findViewById(R.id.tab_order_person));
		tabIndicator.addTab((LinearLayout)findViewById(R.id.tab_order_order));
		// The tabs are added in page order, so tab index and page position match in selectTab.
		tabIndicator.setViewPager(viewPager);
	}
	
	
	private void initViews(){
		recipientTitle = (TextView)recipientPage.findViewById(R.id.title) ; 
		recipientNameLabel = (TextView)recipientPage.findViewById(R.id.name) ;
		recipientNumLabel = (TextView)recipientPage.findViewById(R.id.num);
		recipientNameEdit = (EditText)recipientPage.findViewById(R.id.order_name_edit) ;
		recipientNumEdit = (EditText)recipientPage.findViewById(R.id.order_num_edit) ; 
		recipientSureButton = (Button)recipientPage.findViewById(R.id.order_sure_btn); 
		recipientSureButton.setOnClickListener(new RecipientSureClickListener());
		identityTitle = (TextView)identityPage.findViewById(R.id.title) ; 
		identityNameLabel = (TextView)identityPage.findViewById(R.id.name) ;
		identityNumLabel = (TextView)identityPage.findViewById(R.id.num) ; 
		identityNameEdit = (EditText)identityPage.findViewById(R.id.order_name_edit) ; 
		identityNumEdit = (EditText)identityPage.findViewById(R.id.order_num_edit) ; 
		identitySureButton = (Button)identityPage.findViewById(R.id.order_sure_btn); 
		identitySureButton.setOnClickListener(new IdentitySureClickListener());
		
		recipientTitle.setText("根据收货人信息查询"); 
		recipientNameLabel.setText("收货人姓名:"); 
		recipientNumLabel.setText("收货人手机号:"); 
		
		// The filter stops the phone field at 11 characters, and longer pasted text is cut to 11.
		InputFilter[] filters= {new InputFilter.LengthFilter(11)} ; 
		recipientNumEdit.setFilters(filters) ;
	}
	
	
	
	
	class RecipientSureClickListener implements View.OnClickListener{
		/**
		 * The field gives the task callback, which receives this listener, a way to reach the
		 * enclosing activity.
		 */
		final QuickOrderActivity quickOrderActivity = QuickOrderActivity.this;

		@Override
		public void onClick(View v) {
			// The name is checked first, and only the first empty field shows a toast.
			if(recipientNameEdit.getText().toString().equals("") || 
					recipientNameEdit.getText().toString().length() <= 0){
				showShortToast("请输入收货人姓名");
			}
			else if(recipientNumEdit.getText().toString().equals("") || 
					recipientNumEdit.getText().toString().length() <= 0){
				showShortToast("请输入收货人手机号");
			}else {
				QueryOrderByAddressTask task = new QueryOrderByAddressTask(QuickOrderActivity.this);
				task.setShowLoading(true); 
				// The phone number is sent as typed, without trimming, and only the name is
				// encoded.
				task.setPhoneNumber(recipientNumEdit.getText().toString());
				task.setName(CodecUtil.encode(recipientNameEdit.getText().toString()));
				task.setCallback(new QuickOrderFirstCallback(this));
				task.start() ; 
			}
		}
	}
	
	
	
	class IdentitySureClickListener implements View.OnClickListener{
		final QuickOrderActivity quickOrderActivity = QuickOrderActivity.this;

		@Override
		public void onClick(View v) {
			if(identityNameEdit.getText().toString().equals("") || 
					identityNameEdit.getText().toString().length() <= 0){
				showShortToast("请输入入网人姓名");
			}
			else if(identityNumEdit.getText().toString().equals("") || 
					identityNumEdit.getText().toString().length() <= 0){
				showShortToast("请输入身份证");
			}
			else if(!IdCardValidator.getInstance().isValid(identityNumEdit.getText().toString().trim())){
				showShortToast("亲，身份证号码格式错误哦");
			}
			else {
				QueryOrderByRegInfoTask task = new QueryOrderByRegInfoTask(QuickOrderActivity.this);
				task.setIdCardNbr(identityNumEdit.getText().toString().trim());
				task.setName(CodecUtil.encode(identityNameEdit.getText().toString()));
				task.setShowLoading(true); 
				task.setCallback(new QuickOrderSecondCallback(this));
				task.start() ; 
			}
		}
	}
	
	
	public class QuickOrderPageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageSelected(int position) {
			// Swiping moves the tab highlight to the new position.
			tabIndicator.selectTab(position) ; 
		} 
		
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

	}
	
	
	public class QuickOrderPagerAdapter extends PagerAdapter{

		
		private List<View> pages ; 
		
		/**
		 * The adapter keeps the caller's list itself, so any change to that list changes the
		 * pages.
		 */
		public QuickOrderPagerAdapter(List<View> pages){
			this.pages = pages ; 
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(pages.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The page is inserted at index 0, and the view itself is returned as the key that
			// isViewFromObject compares by identity.
			container.addView(pages.get(position),0) ; 
			return pages.get(position);
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;

		} 
		
		
	}
	
	
	
	
	

}
