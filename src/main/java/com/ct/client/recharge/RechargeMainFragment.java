/*
 * Hosts three recharge pages (call fee at 0, flow at 1, fixed line at 2) in a ViewPager driven by
 * three tab cells. A share title bar is keyed by each page's entry in TAB_CODES. onViewCreated
 * reads the launch intent, builds or fetches the pages, wires the tabs and pager, and then opens a
 * page. Each resume re-queries discounts until both lists are loaded and all entries are enabled,
 * and DiscountQueryCallback pushes the reply into the pages. Results from started activities are
 * routed by result code to the call or flow page.
 */
package com.ct.client.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zentarel.client.R;
import com.ct.client.common.BaseFragment;
import com.ct.client.common.Logger;
import com.ct.client.common.util.InputUtil;
import com.ct.client.communication.response.model.DiscountInfo;
import com.ct.client.communication.task.QryDiscountTask;
import com.ct.client.share.selfecomshare.UserIconShareTitlebar;
import com.ct.client.widget.TitleBar;

import java.util.ArrayList;

public class RechargeMainFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * onActivityResult compares these values with the result code, not the request code.
	 */
	public static int REQUEST_CARD_PASSWORD = 0x400;
	public static int REQUEST_CALL_RECHARGE = 0x401;
	public static int REQUEST_FLOW_RECHARGE = 0x402;
	public static int REQUEST_RESERVED = 0x403;
	
	public static Handler sHandler = null;
	public static Handler sSecondaryHandler = null;
	
	/**
	 * Indexed by page position, so any page looked up here must be 0 to 2.
	 */
	private static String[] TAB_CODES  = { "30001", "30003", "30008" };
	
	private TitleBar titleBar;
	private ImageView changeUserButton;
	private UserIconShareTitlebar shareTitleBar;
	private ArrayList<Fragment> fragments;

	private LinearLayout chargeTab;
	private LinearLayout flowTab;
	private LinearLayout prepaidCardTab;

	/**
	 * Package-visible so that the callbacks in this package can reach the pages directly.
	 */
	FlowChargeFragment flowFragment;
	ServiceTokenCallback callFragment;
	FixedLineChargeFragment groupFragment;

	private ViewPager viewPager;
	private RechargePagerAdapter pagerAdapter;
	private int initialPage = 1;
	private int buyCardType = 0;
	private boolean firstLoad = true;

	/**
	 * With three pages, a limit of 2 keeps every page alive, because from any page the other two
	 * are at most two positions away.
	 */
	private int offscreenLimit = 2;

	private String[] tabTitles = { "\u624b\u673a\u8bdd\u8d39", "\u624b\u673a\u6d41\u91cf", "\u56fa\u8bdd\u5145\u503c" };
	private String tag = getClass().getName();
	private Handler handler = new RechargeHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_recharge_main, container,
				false);
	}
	private String rechargeCode;
	private boolean showBackButton;
	@Override
	public void onViewCreated(View v, Bundle s) {
		super.onViewCreated(v, s);
		// In the intent extras, isBack defaults to true and page defaults to 1; code is an
		// optional recharge code handed to one page.
		showBackButton = getActivity().getIntent().getBooleanExtra("isBack", true);
		rechargeCode = getActivity().getIntent().getStringExtra("code");
		initialPage = getActivity().getIntent().getIntExtra("page", 1);
		buyCardType = getActivity().getIntent().getIntExtra("buycardtype",0);
		shareTitleBar = (UserIconShareTitlebar) v.findViewById(R.id.hpsi_share);
		changeUserButton = (ImageView) v.findViewById(R.id.iv_changeuser);
		changeUserButton.setOnClickListener(this);

		// Cached fragments or not.
		if (s == null) {
			// A null saved state means a fresh view hierarchy, so the tabs and pager below must be
			// wired again.
			firstLoad = true;
		}
		titleBar = (TitleBar) v.findViewById(R.id.titlebar);
		titleBar.setBackVisible(showBackButton);
		// When the back arrow is shown, the change-user icon is hidden and the share bar is pinned
		// to the parent's right edge.
		if(showBackButton){
			changeUserButton.setVisibility(View.GONE);
			RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) shareTitleBar.getLayoutParams();
			rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			shareTitleBar.setLayoutParams(rl);
		}else{
			changeUserButton.setVisibility(View.VISIBLE);
		}
		// The back-arrow flag also picks where the pages come from: new instances, or those
		// returned by each page class's getInstance.
		if (showBackButton) {			
			createFragments();
		} else {			
			loadCachedFragments();
		}

		if (firstLoad) {
			chargeTab = (LinearLayout) v.findViewById(R.id.tab_charge_cell);
			flowTab = (LinearLayout) v.findViewById(R.id.tab_charge_flow);
			prepaidCardTab = (LinearLayout) v
					.findViewById(R.id.tab_prepaid_card);
		
			// set click_event
			chargeTab.setOnClickListener(new TabClickListener(0));
			flowTab.setOnClickListener(new TabClickListener(1));
			prepaidCardTab.setOnClickListener(new TabClickListener(2));

			
			// Must run after the pages exist, because the adapter takes the fragments list built
			// above.
			setupViewPager();						
			firstLoad = false;
		}
		// Without a back arrow the requested page is ignored and the flow page opens. With one,
		// the page extra must be 0 to 2, because it indexes TAB_CODES directly.
		if(showBackButton){
			setCurrentPage(initialPage,rechargeCode);
			shareTitleBar.setEventKeys("1", ""+TAB_CODES[initialPage]);
		}else{
			setCurrentPage(1,rechargeCode);
			shareTitleBar.setEventKeys("1", ""+TAB_CODES[1]);
		}
		shareTitleBar.setShareTypeName("充值");
	}
	
	/**
	 * Each tab cell moves the pager to its own index, and the page-change listener then updates
	 * how the tabs look.
	 */
	public class TabClickListener implements View.OnClickListener {
		private int pageIndex = 0;
		public TabClickListener(int pageIndex) {
			this.pageIndex = pageIndex;
		}
		@Override
		public void onClick(View v) {
			viewPager.setCurrentItem(pageIndex);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, but queryDiscounts returns early once the discount lists count as
		// enabled.
		queryDiscounts();
	}
	
	/**
	 * The page order (0 call, 1 flow, 2 fixed line) must match TAB_CODES and the tab listeners.
	 */
	private void loadCachedFragments() {
		Logger.d("Request", "addFramentList");
		fragments = new ArrayList<Fragment>();
		callFragment = ServiceTokenCallback.getInstance(getActivity());
		flowFragment = FlowChargeFragment.getInstance(getActivity());
		groupFragment = FixedLineChargeFragment.getInstance(getActivity());
		fragments.add(callFragment);
		fragments.add(flowFragment);
		fragments.add(groupFragment);
	}
		
	public void createFragments() {
		Logger.d("Request", "addFramentListNew");
		fragments = new ArrayList<Fragment>();
		// 有充值码时交给对应页的Fragment
		if (rechargeCode != null && rechargeCode.length() > 0) {
			// A non-empty code goes to the call page only when the start page is 0. For any other
			// start page, such as 2, the flow page receives it, and the fixed-line page never
			// does.
			if (initialPage == 0) {
				callFragment = new ServiceTokenCallback(rechargeCode);
				flowFragment = new FlowChargeFragment();
			} else {
				callFragment = new ServiceTokenCallback();
				flowFragment = new FlowChargeFragment(getActivity(), rechargeCode);
			}
		} else {
			callFragment = new ServiceTokenCallback();
			flowFragment = new FlowChargeFragment();
		}
		groupFragment = new FixedLineChargeFragment();
		fragments.add(callFragment);
		fragments.add(flowFragment);
		fragments.add(groupFragment);
	}
	private class RechargePagerAdapter extends FragmentPagerAdapter {
		private ArrayList<Fragment> fragments;

		public RechargePagerAdapter(FragmentManager fm,
				ArrayList<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		/**
		 * Defers to the PagerAdapter default, which keeps existing pages in place on
		 * notifyDataSetChanged.
		 */
		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}
	}

	private void setupViewPager() {
		// The child fragment manager nests the pages under this fragment rather than under the
		// activity.
		pagerAdapter = new RechargePagerAdapter(
				getChildFragmentManager(),
				fragments);
		viewPager = (ViewPager) getView()
				.findViewById(R.id.recharge_viewpager);
		viewPager.setOffscreenPageLimit(offscreenLimit);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new TabPageChangeListener());
	}

	public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * Hides the keyboard, highlights the chosen tab, clears input focus on the pages being
		 * left and updates the share event key.
		 */
		@Override
		public void onPageSelected(int position) {
			if (offscreenLimit == 1) {
				offscreenLimit = 3;
				viewPager.setOffscreenPageLimit(offscreenLimit);
			}
			InputUtil.hideKeyboard(getActivity());
			// Page 0 clears the flow page's focus, page 1 clears the call page's, and page 2
			// clears both; the fixed-line page is never cleared.
			switch (position) {
			case 0:
				Logger.log("onPageSelected 0");
				chargeTab.setBackgroundResource(R.drawable.tab_pressed_left);
				flowTab.setBackgroundResource(R.drawable.tab_normal_middle);
				prepaidCardTab.setBackgroundResource(R.drawable.tab_normal_right);
				flowFragment.clearInputFocus();
				shareTitleBar.setEventKeys("1", ""+TAB_CODES[position]);
				break;

			case 1:
				Logger.log("onPageSelected 1");
				chargeTab.setBackgroundResource(R.drawable.tab_normal_left);
				flowTab.setBackgroundResource(R.drawable.tab_pressed_middle);
				prepaidCardTab.setBackgroundResource(R.drawable.tab_normal_right);
				callFragment.clearInputFocus();
				shareTitleBar.setEventKeys("1", ""+TAB_CODES[position]);
				break;

			case 2:
				Logger.log("onPageSelected 2");
				chargeTab.setBackgroundResource(R.drawable.tab_normal_left);
				flowTab.setBackgroundResource(R.drawable.tab_normal_middle);
				prepaidCardTab.setBackgroundResource(R.drawable.tab_pressed_right);
				callFragment.clearInputFocus();
				flowFragment.clearInputFocus();
				shareTitleBar.setEventKeys("1", ""+TAB_CODES[position]);
				break;
			}

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of 0 is the platform's cancel code, so there is nothing to apply.
		if (resultCode == 0) {
			return;
		}
		// 充值密码回调处理.
		if (REQUEST_CARD_PASSWORD == resultCode) {
			// Any matching non-zero result needs data here. Type "calls" sends the password to the
			// call page and shows that page; any other type goes to the flow page.
			if (data.getStringExtra("type").equals("calls")) { // 话费充值
				callFragment.setCardNumber(data.getStringExtra("CardPwd"));
				viewPager.setCurrentItem(0);
			} else { // 流量充值
				flowFragment.selectCardNumber(data.getStringExtra("CardPwd"));
				viewPager.setCurrentItem(1);
			}
		} else if (REQUEST_CALL_RECHARGE == resultCode) { // 话费充值返回
			callFragment.setPhoneNumber(data.getStringExtra("phonenum"),
					data.getStringExtra("name"));
		} else if (REQUEST_FLOW_RECHARGE == resultCode) { // 流量充值返回
			flowFragment.setPhoneNumber(data.getStringExtra("phonenum"),
					data.getStringExtra("name"));
		}
	}

	/**
	 * Only the page argument is read, and a page outside 0 to 2 leaves the pager where it is.
	 */
	public void setCurrentPage(int page,String rechargeCode) {
		if( (page>=0) && (page<=2) ) {
			viewPager.setCurrentItem(page);
		}
	}
	
	
	// State is intentionally not saved.
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}
	
	// True when the discount lists are missing, both empty, or contain a disabled discount.
	private boolean noDiscountEnabled() {
		// For example, a call list with one disabled entry returns true inside the first loop. An
		// empty call list with a flow list holding one enabled entry fails the first test, finds
		// nothing disabled and returns false. If both lists are null, the result is true.
		if (callFragment.discountInfos != null &&
				flowFragment.discountList != null &&
				(callFragment.discountInfos.size() == 0 &&
				flowFragment.discountList.size() == 0)) {
			return true;
		} else {
			if (callFragment.discountInfos != null) {
				for (DiscountInfo d : callFragment.discountInfos) {
					if (!d.isDiscountEnable()) {
						return true;
					}
				}
			} else {
				return true;
			}
			
			if (flowFragment.discountList != null) {
				for (DiscountInfo d : flowFragment.discountList) {
					if (!d.isDiscountEnable()) {
						return true;
					}
				}
			} else {
				return true;
			}
			
			return false;
		}
	}
	
	/**
	 * True when either static list holds an enabled discount, but only if both lists are non-null;
	 * one null list gives false even when the other has an enabled entry.
	 */
	public static boolean hasAnyDiscount() {
		if (ServiceTokenCallback.discountInfos != null &&
				FlowChargeFragment.discountList != null) {
			for (DiscountInfo d : ServiceTokenCallback.discountInfos) {
				if (d.isDiscountEnable()) {
					return true;
				}
			}
			
			for (DiscountInfo d : FlowChargeFragment.discountList) {
				if (d.isDiscountEnable()) {
					return true;
				}
			}
		}
		return false;
	}
	
	private void queryDiscounts() {
		// A query is made only while noDiscountEnabled holds. Once both lists are non-null, not
		// both empty, and fully enabled, resumes skip it.
		if (!noDiscountEnabled()) {
			return;
		}
		QryDiscountTask task = new QryDiscountTask(getActivity());
		// The shop id and type are fixed request values, and the reply is handled by
		// DiscountQueryCallback.
		task.setShopId("20002");
		task.setType("101");
		task.setCallback(new DiscountQueryCallback(this));
		task.start();
	}
	@Override
	public void onClick(View v) {
		onChangeUserClicked(v);
	}
	
	public void onChangeUserClicked(View v){
		switch(v.getId()){
		// The keyboard is hidden before the sliding-toggle broadcast; other view ids are ignored.
		case R.id.iv_changeuser:
			Intent intent = new Intent();  
			intent.setAction("ACTION_SLIDING_TOGGLE");  
			InputUtil.hideKeyboard(getActivity());
			getActivity().sendBroadcast(intent);
			break;
		}
	}
}
