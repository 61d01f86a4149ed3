/*
 * Reads the number, sales id, type and display name from the launching intent, then shows package
 * tabs for that sales product. Types 884, 881 and 883 each enable one tab and fragment. Those
 * types build the pager and query gifts by sales id. Any other type queries combo types by phone
 * number and sales id instead, and no pager is built in onCreate. Page swipes keep the tab
 * indicator in step.
 */
package com.ct.client.phonenum;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.MyFragmentActivity;
import com.ct.client.communication.response.model.ComboType;
import com.ct.client.communication.response.model.GiftsItem;
import com.ct.client.communication.task.GetGiftsTask;
import com.ct.client.communication.task.QryComboTypeTask;
import com.ct.client.widget.TabIndicator;
import com.ct.client.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectPhonenumPackageActivity extends MyFragmentActivity {
	// pager
	private int currentPage = 0;
	private ViewPager viewPager;
	private ArrayList<Fragment> fragments;
	private PackagePagerAdapter pagerAdapter;
	// fragment
	PhoneNumPackage3GFragment pkg3gFragment;
	PhoneNumYoungPackageFragment pkgYoungFragment;
	PhoneNumYunPackageFragment pkgYunFragment;

	// tab
	private LinearLayout tab3gLayout;
	private LinearLayout tabYoungLayout;
	private LinearLayout tabYunLayout;
	TextView tab3gText;
	TextView tabYoungText;
	TextView tabYunText;
	private TabIndicator tabIndicator;

	// parameters
	private String minAmount;
	private String phoneNum;
	String salesId;// 销售品id
	private String type;
	private String name;
	// enable
	boolean isType884 = false;
	boolean isType881 = false;
	boolean isType883 = false;

	List<GiftsItem> gifts;
	List<ComboType> comboTypes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_select_phonenum_package_main);

		minAmount = getIntent().getStringExtra("MIN_AMOUNT");
		phoneNum = getIntent().getStringExtra("PHONE_NUM");
		salesId = getIntent().getStringExtra("SALES_ID");

		type = getIntent().getStringExtra("TYPE");
		name = getIntent().getStringExtra("NAME");
		
		tab3gLayout = ((LinearLayout) findViewById(R.id.tab_3g));
		tabYoungLayout = ((LinearLayout) findViewById(R.id.tab_young));
		tabYunLayout = ((LinearLayout) findViewById(R.id.tab_yun));
		tab3gText = (TextView)findViewById(R.id.tv_tab_3g);
		tabYoungText = (TextView)findViewById(R.id.tv_tab_young);
		tabYunText = (TextView)findViewById(R.id.tv_tab_yun);

		// Every tab starts hidden, whatever the type.
		tab3gLayout.setVisibility(View.GONE);
		tabYoungLayout.setVisibility(View.GONE);
		tabYunLayout.setVisibility(View.GONE);
		
		// Each known type sets its flag and tab label before setupViewPager, because
		// setupFragments reads the flag.
		if ("884".equals(type)) {// 3G
			isType884 = true;
			tab3gText.setText(name);
			setupViewPager();
			queryPackagesBySalesId(salesId);
		}else if ("881".equals(type)) {// 云朵
			isType881 = true;
			tabYunText.setText(name);
			setupViewPager();
			queryPackagesBySalesId(salesId);
		}else if ("883".equals(type)) {
			isType883 = true;
			tabYoungText.setText(name);
			setupViewPager();
			queryPackagesBySalesId(salesId);
		}else{
			// An unknown or null type sets no flag, so no pager or fragment is built here.
			queryPackagesByPhone(phoneNum, salesId);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Fragments are added in the order 884, 883, 881, and their tabs are added in the same order,
	 * so page index and tab index match. Tabs of disabled types only show a toast when tapped.
	 */
	private void setupFragments() {
		fragments = new ArrayList<Fragment>();
		tabIndicator = new TabIndicator();
		tabIndicator.setViewPager(viewPager);

		if (isType884) {
			pkg3gFragment = new PhoneNumPackage3GFragment();
			fragments.add(pkg3gFragment);
			tabIndicator.addTab(tab3gLayout);
		} else {
			tab3gLayout.setOnClickListener(new UnsupportedPackageClickListener(-1));
		}

		if (isType883) {
			pkgYoungFragment = new PhoneNumYoungPackageFragment();
			fragments.add(pkgYoungFragment);
			tabIndicator.addTab(tabYoungLayout);
		} else {
			tabYoungLayout.setOnClickListener(new UnsupportedPackageClickListener(
					-1));
		}

		if (isType881) {
			pkgYunFragment = new PhoneNumYunPackageFragment();
			fragments.add(pkgYunFragment);
			tabIndicator.addTab(tabYunLayout);
		} else {
			tabYunLayout.setOnClickListener(new UnsupportedPackageClickListener(-1));
		}

	}

	/**
	 * The fragment list must exist before the adapter is built from it. The indicator is given the
	 * pager again once the pager has been looked up.
	 */
	final void setupViewPager() {
		setupFragments();
		pagerAdapter = new PackagePagerAdapter(
				getSupportFragmentManager(), fragments);
		viewPager = (ViewPager) findViewById(R.id.redeem_viewpager);
		// Keeps up to three pages on each side alive, which covers every fragment this screen can
		// add.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PackagePageChangeListener());
		tabIndicator.setViewPager(viewPager);
		tabIndicator.updateFirstTabBackground();
		viewPager.setCurrentItem(currentPage);
	}

	// 按销售品id查询套餐类型
	final void queryPackagesBySalesId(String salesId) {
		GetGiftsTask task = new GetGiftsTask(activity);
		task.setSalesProdId(salesId);
		task.setCallback(new GiftsNameCallback(this));
		task.execute();
	}

	// 按号码和销售品id查询套餐类型
	private void queryPackagesByPhone(String phoneNum,String salesId) {
		QryComboTypeTask task = new QryComboTypeTask(activity);
		// Unlike the gifts query, this task shows a loading indicator.
		task.setShowLoading(true);
		task.setNumber(phoneNum);
		task.setSalesproductId(salesId);
		task.setCallback(new ComboTypeCallback(this));
		task.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Code -1 shows a toast saying the package is not supported; any other code does nothing.
	 */
	public class UnsupportedPackageClickListener implements View.OnClickListener {
		// code = -1 全部不支持
		private int code = 0;

		public UnsupportedPackageClickListener(int code) {
			super();
			this.code = code;
		}

		@Override
		public void onClick(View v) {
			switch (code) {
			case -1:
				ToastUtil.makeText(activity, "暂不支持此套餐", Toast.LENGTH_SHORT)
						.show();
				break;
			default:
				break;
			}
		}

	}

	/**
	 * Pages come straight from the list it is given, so getCount follows that list's size.
	 */
	private class PackagePagerAdapter extends FragmentPagerAdapter {

		private ArrayList<Fragment> fragmentList;

		public PackagePagerAdapter(FragmentManager fm,
				ArrayList<Fragment> fragments) {
			super(fm);
			this.fragmentList = fragments;
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragmentList.get(position);
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}
	}

	public class PackagePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Moves the tab highlight to match the page after a swipe.
			tabIndicator.selectTab(position);
		}
	}

	/**
	 * Only one kind of prefix is replaced, and BD: wins; every BD: in the text becomes 本地, so
	 * "BD:X" becomes "本地X". The area must not be null.
	 */
	public static String translateAreaName(String area) {
		if (area.contains("BD:"))
			area = area.replace("BD:", "本地");
		else if (area.contains("GN:"))
			area = area.replace("GN:", "国内");
		return area;
	}
}
