/*
 * Shows the second-level catalogues passed in the "data" extra as ViewPager pages under a
 * TabPageIndicator. Each page is a QueryCatelogPhoneFragment that receives that entry's
 * third-level list. Fragments are cached by position in a map and reused. On creation and on every
 * resume, the tab strip slides in from the right edge. animateIndicator starts that animation,
 * counts each start in animationCount, and gives PhoneScrollAnimationListener the repeat count,
 * direction and offsets.
 */
package com.ct.client.selfservice2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.ct.client.R;
import com.ct.client.common.MyFragmentActivity;
import com.ct.client.selfservice2.model.QueryCatelogSecnd;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryCatelogPhoneActivity extends MyFragmentActivity {
	
    /**
     * Set from the intent in onCreate before initPager, because getCount and getItem index this
     * list.
     */
    List<QueryCatelogSecnd> secondaryCatelogs;
    private Map<Integer,Fragment> fragments = new HashMap<Integer,Fragment>();
    private ViewPager pager;
    TabPageIndicator indicator; 
    ImageView leftPointer;
    ImageView rightPointer;
    Handler handler;
    int animationCount;
	
    public QueryCatelogPhoneActivity() {
		super();
		// The handler is created in the constructor, so it exists before onCreate runs.
		handler = new PhoneScrollHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_querycatelog_phone);
		Intent i = getIntent();
		secondaryCatelogs = i.getParcelableArrayListExtra("data");
		leftPointer = (ImageView) findViewById(R.id.iv_pointer_left);
		rightPointer = (ImageView) findViewById(R.id.iv_pointer_right);
		// The left pointer starts hidden, while the right pointer keeps its layout visibility.
		leftPointer.setVisibility(View.GONE);

		initPager();
	}
	
	private void initPager() {
		PagerAdapter pagerAdapter = new CatelogPagerAdapter(getSupportFragmentManager());

		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		
		indicator = (TabPageIndicator) findViewById(R.id.indicator);

		indicator.setViewPager(pager);
		slideIndicator(indicator);
		indicator.setOnPageChangeListener(new PhonePageChangeListener(this));
	}
	
	class CatelogPagerAdapter extends FragmentPagerAdapter {

		public CatelogPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment;

			// A missing key and a null value both lead to a new fragment, which is stored so later
			// calls for that position return the same instance.
			if (!fragments.containsKey(position) || fragments.get(position) == null) {
				fragment = new QueryCatelogPhoneFragment(activity);
				Bundle bundle = new Bundle();
				bundle.putInt("position", position);
				// Each fragment's arguments carry its position and only the third-level list of
				// the entry at that position.
				bundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) secondaryCatelogs.get(position).thirdLevel);
				fragment.setArguments(bundle);
				fragments.put(position, fragment);
			} else {
				fragment = fragments.get(position);
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return secondaryCatelogs.size();
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index in range. For a position below the size it is the
			// position itself: position 2 of 5 stays 2.
			int current = position % secondaryCatelogs.size();
			return secondaryCatelogs.get(current).title;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}
	
	private void slideIndicator(TabPageIndicator indicator){
		int wmWidth = getWindowManager().getDefaultDisplay().getWidth();
		animationCount = 0;
		// Moves from the display width to 0 in 300 ms, so the strip starts just past the right
		// edge and ends in place. animationCount is reset before this first step.
		animateIndicator(wmWidth, 0, 300, 4, true, indicator);
	}
	
	final void animateIndicator(int start, int end, int duration, int times, boolean nav, View v){
		// Counts each animation started since the last slideIndicator call.
		animationCount++;
		TranslateAnimation translateAnimation = new TranslateAnimation(start, end, 0, 0);
		translateAnimation.setDuration(duration);
		// setFillAfter keeps the view at the end offset once the animation finishes.
		translateAnimation.setFillAfter(true);
		translateAnimation.setAnimationListener(new PhoneScrollAnimationListener(this, times, nav, start, v, end));
		v.setAnimation(translateAnimation);
		translateAnimation.start();
	}
	
	@Override
    protected void onResume() {
    	super.onResume();
    	// Runs on every resume, including the one right after onCreate, so the slide-in replays
    	// whenever the screen returns.
    	slideIndicator(indicator);
    }


}
