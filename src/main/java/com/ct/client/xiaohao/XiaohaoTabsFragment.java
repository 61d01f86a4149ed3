/*
 * Main screen with four tabs: a ViewPager fed by TabPagerAdapter, a TabPageIndicator, and one
 * TitleFragment per tab stacked in a shared title container, with only the selected one shown. The
 * constructor starts InitTask. onViewCreated closes the activity if the number is disabled;
 * otherwise it registers DataChangedReceiver, builds tabs, views, pager, listener and title bars,
 * and posts ExpiryCheckRunnable after 300 ms. A page change goes through TabPageChangeListener to
 * refreshTabs and then to showTab.
 */
package com.ct.client.xiaohao;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.promotion.comm.FragmentSwitcher;
import com.ct.client.promotion.comm.SelectionInfo;
import com.ct.client.xiaohao.contact.LocalContactFragment;
import com.ct.client.xiaohao.message.ConversationListFragment;
import com.ct.client.xiaohao.model.TabItem;
import com.ct.client.xiaohao.settings.ServiceFragment;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class XiaohaoTabsFragment extends BasePromotionFragment {
	
	private Bundle extras = new Bundle();
	private ViewPager pager;
	private TabPagerAdapter tabAdapter;
	private TabPageIndicator tabIndicator;
	
	/**
	 * Built in initTabItems; the index is the pager position, and each tag names the matching
	 * TitleFragment.
	 */
	List<TabItem> tabs;
	TextView shutdownTipView;
	/**
	 * Bound to the looper of the thread that constructs the fragment, where the delayed tab and
	 * expiry work runs.
	 */
	Handler handler = new Handler();
	
	private BroadcastReceiver dataReceiver = new DataChangedReceiver(this);
	
	public XiaohaoTabsFragment() {
		
		// Starts a fresh main-info request every time the fragment is constructed, including when
		// the system re-creates it.
		new InitTask(this).execute();
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// If onViewCreated returned early, the receiver was never registered, and
		// LocalBroadcastManager then finds nothing to remove.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(dataReceiver);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = null;
		
		// Cloning the inflater with a themed context makes the inflated indicator pick up the
		// StyledIndicatorsXiaohao style.
		LayoutInflater newInflator = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.StyledIndicatorsXiaohao));
		view = newInflator.inflate(R.layout.fragment_my_main, container, false);
		
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// Returns before registering anything or touching the views, since the activity is
		// closing.
		if (!MyApplication.xiaohaoModel.info.enabled) {
			getActivity().finish();
			return;
		}
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("$notify.xiaohao.data.has.changed");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(dataReceiver, filter);
		
		shutdownTipView = (TextView)findViewOf(view, R.id.shutdownTip);
		
		// initTabItems must come first because the pager and title setup read tabs. setupPager
		// sets the current item before setupTabs reads it to pick the visible title bar.
		initTabItems();
		bindViews();
		setupPager();
		setupPageListener();
		setupTabs();
		
		handler.postDelayed(new ExpiryCheckRunnable(this), 300);
	}


	public void setTipVisible(boolean show) {
		
		// false slides the tip out to the right and sets GONE; true sets VISIBLE first so the
		// slide-in from the left is seen.
		if(!show) { // slide the tip out and hide it
			Animation anim = AnimationUtils.loadAnimation(getActivity(), android.R.anim.slide_out_right);
			shutdownTipView.startAnimation(anim);
			shutdownTipView.setVisibility(View.GONE);
		} else {
			
			shutdownTipView.setVisibility(View.VISIBLE);
			Animation anim = AnimationUtils.loadAnimation(getActivity(), android.R.anim.slide_in_left);
			shutdownTipView.startAnimation(anim);
		}
		
	}


	private void setupTabs() {
		
		FragmentManager manager = getFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		
		for (int i = 0; i < tabs.size(); i++) {
			TitleFragment titleFragment = new TitleFragment();
			titleFragment.backVisible = true;
			// Each title fragment is tagged with its tab's tag, and showTab finds it by that tag,
			// so tab tags must be unique.
			transaction.add(R.id.titleBarContainer, titleFragment, tabs.get(i).tag);
			// Only the title bar for the pager's current page starts visible; for example, current
			// item 2 shows the bar tagged 2asdfg.
			if(i == pager.getCurrentItem()) {
				transaction.show(titleFragment);
			} else {
				transaction.hide(titleFragment);
			}
		}
		
		transaction.commit();
	}


	private void initTabItems() {
		
		tabs = new ArrayList<TabItem>();
		// This order fixes pager positions 0 to 3. className picks the page fragment and tag picks
		// its title bar.
		tabs.add(new TabItem("拨号盘", com.ct.client.xiaohao.calllog.CallLogFragment.class.getName(), "0asdfg"));
		tabs.add(new TabItem("通讯录", LocalContactFragment.class.getName(), "1asdfg"));
		tabs.add(new TabItem("短信", ConversationListFragment.class.getName(), "2asdfg"));
		tabs.add(new TabItem("我", ServiceFragment.class.getName(), "3asdfg"));
	}

	private void bindViews() {
		pager = (ViewPager) getView().findViewById(R.id.pager);
		tabIndicator = (TabPageIndicator) getView().findViewById(R.id.indicator);
	}

	private void setupPager() {
		
		tabAdapter = new TabPagerAdapter(getFragmentManager());
		pager.setAdapter(tabAdapter);
		tabIndicator.setViewPager(pager);
		
		// A dataSource kind chooses the opening tab, so kind 2 opens the third tab; with no
		// dataSource the first tab opens.
		int selectedTab = dataSource!=null ? dataSource.kind : 0;
		pager.setCurrentItem(selectedTab); // set default tab for entrance
		// With four tabs the limit is 3, so every page stays alive once created.
		pager.setOffscreenPageLimit(tabs.size()-1);
	}

	final void refreshTabs() {
		
		FragmentManager manager = getFragmentManager();
		List<Fragment> fragments = manager.getFragments();
		
		Iterator<Fragment> iter = fragments.iterator();
		while (iter.hasNext()) {
			Fragment fragment = iter.next();
			// TitleFragment is a BasePromotionFragment too, so title bars get allowBack along with
			// the pages; null entries fail instanceof and are skipped.
			if (fragment instanceof BasePromotionFragment) {
				((BasePromotionFragment) fragment).allowBack();
			}
		}
	}


	private void setupPageListener() {
		tabIndicator.setOnPageChangeListener(new TabPageChangeListener(this));
	}

	class TabPagerAdapter extends FragmentPagerAdapter {

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			
			// For positions 0 to 3 the modulo leaves the index unchanged, for example 3 % 4 is 3.
			// The page is then found or created by its class name.
			String tag = tabs.get(position%getCount()).className;
			Fragment frag = FragmentSwitcher.getInstance().findOrCreateFragment(getFragmentManager(), tag);
			if (frag instanceof BasePromotionFragment) {
				BasePromotionFragment child = (BasePromotionFragment) frag;
				SelectionInfo info = new SelectionInfo();
				info.payload = tabs.get(position%getCount());
				child.setDataSource(info);
				frag = child;
			}
			
			return frag;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabs.get(position%getCount()).title;
		}

		@Override
		public int getCount() {
			return tabs.size();
		}
		
		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager treat every item as changed when the data set is
			// notified, so it asks for the items again.
			return POSITION_NONE;
		}
	}
	
	/**
	 * Shows the TitleFragment whose tag equals tag and hides every other TitleFragment; other
	 * fragments are left alone.
	 */
	void showTab(String tag) {
		
		FragmentManager manager = getFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		List<Fragment> fragments = manager.getFragments();
		
		for (Fragment fragment : fragments) {
			if (fragment instanceof TitleFragment) {
				if(fragment.getTag().equals(tag)) {
					transaction.show(fragment);
				} else {
					transaction.hide(fragment);
				}
			}
		}
		
		// Allowing state loss keeps this delayed call from throwing if it runs after the state was
		// saved.
		transaction.commitAllowingStateLoss();
	}
}
