/*
 * Shows the query catalog as a tabbed pager. The hosting activity's "data" intent extra supplies
 * the SecondLevelConfig tabs, and each page is a CatalogPhoneFragment built from that tab's
 * children. onViewCreated reads the data, sets up the pager and TabPageIndicator, registers a
 * local broadcast receiver, and plays a slide-in animation on the tab strip. PageChangeListener
 * toggles the arrows, TabClickReceiver replays the animation on ACTION_ONCLICK_MAIN_TAB_QUERY, and
 * onDestroy unregisters the receiver.
 */
package com.ct.client.selfservice2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.zentarel.client.R;
import com.ct.client.common.BaseFragment;
import com.ct.client.selfservice2.model.SecondLevelConfig;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询目录页：顶部Tab与分页列表
 */
public class CatalogFragment extends BaseFragment {

	private ViewPager pager;
	private FragmentPagerAdapter pagerAdapter;
	/**
	 * The adapter and PageChangeListener index into this list, so it must be read before the pager
	 * is attached in initPager.
	 */
	List<SecondLevelConfig> billItems;
	TabPageIndicator indicator;
	/**
	 * Each message scrolls the indicator horizontally by msg.what pixels.
	 */
	Handler scrollHandler = new TabScrollHandler(this);
	/**
	 * Caches pages by position, so getItem returns the same fragment for a position instead of
	 * building a new one with fresh arguments.
	 */
	private Map<Integer, Fragment> fragmentCache = new HashMap<Integer, Fragment>();
	private LocalBroadcastManager broadcastManager;
	BroadcastReceiver clickReceiver = new TabClickReceiver(this);
	ImageView leftArrow;
	ImageView rightArrow;
	
	private View fragmentView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Cloning the inflater with the StyledIndicators theme styles this layout, including the
		// TabPageIndicator, without changing the activity's own theme.
		Context context = new ContextThemeWrapper(getActivity(), R.style.StyledIndicators);
		LayoutInflater themedInflater = inflater.cloneInContext(context);
		fragmentView = themedInflater
				.inflate(R.layout.activity_querycatelog_phone, container, false);
		
		return fragmentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		billItems = (List<SecondLevelConfig>) getActivity().getIntent()
				.getSerializableExtra("data");
		leftArrow = (ImageView) view.findViewById(R.id.iv_pointer_left);
		rightArrow = (ImageView) view.findViewById(R.id.iv_pointer_right);
		
		// The pager starts on page 0, which has nothing to its left, so the left arrow starts
		// hidden until PageChangeListener reports another page.
		leftArrow.setVisibility(View.GONE);
		// initPager must run before startSlideAnimation, because it assigns indicator, which the
		// animation is applied to.
		initPager();
		registerTabReceiver();
		startSlideAnimation(indicator);
	}
	
	private void initPager () {
		pagerAdapter = new CatalogPagerAdapter(getChildFragmentManager());
		pager = (ViewPager) fragmentView.findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		indicator = (TabPageIndicator) fragmentView.findViewById(R.id.indicator);
		indicator.setViewPager(pager);
		indicator.setOnPageChangeListener(new PageChangeListener(this));
	}
	
	private void registerTabReceiver () {
		// Registering through LocalBroadcastManager means only broadcasts sent through this app's
		// local manager reach clickReceiver.
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_ONCLICK_MAIN_TAB_QUERY");
		broadcastManager.registerReceiver(clickReceiver, filter);
	}
	
	private void startSlideAnimation (TabPageIndicator indicator) {
		// Sliding from screenWidth to 0 on the X axis brings the strip in from the right edge. On
		// a 1080-pixel display it starts 1080 pixels right and bounces into place over 2000 ms.
		// setFillAfter keeps the end position.
		int screenWidth = getActivity().getWindowManager().getDefaultDisplay()
				.getWidth();
		TranslateAnimation translateAnimation = new TranslateAnimation(
				screenWidth, 0, 0, 0);
		translateAnimation.setDuration(2000);
		translateAnimation.setFillAfter(true);
		BounceInterpolator bounceInterpolator = new BounceInterpolator();
		translateAnimation.setInterpolator(bounceInterpolator);
		indicator.startAnimation(translateAnimation);
	}
	
	class CatalogPagerAdapter extends FragmentPagerAdapter {
		public CatalogPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int pos) {
			// 这里需要适用内存缓存的机制
			Fragment f = null;
			// A position counts as cached only when its key exists and maps to a non-null
			// fragment.
			if(fragmentCache.containsKey(pos) && fragmentCache.get(pos) != null){
				f = fragmentCache.get(pos);
			}else{
				f = new CatalogPhoneFragment(getActivity());
				Bundle b = new Bundle();
				b.putInt("position", pos);
				// Each page receives only its own tab's children, passed as a Serializable
				// argument that CatalogPhoneFragment reads back in loadEntries.
				b.putSerializable("data", (java.io.Serializable) billItems.get(pos).children);
				f.setArguments(b);
				fragmentCache.put(pos, f);
			}
			return f;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps any non-negative position in range; with 5 tabs, position 7 would
			// map to tab 2.
			return billItems.get(position % billItems.size()).title;
		}

		@Override
		public int getCount() {
			return billItems.size();
		}
	}
	

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// 不保存状态
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// The animation replays when the fragment is shown again after being hidden. The null
		// check covers the time before onViewCreated assigns indicator.
		if (!hidden) {
			if (indicator != null) {
				startSlideAnimation(indicator);
			}
		}
	}
	
	/**
	 * Called by TabClickReceiver; it replays the slide-in animation only once the indicator
	 * exists.
	 */
	final void refreshTabs () {
		if (indicator != null) {
			startSlideAnimation(indicator);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// broadcastManager stays null if onViewCreated never ran, so the receiver is only
		// unregistered after it was registered.
		if (broadcastManager != null) {
			broadcastManager.unregisterReceiver(clickReceiver);
		}
	}

}
