/*
 * Hosts a ViewPager of eight month pages under a TabPageIndicator, with each page a
 * HappyBeansIncomeFragment that gets its MonthItem through a SelectionInfo. initMonths builds the
 * months list from oldest to newest, disables the two end months, and gives each inner month a
 * queryDate equal to the next month's start key. updateTabs restyles all tabs for a selection and
 * wires the two end tabs to onClick. That click handling and MonthPageChangeListener both lead to
 * showTip when an end month is reached. NoTouchListener consumes touches on the indicator itself.
 */
package com.ct.client.myinfo.points.happybeans;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.promotion.comm.SelectionInfo;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.Calendar;

public class HappyBeansIncomeHostFragment extends BasePromotionFragment implements View.OnClickListener {

	public static final String TAG = HappyBeansIncomeHostFragment.class.getName();

	ViewPager pager;

	private MonthPagerAdapter adapter;

	private TabPageIndicator indicator;
	private ImageView leftArrow;
	private ImageView rightArrow;

	ArrayList<MonthItem> months = new ArrayList<MonthItem>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.StyledIndicatorsHBeans);

		LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);

		return localInflater.inflate(R.layout.fragment_hbs_income_host, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);

		leftArrow = (ImageView) view.findViewById(R.id.iv_pointer_left);
		rightArrow = (ImageView) view.findViewById(R.id.iv_pointer_right);
		leftArrow.setVisibility(View.GONE);
		rightArrow.setVisibility(View.GONE);
		leftArrow.setVisibility(View.GONE);

		// months must be filled before setupPager, because the adapter's count and page titles
		// read from it.
		initMonths();

		pager = (ViewPager) getView().findViewById(R.id.pager);
		indicator = (TabPageIndicator) getView().findViewById(R.id.indicator);

		setupPager();

		// Runs after setupPager, once the pager has given the indicator its tabs.
		sizeTabs();

		setupListeners();
	}

	private void initMonths() {

		// The eight null slots let months.set fill entries by index out of order.
		for (int i = 0; i < 8; i++) {

			months.add(null);
		}

		Calendar calendar = Calendar.getInstance();

		// Index 6 is the current month and index 7 the next; the -2 step from 7 reaches the month
		// before the current one, then each -1 step fills the next lower index down to 0.
		months.set(6, toMonthItem(calendar));

		calendar.add(Calendar.MONTH, 1);
		months.set(7, toMonthItem(calendar));

		calendar.add(Calendar.MONTH, -2);
		months.set(5, toMonthItem(calendar));

		calendar.add(Calendar.MONTH, -1);
		months.set(4, toMonthItem(calendar));

		calendar.add(Calendar.MONTH, -1);
		months.set(3, toMonthItem(calendar));

		calendar.add(Calendar.MONTH, -1);
		months.set(2, toMonthItem(calendar));

		calendar.add(Calendar.MONTH, -1);
		months.set(1, toMonthItem(calendar));

		calendar.add(Calendar.MONTH, -1);
		months.set(0, toMonthItem(calendar));

		int size = months.size();

		for (int i = 0; i < size; i++) {

			if (i == 0 || i == size - 1) {

				months.get(i).enabled = false;
			}
			else {

				months.get(i).queryDate = months.get(i + 1).dateKey();
			}
		}
	}

	private MonthItem toMonthItem(Calendar calendar) {

		MonthItem item = new MonthItem();

		item.year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so one is added to get 1 to 12.
		item.month = calendar.get(Calendar.MONTH) + 1;

		return item;
	}

	private void sizeTabs() {

		View tabStrip = indicator.getChildAt(0);

		if ((tabStrip instanceof ViewGroup)) {

			ViewGroup tabLayout = (ViewGroup) tabStrip;

			int minWidth = getResources().getDimensionPixelSize(R.dimen.indicatorItemDefaultSize);

			for (int index = 0; index < tabLayout.getChildCount(); index++) {

				View tab = tabLayout.getChildAt(index);

				if ((tab instanceof TextView)) {

					tab.setMinimumWidth(minWidth);
				}
			}
		}
	}

	private void setupPager() {

		adapter = new MonthPagerAdapter(getChildFragmentManager());

		pager.setAdapter(adapter);
		// A limit of 7 on each side keeps all eight page fragments attached while paging.
		pager.setOffscreenPageLimit(months.size() - 1);

		indicator.setViewPager(pager);

		// Without a dataSource the pager opens at 8 - 3 = 5, the month before the current one;
		// otherwise dataSource.kind is used as the index.
		int kind = dataSource != null ? dataSource.kind : months.size() - 3;

		pager.setCurrentItem(kind);

		// Tabs are styled for the page the pager actually shows, which may differ from kind if
		// kind is out of range.
		updateTabs(pager.getCurrentItem());
	}

	private void setupListeners() {

		indicator.setOnPageChangeListener(new MonthPageChangeListener(this));

		indicator.setOnTouchListener(new NoTouchListener(this));
	}

	class MonthPagerAdapter extends FragmentPagerAdapter {

		public MonthPagerAdapter(FragmentManager fm) {

			super(fm);
		}

		@Override
		public int getCount() {

			return months.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {

			int index = position % this.getCount();
			
			return months.get(index).label();
		}

		@Override
		public Fragment getItem(int position) {

			HappyBeansIncomeFragment fragment = new HappyBeansIncomeFragment();

			SelectionInfo selectionInfo = new SelectionInfo();

			int index = position % this.getCount();

			if ((index != 0) || (index != getCount() - 1)) {

				// Every page, the two end months included, gets kind 1 and its MonthItem; the end
				// pages then see enabled false and load nothing.
				selectionInfo.kind = 1;
				selectionInfo.payload = months.get(index);
			}

			fragment.setDataSource(selectionInfo);

			return fragment;
		}
	}

	/**
	 * The selected tab gets the larger text size. Other tabs get extra top padding paddingTopAdd. The base
	 * padding is captured once, marked by paddingLeft == -1, so repeated calls do not add up.
	 */
	final void updateTabs(int selected) {

		View tabStrip = indicator.getChildAt(0);

		if ((tabStrip instanceof ViewGroup)) {

			ViewGroup tabLayout = (ViewGroup) tabStrip;

			int normalSize = getResources().getDimensionPixelSize(R.dimen.indicatorTitleNorSize);

			int selectedSize = getResources().getDimensionPixelSize(R.dimen.indicatorTitlePreSize);

			int paddingTopAdd = getResources().getDimensionPixelSize(R.dimen.indicatorTitlePaddingTopAdd);

			for (int index = 0; index < tabLayout.getChildCount(); index++) {

				View tab = tabLayout.getChildAt(index);

				if ((tab instanceof TextView)) {

					TextView tabText = (TextView) tab;

					if (paddingLeft == -1) {

						paddingLeft = tabText.getPaddingLeft();
						paddingTop = tabText.getPaddingTop();
						paddingRight = tabText.getPaddingRight();
						paddingBottom = tabText.getPaddingBottom();
					}

					if (index != selected) {

						tabText.setPadding(paddingLeft, paddingTop + paddingTopAdd, paddingRight, paddingBottom);
					}
					else {

						// The selected tab has 5 px less left and right padding than the captured
						// base.
						tabText.setPadding(paddingLeft - 5, paddingTop, paddingRight - 5, paddingBottom);
					}

					tabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, index == selected ? selectedSize : normalSize);

					// Only the two end tabs get the click listener, and the tag stored under the
					// layout id carries the index that onClick reads back.
					if ((index == 0) || (index == months.size() - 1)) {

						tab.setOnClickListener(this);

						tab.setTag(R.layout.fragment_hbs_income_host, Integer.valueOf(index));
					}
				}
			}
		}
	}

	/**
	 * A value of -1 means the base padding has not been captured yet; updateTabs reads it from the
	 * first TextView tab and reuses it for every tab.
	 */
	private int paddingLeft = -1;
	private int paddingTop;
	private int paddingRight;
	private int paddingBottom;

	@Override
	public void onClick(View view) {

		Object indexTag = view.getTag(R.layout.fragment_hbs_income_host);

		if (indexTag != null) {

			int indicatorIndex = ((Integer) indexTag).intValue();

			showTip(indicatorIndex);
		}
	}

	final void showTip(int indicatorIndex) {

		// Index 0 and the last index each show their own string as a centered toast, and any other
		// index shows nothing.
		if (indicatorIndex == 0) {

			ToastUtil.show(this.getActivity(), getString(R.string.sorryForFuturebeansPaied), Gravity.CENTER);
		}
		else if (indicatorIndex == months.size() - 1) {

			ToastUtil.show(this.getActivity(), getString(R.string.tipForFuturebeansPaied), Gravity.CENTER);
		}
	}

	public class MonthItem {

		int year;

		int month;

		/**
		 * The end of the query range, which is the next month's dateKey for inner months and stays
		 * null for both end months.
		 */
		String queryDate;

		/**
		 * Cleared for the two end months, and HappyBeansIncomeFragment builds its grid and loads
		 * only when this is true.
		 */
		boolean enabled = true;

		public String label() {

			return this.year + "年" + this.month + "月";
		}

		/**
		 * Builds a yyyyMMdd key for the month's first day: month 3 is padded to "03" and "01" is
		 * appended, so the year is followed by 0301, while month 11 gives the year followed by
		 * 1101.
		 */
		public String dateKey() {

			String str = "" + this.year;

			if (this.month < 10) {

				str = str + "0";
			}

			return str + this.month + "01";
		}
	}
}
