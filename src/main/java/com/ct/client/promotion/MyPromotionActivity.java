/*
 * Hosts four tabs in a ViewPager with a TabPageIndicator, and each tab's fragment comes from
 * FragmentSwitcher by class name. onCreate builds the tab list before the pager, because the
 * adapter reads tabItems for its count, titles and class names. Every page receives the same
 * arguments Bundle. Four public View-taking handlers start sharing, open the QR scanner, send a
 * toggle broadcast or open the search screen.
 */
package com.ct.client.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.ct.client.R;
import com.ct.client.common.MyFragmentActivity;
import com.ct.client.share.ShareManager;
import com.ct.client.homepage.HomeSearchActivity;
import com.ct.client.promotion.comm.FragmentSwitcher;
import com.ct.client.promotion.pkg.ComboProductFragment;
import com.ct.client.promotion.phone.PhoneShopFragment;
import com.ct.client.promotion.phonenum.PhoneNumFragment;
import com.ct.client.xiaohao.model.TabItem;
import com.ct.client.zxing.activity.CaptureActivity;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class MyPromotionActivity extends MyFragmentActivity {

	private List<TabItem> tabItems;
	private ViewPager viewPager;
	private TabPageIndicator tabIndicator;

	private ImageView ivPointerLeft;
	private ImageView ivPointerRight;

	private Bundle arguments = new Bundle();
	private ShareManager shareHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_promotion);

		// activity is inherited from MyFragmentActivity and is used as the context here and in the
		// intents below.
		shareHelper = new ShareManager(activity);

		// This must run before initViewPager, because getCount, getPageTitle and getTabUrl all
		// read tabItems.
		initTabItems();

		ivPointerLeft = (ImageView) findViewById(R.id.iv_pointer_left);
		ivPointerRight = (ImageView) findViewById(R.id.iv_pointer_right);

		// Both pointer images start hidden.
		ivPointerLeft.setVisibility(View.GONE);
		ivPointerRight.setVisibility(View.GONE);

		ivPointerLeft.setVisibility(View.GONE);

		initViewPager();

	}

	/** 初始化分页 **/
	private void initTabItems() {

		tabItems = new ArrayList<TabItem>();

		// Each tab names its page by the fragment class name, which FragmentSwitcher creates.
		TabItem item = new TabItem("手机", PhoneShopFragment.class.getName(), null);
		tabItems.add(item);

		item = new TabItem("优惠", PromotionGalleryFragment.class.getName(), null);
		tabItems.add(item);

		item = new TabItem("套餐", ComboProductFragment.class.getName(), null);
		tabItems.add(item);

		item = new TabItem("号码", PhoneNumFragment.class.getName(), null);
		tabItems.add(item);
	}

	/** 初始化viewpager **/
	private void initViewPager() {
		PromotionPagerAdapter adapter = new PromotionPagerAdapter(getSupportFragmentManager());

		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(adapter);
		// Keeps one page on each side of the current one alive.
		viewPager.setOffscreenPageLimit(1);

		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		// The indicator is attached after the adapter is set, and it takes its tab titles from
		// getPageTitle.
		tabIndicator.setViewPager(viewPager);
	}

	class PromotionPagerAdapter extends FragmentPagerAdapter {

		public PromotionPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {

			Fragment fragment;
			FragmentSwitcher factory = FragmentSwitcher.getInstance();
			// The factory singleton picks the fragment by the tab's class name.
			fragment = factory.findOrCreateFragment(getSupportFragmentManager(), getTabUrl(position));

			// Every fragment gets the same Bundle instance, and nothing in this class adds entries
			// to it.
			fragment.setArguments(arguments);
			return fragment;
		}

		public String getTabUrl(int position) {
			// The modulo wraps the position onto the list. With four tabs, position 5 maps to 1,
			// which is the PromotionGalleryFragment tab.
			position = position % tabItems.size();
			return tabItems.get(position).className;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			position = position % tabItems.size();
			return tabItems.get(position).title;
		}

		@Override
		public int getCount() {
			// Four pages, one for each tab added in initTabItems.
			return tabItems.size();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** 点击分享事件 **/
	public void onShare(View view) {
		// Content, URL and the web flag are set before prepareContent() and share() are called.
		shareHelper.setContent("下载电信营业厅，享优惠活动，便宜不止于“想”！");
		shareHelper.setSiteUrl("http://wap.example/xiazai");
		shareHelper.setNetworkImage(true);

		// prepareContent must come after the three setters and before share.
		shareHelper.prepareContent();
		shareHelper.share();
	}

	/** 点击二维码事件 **/
	public void onQrScanClick(View view) {
		Intent intent = new Intent(activity, CaptureActivity.class);
		startActivity(intent);
	}

	/** 点击号码切换 **/
	public void onChangeUser(View view) {
		Intent intent = new Intent();
		intent.setAction("ACTION_SLIDING_TOGGLE");
		// Sends an app-wide broadcast with the toggle action string, and nothing in this class
		// receives it.
		sendBroadcast(intent);
	}

	/** 点击查询 **/
	public void onHomeSearch(View view) {
		Intent intent = new Intent(activity, HomeSearchActivity.class);
		// Opens the search screen.
		startActivity(intent);
	}
}
