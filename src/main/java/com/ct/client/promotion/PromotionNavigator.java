/*
 * Keeps one navigator whose static entries table maps each PromotionTarget to a fragment name and
 * a transition type. Each go method puts a target into a bundle and stores that bundle as the
 * TARGETFORVIEW extra of an intent for MyPromotionAliaActivity. It then starts the activity and
 * plays a transition. loadTargetFrom reads the extra back from an activity's intent to select the
 * current entry, which getCurrentName, showCurrent, playAnimation and isSubPage use. loadTopMenu
 * and loadSystemMenu run server queries whose callbacks fill shared static lists and set target;
 * the static appContext must be set through setContext before those queries run.
 */
package com.ct.client.promotion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ct.client.common.Logger;
import com.ct.client.communication.CardAndRegionConfig.EntryPoint;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.response.model.CxblFirstConfigItem;
import com.ct.client.communication.response.model.CxblSndConfigItem;
import com.ct.client.communication.task.QueryAdListTask;
import com.ct.client.communication.task.QuerySystemMenuTask;
import com.ct.client.myinfo.address.AddressEditFragment;
import com.ct.client.myinfo.address.AddressListFragment;
import com.ct.client.myinfo.favorite.FavoriteFragment;
import com.ct.client.myinfo.points.happybeans.HappyBeansDetailsFragment;
import com.ct.client.myinfo.points.happybeans.MyHappyBeansFragment;
import com.ct.client.promotion.comm.FragmentSwitcher;
import com.ct.client.promotion.comm.TransitionAnimator;
import com.ct.client.promotion.comm.TransitionAnimator.TransitionType;
import com.ct.client.promotion.phonenum.PhoneNumDetailFragment;
import com.ct.client.promotion.phonenum.PhoneNumFilterFragment;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Navigates between the pages of the promotions by starting MyPromotionAliaActivity with the target page.
 * Keeps a table of page names and transition animations for each target.
 */

public class PromotionNavigator {
	private static PromotionNavigator instance;
	/**
	 * Shared by every instance and filled by the constructor; register never replaces an existing
	 * entry for a target.
	 */
	private static HashMap<PromotionTarget, PromotionEntry> entries = null;
	/**
	 * Set by loadTargetFrom; it stays null until a registered target is read from an intent.
	 */
	private PromotionEntry currentEntry;
	private static final Class<?> activityClass = MyPromotionAliaActivity.class ;
	/**
	 * Application context used by the queries and their callbacks; it is null until setContext is
	 * called.
	 */
	static Context appContext;
	/**
	 * Set to MENU or FLOW by MenuConfigCallback and sent by goAlia; it is null until that callback
	 * succeeds.
	 */
	PromotionTarget target;
	public static PromotionNavigator getInstance(){
		if(instance == null){
			synchronized (PromotionNavigator.class) {
				if(instance == null){
					instance = new PromotionNavigator();
				}
			}
		}
		return instance;
	}
	public static void setContext(Context context){
		appContext = context;
	}
	/**
	 * The first registration wins: a later call for the same target, even with another name or
	 * animation, is ignored. entries is non-null here because an instance exists only after the
	 * constructor has created the map.
	 */
	public void register(PromotionTarget target,String name,TransitionType animation){
		if(!entries.containsKey(target)){
			entries.put(target,new PromotionEntry(name,target,animation));
		}
	}
	public void registerDefault(PromotionTarget target,String name){
		register(target, name, TransitionType.DEFAULT);
	}

	private PromotionNavigator(){
		// Builds the table only when it is missing or empty, so the five base targets are
		// registered once.
		if(entries == null || entries.size() < 1){
			entries = new HashMap<>();
			register(PromotionTarget.MENU, PromotionMenuFragment.TAG, TransitionType.SLIDEFROMORTOBOTTOM);
			register(PromotionTarget.FLOW, PromotionAliaFlowFragment.TAG, TransitionType.SLIDEINOROUTRIGHT);
			registerDefault(PromotionTarget.FILTER, PhoneNumFilterFragment.TAG);
			registerDefault(PromotionTarget.PHONENUMDETAIL, PhoneNumDetailFragment.TAG);
			registerDefault(PromotionTarget.FAVORITE, FavoriteFragment.TAG);
		}
	}
	/**
	 * When the intent has no TARGETFORVIEW extra, the previous entry is kept. A target absent from
	 * entries sets currentEntry to null. Returns this so calls can be chained.
	 */
	public PromotionNavigator loadTargetFrom(Activity activity){
		if(getTargetBundle(activity) !=null){
			currentEntry = entries.get(getTargetBundle(activity).getSerializable("TARGETFORVIEW"));
		}
		return  this;
	}
	public String getCurrentName(){
		return  currentEntry == null ? null : currentEntry.name;
	}
	/**
	 * Passes the current entry's name to FragmentSwitcher; nothing happens without a current
	 * entry.
	 */
	public void showCurrent(FragmentManager fm){
		if(currentEntry != null){
			FragmentSwitcher.getInstance().showFragment(fm, currentEntry.name);
		}
	}
	/**
	 * The extra is itself a Bundle whose TARGETFORVIEW key holds the serialized target, as the go
	 * methods write it.
	 */
	public Bundle getTargetBundle(Activity activity){
		return activity.getIntent().hasExtra("TARGETFORVIEW") ? activity.getIntent().getBundleExtra("TARGETFORVIEW") : null;
	}
	/**
	 * Sends the target chosen by MenuConfigCallback; if that has not run yet, null is written into
	 * the bundle.
	 */
	public void goAlia(Activity activity, Bundle bundle){
		if(bundle == null){
			bundle = new Bundle();
		}
		Logger.debug("ctcdev", "go alia: " + target);
		Intent intent = new Intent(activity, activityClass);
		bundle.putSerializable("TARGETFORVIEW", target);
		intent.putExtra("TARGETFORVIEW", bundle);
		// SINGLE_TOP lets an existing instance at the top of the task receive this intent instead
		// of a new instance being created.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
		// The flag is true only for MENU, which selects the transition direction
		// TransitionAnimator plays.
		TransitionAnimator.getInstance().applyDirectionalTransition(activity, PromotionTarget.MENU == target);
	}
	public void goFavorite(Activity activity, Bundle bundle){
		if(bundle == null){
			bundle = new Bundle();
		}
		Intent intent = new Intent(activity, activityClass);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		bundle.putSerializable("TARGETFORVIEW", PromotionTarget.FAVORITE) ;
		intent.putExtra("TARGETFORVIEW", bundle);
		activity.startActivity(intent);
		TransitionAnimator.getInstance().applyTransition(activity, TransitionType.SLIDEINOROUTRIGHT);
	}
	public void goCallForwarding(Activity activity, Bundle bundle){
		if(bundle == null){
			bundle = new Bundle();
		}
		// Registers the target on first use so loadTargetFrom can resolve it; later calls leave
		// the entry unchanged. The other go methods that register do the same.
		registerDefault(PromotionTarget.CALLFORWARDING, CallForwardingFragment.TAG);
		Intent intent = new Intent(activity, activityClass);
		bundle.putSerializable("TARGETFORVIEW", PromotionTarget.CALLFORWARDING) ;
		intent.putExtra("TARGETFORVIEW", bundle);
		activity.startActivity(intent);
		TransitionAnimator.getInstance().applyTransition(activity, TransitionType.SLIDEINOROUTRIGHT);
	}
	public void goHappyBeans(Activity activity, Bundle bundle){
		if(bundle == null){
			bundle = new Bundle();
		}
		registerDefault(PromotionTarget.HBEANS, MyHappyBeansFragment.className);
		Intent intent = new Intent(activity, activityClass);
		bundle.putSerializable("TARGETFORVIEW", PromotionTarget.HBEANS) ;
		intent.putExtra("TARGETFORVIEW", bundle);
		activity.startActivity(intent);
		TransitionAnimator.getInstance().applyTransition(activity, TransitionType.SLIDEINOROUTRIGHT);
	}
	public void goHappyBeanDetails(Activity activity, Bundle bundle, boolean shouldRefresh){
		if(bundle == null){
			bundle = new Bundle();
		}
		registerDefault(PromotionTarget.HBDETAILS, HappyBeansDetailsFragment.className);
		Intent intent = new Intent(activity, activityClass);
		bundle.putSerializable("TARGETFORVIEW", PromotionTarget.HBDETAILS) ;
		// PAGE is set to "1" only when a refresh is asked for; otherwise whatever the caller's
		// bundle holds is kept.
		if(shouldRefresh)
			bundle.putString("PAGE", "1");
		intent.putExtra("TARGETFORVIEW", bundle);
		activity.startActivity(intent);
		TransitionAnimator.getInstance().applyTransition(activity, TransitionType.SLIDEINOROUTRIGHT);
	}
	
	public void goAddress(Activity activity, Bundle bundle){
		if(bundle == null){
			bundle = new Bundle();
		}
		registerDefault(PromotionTarget.ADDRESS, AddressListFragment.EXTRA_ADDRESS);
		Intent intent = new Intent(activity, activityClass);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		bundle.putSerializable("TARGETFORVIEW", PromotionTarget.ADDRESS) ;
		intent.putExtra("TARGETFORVIEW", bundle);
		activity.startActivity(intent);
		TransitionAnimator.getInstance().applyTransition(activity, TransitionType.SLIDEINOROUTRIGHT);
	}
	/**
	 * Started from the fragment, so the result for code is delivered to that fragment's
	 * onActivityResult.
	 */
	public void goAddressModify(android.support.v4.app.Fragment activity, Bundle bundle, int code){
		if(bundle == null){
			bundle = new Bundle();
		}
		registerDefault(PromotionTarget.ADDRMODIFY, AddressEditFragment.TAG);
		Intent intent = new Intent(activity.getActivity(), activityClass);
		bundle.putSerializable("TARGETFORVIEW", PromotionTarget.ADDRMODIFY) ;
		intent.putExtra("TARGETFORVIEW", bundle);
		activity.startActivityForResult(intent, code);
		TransitionAnimator.getInstance().applyTransition(activity.getActivity(), TransitionType.SLIDEINOROUTRIGHT);
	}
	public void goCallSettings(Activity activity, Bundle bundle){
		if(bundle == null){
			bundle = new Bundle();
		}
		registerDefault(PromotionTarget.CALLSETTINGS, CallSettingsFragment.TAG);
		Intent intent = new Intent(activity, activityClass);
		bundle.putSerializable("TARGETFORVIEW", PromotionTarget.CALLSETTINGS) ;
		intent.putExtra("TARGETFORVIEW", bundle);
		activity.startActivity(intent);
		TransitionAnimator.getInstance().applyTransition(activity, TransitionType.SLIDEINOROUTRIGHT);
	}
	/**
	 * typeTarget is not registered here, so loadTargetFrom resolves it only if it is already in
	 * entries; goFragmentForResult works the same way.
	 */
	public void goForResult(Activity activity, Bundle bundle, int code, PromotionTarget typeTarget){
		if(bundle == null){
			bundle = new Bundle();
		}
		Intent intent = new Intent(activity, activityClass);
		bundle.putSerializable("TARGETFORVIEW", typeTarget) ;
		intent.putExtra("TARGETFORVIEW", bundle);
		activity.startActivityForResult(intent, code);
		TransitionAnimator.getInstance().applyDirectionalTransition(activity, false);
	}
	public void goFragmentForResult(Fragment fragment, Bundle bundle, int code, PromotionTarget typeTarget){
		if(bundle == null){
			bundle = new Bundle();
		}
		Intent intent = new Intent(fragment.getActivity(), activityClass);
		bundle.putSerializable("TARGETFORVIEW", typeTarget) ;
		intent.putExtra("TARGETFORVIEW", bundle);
		fragment.startActivityForResult(intent, code);
		TransitionAnimator.getInstance().applyDirectionalTransition(fragment.getActivity(), false);
	}
	
	/**
	 * Uses the transition registered with the current entry, for example SLIDEFROMORTOBOTTOM for
	 * MENU.
	 */
	public void playAnimation(Activity activity){
		if(currentEntry != null && currentEntry.animation != null){
			TransitionAnimator.getInstance().applyTransition(activity, currentEntry.animation);
		}
	}
	/**
	 * @return true unless the current page is the MENU or FLOW main page
	 */
	public boolean isSubPage(){
		// A null current entry also counts as a sub page.
		return currentEntry == null ? true : currentEntry.target != PromotionTarget.MENU && currentEntry.target != PromotionTarget.FLOW ? true : false;
	}
	
	/**
	 * Row of the entries table: name is the string handed to FragmentSwitcher, and animation is
	 * the transition playAnimation applies.
	 */
	class PromotionEntry{
		String name;
		PromotionTarget target;
		TransitionType animation;
		public PromotionEntry(String name,PromotionTarget target,TransitionType animation){
			this.name = name;
			this.target = target;
			this.animation = animation;
		}
	}

	/**
	 * Keys of the entries table and the value serialized under TARGETFORVIEW; only MENU and FLOW
	 * count as main pages in isSubPage.
	 */
	public enum PromotionTarget{
		MENU,
		FLOW,
		FILTER,
		PHONENUMDETAIL,
		FAVORITE,
		HBEANS,
		HBDETAILS,
		CALLFORWARDING,
		CALLSETTINGS,
		ADDRESS,
		ADDRMODIFY;
	}
	
	/**
	 * Queries PROMOTION_TOP_MENU ads with a loading indicator shown; AdListCallback then fills
	 * PromotionFragment.adItems and broadcasts when the list is ready.
	 */
	public void loadTopMenu(){
		QueryAdListTask topMenuTask = new QueryAdListTask(appContext, EntryPoint.PROMOTION_TOP_MENU);
		topMenuTask.setShowLoading(true);
		topMenuTask.setPageFromOffset(1);
		topMenuTask.setCallback(new AdListCallback(this));
		topMenuTask.start();
	}
	
	/**
	 * MenuConfigCallback stores the returned config in PromotionGalleryFragment.firstConfigItems,
	 * sorts it and sets target.
	 */
	public void loadSystemMenu(){
		QuerySystemMenuTask menuTask = new QuerySystemMenuTask(appContext);
		menuTask.setCallback(new MenuConfigCallback(this));
		menuTask.start();
	}
	final void resetMenuType(){
		
	}
	
	/**
	 * Sorts in place the second-level list of the first-level item at index which.
	 * firstConfigItems must already be loaded, and which must be within its size.
	 */
	void sortSndConfig(int which){
		Collections.sort(PromotionGalleryFragment.firstConfigItems.get(which).sndConfig, new SndConfigSortComparator());
	}
	/**
	 * Orders first-level items by the natural order of showSort. It is a package-visible inner
	 * class, so callbacks create it with navigator.new.
	 */
	class FirstConfigSortComparator implements Comparator{
		@Override
		public int compare(Object object1, Object object2) {
			return compareShowSort((CxblFirstConfigItem) object1, (CxblFirstConfigItem) object2);
		}		
		public int compareShowSort(CxblFirstConfigItem object1, CxblFirstConfigItem object2){
			return object1.showSort.compareTo(object2.showSort);
		}		
	}
	/**
	 * The same ordering for second-level items; being private, it is used only by sortSndConfig.
	 */
	private class SndConfigSortComparator implements Comparator{
		@Override
		public int compare(Object object1, Object object2) {
			return compareShowSort((CxblSndConfigItem) object1, (CxblSndConfigItem) object2);
		}		
		public int compareShowSort(CxblSndConfigItem object1, CxblSndConfigItem object2){
			return object1.showSort.compareTo(object2.showSort);
		}		
	}
	/**
	 * Orders ad items ascending by the natural order of getOrder; AdListCallback uses it to sort
	 * PromotionFragment.adItems.
	 */
	class AdItemOrderComparator implements Comparator{
		@Override
		public int compare(Object object1, Object object2) {
			return compareOrder((AdItem)object1,(AdItem)object2);
		}		
		public int compareOrder(AdItem object1,AdItem object2){
			return object1.getOrder().compareTo(object2.getOrder());
		}	
	}
}
