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

/**
 * Pager over eight months. The first and last are disabled edge pages: landing on one bounces back
 * inward and shows a tip.
 */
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

		// The themed inflater lets the indicator pick up the StyledIndicatorsHBeans style.
		Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.StyledIndicatorsHBeans);

		LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);

		return localInflater.inflate(R.layout.fragment_hbs_income_host, container, false);
	}

	@Override
	public void onViewCreated(View paramView, Bundle paramBundle) {

		super.onViewCreated(paramView, paramBundle);

		leftArrow = (ImageView) paramView.findViewById(R.id.iv_pointer_left);
		rightArrow = (ImageView) paramView.findViewById(R.id.iv_pointer_right);
		leftArrow.setVisibility(View.GONE);
		rightArrow.setVisibility(View.GONE);
		leftArrow.setVisibility(View.GONE);

		initMonths();

		pager = (ViewPager) getView().findViewById(R.id.pager);
		indicator = (TabPageIndicator) getView().findViewById(R.id.indicator);

		setupPager();

		// Runs after setupPager, once the pager has given the indicator its tabs.
		sizeTabs();

		setupListeners();
	}

	/**
	 * Index 6 is the current month, 7 the next month, and 5 down to 0 the six months before.
	 */
	private void initMonths() {

		// Filled with nulls first because ArrayList.set throws for an index at or past size.
		for (int i = 0; i < 8; i++) {

			months.add(null);
		}

		Calendar calendar = Calendar.getInstance();

		months.set(6, toMonthItem(calendar));

		calendar.add(Calendar.MONTH, 1);
		months.set(7, toMonthItem(calendar));

		// Two months back from next month is the month before the current one.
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

			// Edges are disabled and get no queryDate, which also keeps i + 1 in range. Each inner
			// month queries up to the start of the month after it.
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
		// Calendar.MONTH is zero-based; +1 gives 1 to 12.
		item.month = calendar.get(Calendar.MONTH) + 1;

		return item;
	}

	private void sizeTabs() {

		// The indicator's first child holds the tab views.
		View localView = indicator.getChildAt(0);

		if ((localView instanceof ViewGroup)) {

			ViewGroup localViewGroup = (ViewGroup) localView;

			int i = getResources().getDimensionPixelSize(R.dimen.indicatorItemDefaultSize);

			for (int j = 0; j < localViewGroup.getChildCount(); j++) {

				View localChildView = localViewGroup.getChildAt(j);

				if ((localChildView instanceof TextView)) {

					localChildView.setMinimumWidth(i);
				}
			}
		}
	}

	private void setupPager() {

		adapter = new MonthPagerAdapter(getChildFragmentManager());

		pager.setAdapter(adapter);
		// All pages stay alive, so moving between months does not rebuild them and reload.
		pager.setOffscreenPageLimit(months.size() - 1);

		indicator.setViewPager(pager);

		// Without a dataSource this is index 5, the month before the current one.
		int kind = dataSource != null ? dataSource.kind : months.size() - 3;

		pager.setCurrentItem(kind);

		// getCurrentItem is read back because the pager clamps an out-of-range kind.
		updateTabs(pager.getCurrentItem());
	}

	private void setupListeners() {

		indicator.setOnPageChangeListener(new MonthPageChangeListener(this));

		indicator.setOnTouchListener(new NoTouchListener(this));
	}

	class MonthPagerAdapter extends FragmentPagerAdapter {

		public MonthPagerAdapter(FragmentManager paramFragmentManager) {

			super(paramFragmentManager);
		}

		@Override
		public int getCount() {

			return months.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {

			// position is already 0 to count - 1, so the modulo leaves it unchanged.
			int j = position % this.getCount();
			
			return months.get(j).label();
		}

		@Override
		public Fragment getItem(int position) {

			HappyBeansIncomeFragment localHappyBeansIncomeFragment = new HappyBeansIncomeFragment();

			SelectionInfo localSelectionInfo = new SelectionInfo();

			int j = position % this.getCount();

			if ((j != 0) || (j != getCount() - 1)) {

				localSelectionInfo.kind = 1;
				localSelectionInfo.payload = months.get(j);
			}

			localHappyBeansIncomeFragment.setDataSource(localSelectionInfo);

			return localHappyBeansIncomeFragment;
		}
	}

	/**
	 * The selected tab gets the larger text size. Other tabs get extra top padding k. The base
	 * padding is captured once, marked by paddingLeft == -1, so repeated calls do not add up.
	 */
	final void updateTabs(int selected) {

		View localView = indicator.getChildAt(0);

		if ((localView instanceof ViewGroup)) {

			ViewGroup localViewGroup = (ViewGroup) localView;

			int i = getResources().getDimensionPixelSize(R.dimen.indicatorTitleNorSize);

			int j = getResources().getDimensionPixelSize(R.dimen.indicatorTitlePreSize);

			int k = getResources().getDimensionPixelSize(R.dimen.indicatorTitlePaddingTopAdd);

			for (int m = 0; m < localViewGroup.getChildCount(); m++) {

				View localChildView = localViewGroup.getChildAt(m);

				if ((localChildView instanceof TextView)) {

					TextView localTextView = (TextView) localChildView;

					if (paddingLeft == -1) {

						paddingLeft = localTextView.getPaddingLeft();
						paddingTop = localTextView.getPaddingTop();
						paddingRight = localTextView.getPaddingRight();
						paddingBottom = localTextView.getPaddingBottom();
					}

					if (m != selected) {

						localTextView.setPadding(paddingLeft, paddingTop + k, paddingRight, paddingBottom);
					}
					else {

						// The selected tab loses 5 px of padding on each side.
						localTextView.setPadding(paddingLeft - 5, paddingTop, paddingRight - 5, paddingBottom);
					}

					localTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, m == selected ? j : i);

					// Only the two edge tabs get a click handler and their index as a tag, which
					// onClick reads back.
					if ((m == 0) || (m == months.size() - 1)) {

						localChildView.setOnClickListener(this);

						// The layout id serves only as a tag key.
						localChildView.setTag(R.layout.fragment_hbs_income_host, Integer.valueOf(m));
					}
				}
			}
		}
	}

	private int paddingLeft = -1;
	private int paddingTop;
	private int paddingRight;
	private int paddingBottom;

	@Override
	public void onClick(View paramView) {

		Object localObject = paramView.getTag(R.layout.fragment_hbs_income_host);

		if (localObject != null) {

			int i = ((Integer) localObject).intValue();

			showTip(i);
		}
	}

	/**
	 * Only index 0 and the last index show a tip; any other index does nothing.
	 */
	final void showTip(int indicatorIndex) {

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

		String queryDate;

		/**
		 * False only for the two edge months.
		 */
		boolean enabled = true;

		public String label() {

			return this.year + "年" + this.month + "月";
		}

		/**
		 * Builds year, two-digit month and "01": month 7 gives "07", month 11 gives "11".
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
