/*
 * Builds a home screen with two grid panels in one container: an area panel titled after the city
 * and a second panel of main, secondary and add items. onCreate must run initAnimations before
 * initGalleries, because initAnimations finds the container that both panels and onResume use. A
 * broadcast receiver, registered in onCreate and unregistered in onDestroy, reloads panel ads and
 * the area title on login and rebuilds the second panel's items on an icon update. The entry
 * animation plays on resume only while MyApplication.mapEnabled is true, and the flag is cleared
 * once it starts.
 */
package com.ct.client.homepage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.ct.client.R;
import com.ct.client.common.MaskManager;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.CardAndRegionConfig.EntryPoint;
import com.ct.client.model.IconItem;
import com.ct.client.model.TimedLinkItem;

import java.util.ArrayList;
import java.util.List;

public class HomeGoActivity extends MyActivity{

	HomeGoGridPanel areaView;
	private HomeGoGridPanel secondView;

	final List<IconItem> getPrimaryItems() {
		return MyApplication.storage.createExtraItems(activity);
	}
	private List<IconItem> getMainItems() {
		return MyApplication.storage.items;
	}
	
	private List<IconItem> getSecondaryItems() {
		return MyApplication.storage.getItems(activity);
	}

	private IconItem getSpecialItem() {
		return MyApplication.storage.addItem;
	}

	/**
	 * Removes every occurrence of 省 and 市 from the city name and appends 专享, so "X省Y市" becomes
	 * "XY专享". When Toolkits.isNullString reports the name empty, the title is 本地专享.
	 */
	private String getAreaTitle() {
		String cityName = MyApplication.communicationManager.cityName;
		// 区域专享
		return (Toolkits.isNullString(cityName) ? "本地" : cityName
				.replaceAll("省", "").replaceAll("市", ""))
				+ "专享";
	}

	/**
	 * Both item lists are cleared before they are filled, so calling this again does not duplicate
	 * entries. The second list ends with the add item from refreshAddItem.
	 */
	private void initGalleries() {

		areaItems.clear();
		areaItems.addAll(getPrimaryItems());
		areaView = new HomeGoGridPanel(container, getAreaTitle(), areaItems,
				EntryPoint.HOMEGO_AREA);

		// Each panel gets its own ad listener: the area panel gets HomeGoAdListCallback and the
		// second panel gets HomeGoSideAdCallback.
		areaView.setListener(areaListener);

		secondItems.clear();
		secondItems.addAll(getMainItems());
		secondItems.addAll(getSecondaryItems());
		secondItems.add(MyApplication.storage
				.refreshAddItem(activity));

		secondView = new HomeGoGridPanel(container, "猜你喜欢", secondItems,
				EntryPoint.HOME_PAGE_SECOND);

		secondView.setListener(secondListener);
	}

	private LoginUpdateReceiver actionReceiver = new LoginUpdateReceiver();

	private class LoginUpdateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null && intent.getAction() != null) {
				if (intent.getAction().equals("ACTION_LOGIN_SUCC")) {

					// The title is recomputed because cityName is read again after login.
					areaView.setTitle(getAreaTitle());
					areaView.loadAds();
					secondView.loadAds();
				}else if (intent.getAction().equals("ACTION_UPDATE_ICON")){

					// Only the second panel is rebuilt on an icon update; the area panel keeps its
					// items.
					refreshItems();
				}
			}
		}

	}
	
	ArrayList<TimedLinkItem> adItems = new ArrayList<TimedLinkItem>();
	/**
	 * Holds TimedLinkItem objects only, because mergeOverrides casts every entry to that type.
	 */
	ArrayList<Object> overrideItems = new ArrayList<Object>();
	ArrayList<Object> areaItems = new ArrayList<Object>();
	private ArrayList<Object> secondItems = new ArrayList<Object>();

	private HomeGoGridPanel.AdListListener areaListener = new HomeGoAdListCallback(this);

	private HomeGoGridPanel.AdListListener secondListener = new HomeGoSideAdCallback(this);

	/**
	 * Unlike initGalleries, this passes the main items through mergeOverrides and reuses
	 * storage.addItem without refreshing it.
	 */
	final void refreshItems() {
		secondItems.clear();
		secondItems.addAll(mergeOverrides());
		secondItems.addAll(getSecondaryItems());
		secondItems.add(getSpecialItem());
		
		secondView.setItems(secondItems);
	}
	
	/**
	 * An override's order minus 6 picks the slot it replaces. With 8 main items, order 8 replaces
	 * slot 2 and order 20 (position 14) is appended. maxLocation stays at the original size, so an
	 * appended override is never replaced by a later one.
	 */
	private ArrayList<Object> mergeOverrides() {
		ArrayList<Object> items = new ArrayList<Object>();
		items.addAll(getMainItems());
		
		int maxLocation = items.size();
		if (overrideItems.size() > 0) {
			for (int i = 0; i < overrideItems.size(); i++) {
				TimedLinkItem customItem = (TimedLinkItem) overrideItems.get(i);
				
				int position = customItem.getOrder() - 6;
				if ( (position) < maxLocation) {
					items.set(position, customItem);
				} else {
					items.add(customItem);
				}
			}
		}
		return items;
	}
	
	private AnimationSet enterAnimation;

	private LinearLayout container;

	/**
	 * The three translations run together, and their Y offsets add up. They start at -1+0+0 = -1
	 * parent height, which is above the view, and end at 0.9-0.8-0.1 = 0. The set is built with
	 * false, so each animation keeps its own interpolator. The durations are 1000, 900 and 600 ms.
	 */
	private void initAnimations() {
		
		enterAnimation = new AnimationSet(false);

		TranslateAnimation animation1 = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
				0f, Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT,
				.9f);
		animation1.setDuration(1000);
		animation1.setInterpolator(new AccelerateInterpolator(0.1f));
		enterAnimation.addAnimation(animation1);

		TranslateAnimation animation2 = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
				0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
				-.8f);
		animation2.setDuration(900);
		animation2.setInterpolator(new AccelerateDecelerateInterpolator());
		enterAnimation.addAnimation(animation2);

		TranslateAnimation animation3 = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
				0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
				-0.1f);
		animation3.setDuration(600);
		animation3.setInterpolator(new AccelerateInterpolator());
		enterAnimation.addAnimation(animation3);

		// Keeps the container at the final offset, which is 0, after the set ends.
		enterAnimation.setFillAfter(true);
		// Both initGalleries and onResume use this container, so it has to be found before either
		// of them runs.
		container = (LinearLayout) findViewById(R.id.gridviewContainer);
		new ExpandableChildLayout(container);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The window feature has to be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home_go);
		MaskManager.showHomeGoMask(activity);

		initAnimations();

		// 初始化界面
		initGalleries();
		
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("ACTION_LOGIN_SUCC");
		intentFilter.addAction("ACTION_UPDATE_ICON");
		registerReceiver(actionReceiver, intentFilter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(MyApplication.mapEnabled){
			// Clearing the flag after starting means later resumes skip the animation until the
			// flag is set true again.
			container.startAnimation(enterAnimation);
			MyApplication.mapEnabled = false;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clearing drops the filled-after state, so a paused screen is not left mid-animation.
		container.clearAnimation();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(actionReceiver);
	}
}
