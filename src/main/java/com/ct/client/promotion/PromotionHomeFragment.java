/*
 * Shows the promotion home screen: an auto-looping banner of server ads, a row of star indicators
 * for the current banner, and a grid of menu labels that a button slides in and out. onViewCreated
 * builds the menu grid and starts the banner query. The query's callbacks call showBanners, which
 * builds pages from the legal ads, installs a page listener and rebuilds the indicators. The page
 * listener lights the matching indicator and jumps from the first or last page to an inner one, so
 * the loop continues. One instance is kept in a static field and cleared in onDestroy.
 */
package com.ct.client.promotion;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.adapter.GridAdapter;
import com.ct.client.common.BaseFragment;
import com.ct.client.common.Logger;
import com.ct.client.communication.CardAndRegionConfig.EntryPoint;
import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.task.QueryAdListTask;
import com.ct.client.widget.AsyncLoadImage;
import com.ct.client.widget.AutoLoopViewPager;
import com.ct.client.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PromotionHomeFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener{
	private static PromotionHomeFragment instance;
	public static final String TAG = PromotionHomeFragment.class.getName();
	private FrameLayout funcsContainer;
	/**
	 * Package-private so IndicatorBuilder can add the indicator images to it.
	 */
	LinearLayout indicatorContainer;
	private ViewPager picsPager;
	private Animation inAnimation, outAnimation;
	private AutoLoopViewPager bannerPager;
	/**
	 * Holds MenuItem2 objects, and the grid adapter shows this same list, so a grid position
	 * indexes it directly.
	 */
	private List<Object> menuItems;
	private GridAdapter menuAdapter;
	/**
	 * One per legal banner ad, replaced by buildIndicators each time banners are shown. It is read
	 * by IndicatorBuilder and by the page listener.
	 */
	PageIndicator[] indicators;
	private ImageView funcButton;
	public static PromotionHomeFragment getInstance(){
		if(instance == null){
			synchronized (PromotionHomeFragment.class) {
				if(instance == null){
					instance = new PromotionHomeFragment();
				}
			}
		}
		return instance;
	}
	public PromotionHomeFragment() {
		Logger.debug("ctcdev", TAG + " init......");
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dropping the static reference lets getInstance build a fresh fragment after this one is
		// destroyed.
		instance = null;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_my_splash, container, false);		
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		String[] labels = {"套餐","充值","手机","老用户","新用户","全部"}; // each menu item only toasts its label
		menuItems = new ArrayList<Object>();
		for(int i = 0;i<labels.length;i++){
			menuItems.add(new MenuItem2(i,labels[i],new ToastRunnable(labels[i])));
		}
		
		funcButton = (ImageView) view.findViewById(R.id.func);
		funcButton.setOnClickListener(this);
		indicatorContainer = (LinearLayout) view.findViewById(R.id.pointsContainer);
		funcsContainer = (FrameLayout) view.findViewById(R.id.funcsContainer);
		// Starts hidden; the func button toggles it.
		funcsContainer.setVisibility(View.GONE);
		
		GridView gv = (GridView) view.findViewById(R.id.gv_funcs);
		menuAdapter = new GridAdapter(getActivity(), menuItems);
		menuAdapter.setTextColor(getActivity().getResources().getColor(R.color.textColorForGoActivity));
		gv.setAdapter(menuAdapter);
		gv.setOnItemClickListener(this);
		
		((View) indicatorContainer.getParent()).setOnTouchListener(this);
		// The overlay and the indicator container's parent both use this fragment's onTouch, which
		// consumes their touches.
		funcsContainer.setOnTouchListener(this);
		// Starts the banner query; the banner pages and indicators are only built later, when its
		// response reaches showBanners.
		initBannerPager();
		initAnimations();
	}
	@Override
	public void onResume() {
		// bannerPager is assigned in onViewCreated, which runs before onResume, so auto-scrolling
		// runs only between onResume and onPause.
		bannerPager.resumeAutoLoop();
		super.onResume();
	}
	@Override
	public void onPause() {
		bannerPager.pauseAutoLoop();
		super.onPause();
	}
	
	/**
	 * Replaces the indicator array and clears the old icons at once, but the new images are
	 * created later by the posted IndicatorBuilder. That builder reads whichever array is current
	 * when it runs.
	 */
	private void buildIndicators(int length){
		indicators = new PageIndicator[length];
		for(int i=0;i<indicators.length;i++){
			indicators[i] = new PageIndicator(i);
		}
		indicatorContainer.removeAllViews();
		indicatorContainer.post(new IndicatorBuilder(this));
	}
	
	private void initBannerPager() {
		bannerPager = (AutoLoopViewPager)getView().findViewById(R.id.vPager);
		loadBanners();
	}
	private void loadBanners(){
		// Requests ads for the PROMOTION_TOP entry point from page offset 1; the status listener
		// and the result callback both route data to showBanners.
		QueryAdListTask splashTask = new QueryAdListTask(getActivity(), EntryPoint.PROMOTION_TOP);
		splashTask.setPageFromOffset(1);
		splashTask.setStatusListener(new BannerLoadCallback(this));
		splashTask.setCallback(new BannerLoadListener(this));
		splashTask.start();
	}
	/**
	 * Expects a QueryAdListResponse. A total count of zero or less leaves the current pages and
	 * indicators untouched.
	 */
	void showBanners(Object response){
		QueryAdListResponse queryAdResponse =  (QueryAdListResponse) response;
		int adTotal = queryAdResponse.getTotalCount();
		if(adTotal > 0){
			ArrayList<View> pageViews = new ArrayList<View>();			
			LayoutInflater lif = getActivity().getLayoutInflater();
			// Ads failing isLinkLegal get no page and are not counted.
			ArrayList<AdItem> legalAds = new ArrayList<AdItem>();
			for(AdItem adItem : queryAdResponse.getAdItems()){
				if(adItem.isLinkLegal(getActivity())){
					legalAds.add(adItem);
				}
			}
			// If the total is positive but no ad passes, legalCount is 0: the pager gets an empty
			// page list and no indicators are built.
			int legalCount = legalAds.size();
			//add transitional views on begin and end to cover page-turning-gap
			if(legalCount == 2){
				View firstP = lif.inflate(R.layout.home_banner1, null);
				AsyncLoadImage pic0 = (AsyncLoadImage) firstP.findViewById(R.id.ali_banner);
				AdItem ad0 = legalAds.get(legalAds.size() - 1);
				pic0.loadBackground(ad0.getIconUrl());				
				pageViews.add(firstP);
			}
			
			for(AdItem adItem : legalAds){
				View pageView = lif.inflate(R.layout.home_banner1, null);
				AsyncLoadImage pic = (AsyncLoadImage) pageView.findViewById(R.id.ali_banner);
				pic.loadBackground(adItem.getIconUrl());
				pageView.setOnClickListener(new BannerClickListener(PromotionHomeFragment.this, adItem));
				pageViews.add(pageView);
			}
			if(legalCount == 2){// just 2
				View lastP  = lif.inflate(R.layout.home_banner1, null);
				AsyncLoadImage pic7 = (AsyncLoadImage) lastP.findViewById(R.id.ali_banner);
				AdItem ad0 = legalAds.get(0);
				pic7.loadBackground(ad0.getIconUrl());				
				pageViews.add(lastP);
			}
			
			// The number of ads given pages, not the page count, is passed as the number of real ads.
			bannerPager.setPages(pageViews, legalCount, null);
			initPageListener();
			buildIndicators(legalCount);
		}
	}
	private void initPageListener(){
		// Hides the pager's ll_points view and sets this fragment's listener on the inner pager,
		// replacing any listener set through the same method.
		bannerPager.findViewById(R.id.ll_points).setVisibility(View.GONE);
		picsPager = (ViewPager) bannerPager.findViewById(R.id.vp_pics);
		picsPager.setOnPageChangeListener(new BannerPageChangeListener());
	}
	private void initAnimations(){
		inAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_from_bottom);
		outAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_to_bottom);
	}

	/**
	 * The cast holds because onViewCreated fills menuItems only with MenuItem2 objects.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		((MenuItem2)menuItems.get(position)).action.run();
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.func:
			// Visibility is read before it is changed, so the out animation plays when hiding and
			// the in animation when showing.
			funcsContainer.startAnimation(funcsContainer.getVisibility() == View.VISIBLE ? outAnimation : inAnimation);
			funcsContainer.setVisibility(funcsContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			break;
		default:
			break;
		}
	}
	@Override
	public boolean onTouch(View v, MotionEvent e) {
		// Returning true consumes every touch on the views this is attached to, so those views do
		// not handle the touches any further.
		return true;
	}
	
	/**
	 * Pairs a banner position with its star image; imageView stays null until IndicatorBuilder has
	 * run.
	 */
	class PageIndicator{
		int position;
		int selectedRes = R.drawable.user_info_star_light;
		int unselectedRes = R.drawable.user_info_star_dark;
		ImageView imageView;
		
		public PageIndicator(int position) {
			this.position = position;
		}
		/**
		 * Gives the selected icon only when currentPos equals this indicator's position; any other
		 * value, including -1, gives the unselected icon.
		 */
		public int getIconRes(int currentPos){
			return this.position == currentPos ? selectedRes : unselectedRes;
		}
		public void updateIcon(int currentPos){
			// Skips indicators whose image has not been created yet, which happens if a page is
			// selected before the posted builder runs.
			if(imageView != null){
				imageView.setImageResource(getIconRes(currentPos));
			}
		}
	}
	
	/**
	 * One grid entry with its label and the action run on click; index matches its position in
	 * menuItems as built in onViewCreated.
	 */
	class MenuItem2{
		int index;
		String label;
		Runnable action;
		
		public MenuItem2(int index, String label,Runnable action){
			this.index = index;
			this.label = label;
			this.action = action;
		}
	}
	class ToastRunnable implements Runnable{
		String message;
		public ToastRunnable(String message) {
			this.message = message;
		}
		@Override
		public void run() {
			// The activity is looked up when the toast runs, not when the menu item is built.
			ToastUtil.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
		}
		
	}
	
	private class BannerPageChangeListener implements ViewPager.OnPageChangeListener{
		@Override
		public void onPageScrollStateChanged(int arg0) {}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {}
		@Override
		public void onPageSelected(int position) {
			// Stores the raw page index, padding pages included, in the pager's currentPosition.
			bannerPager.currentPosition = position;
			// The modulo keeps the index in range. With two indicators, positions 1 and 3 both
			// light indicator 0.
			for(int i=0;i<indicators.length;i++){
				// Page 1 holds the first real ad, so subtracting one maps it to indicator 0; with
				// three indicators, page 3 gives (3 + 2) % 3 = 2.
				indicators[i].updateIcon((position + indicators.length - 1) % indicators.length);
			}
			int pages = picsPager.getAdapter().getCount();
			// Example with four pages: landing on page 0 jumps to page 2, and landing on page 3
			// jumps to page 1, without animation. The jump calls this method again at an inner
			// position, which needs no further jump.
			if(position == 0){
				picsPager.setCurrentItem(pages - 2, false);
			}else if(position == pages - 1){
				picsPager.setCurrentItem(1, false);
			}
		}
		
	}
	
	
}
