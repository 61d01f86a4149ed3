/*
 * Runs a promotion carousel that shows a placeholder image, requests the real ad list and
 * auto-advances the gallery at a fixed interval. A Timer fires PromotionTimerTask on its own
 * thread, which posts a message to GalleryHandler, so scrollNext runs on the handler's thread. The
 * paused flag skips these steps and is set by touch, visibility, lifecycle and restored-state
 * callbacks. Loaded ads are written into the same adItems list the adapter was built with,
 * clearing it and refilling it in place. One process-wide instance is kept until onDestroy clears
 * it.
 */
package com.ct.client.promotion;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.response.model.CxblFirstConfigItem;
import com.ct.client.communication.task.QueryAdListTask;
import com.ct.client.homepage.GalleryView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PromotionGalleryFragment extends BasePromotionFragment implements View.OnClickListener {
	private static PromotionGalleryFragment instance;
	public static final String TAG = switcherTag(R.id.pager, 1);

	/**
	 * Creates the fragment on the first call and returns that same object until onDestroy sets
	 * instance back to null.
	 */
	public static PromotionGalleryFragment getInstance() {
		if (instance == null) {
			synchronized (PromotionGalleryFragment.class) {
				if (instance == null) {
					instance = new PromotionGalleryFragment();
				}
			}
		}
		return instance;
	}

	private GalleryView gallery;
	private TextView positionText;
	ImageView functionView;
	PromotionGalleryAdapter adapter;

	/**
	 * Created in onViewCreated, then cancelled and nulled in onDestroyView; startAutoScroll needs
	 * it to be non-null.
	 */
	private Timer timer;
	/**
	 * The single scheduled tick task, kept so that a later ad load can cancel it before scheduling
	 * a new one.
	 */
	private PromotionTimerTask timerTask;
	/** 自动轮换的间隔 */
	private int intervalMillis = 5000;

	/** 广告数据的列表 */
	List<AdItem> adItems = null;
	public static List<CxblFirstConfigItem> firstConfigItems;

	/**
	 * Stays true while only the placeholder is shown; onAdsLoaded clears it, which enables item
	 * clicks.
	 */
	boolean empty = true;
	/**
	 * Stored as the function view's tag; onClick runs the action of whatever RunnableHolder it
	 * finds there.
	 */
	private RunnableHolder clickAction = new RunnableHolder(new PromotionRefreshRunnable(this));

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes the registration made in onViewCreated and drops the singleton, so the next
		// getInstance builds a new fragment.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
		instance = null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancelling the timer stops future ticks, and clearing the handler drops ticks already
		// queued, so no scroll reaches a gallery whose view is gone.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		timerTask = null;
		handler.removeCallbacksAndMessages(null);
	}

	private BroadcastReceiver receiver = new FragmentStateReceiver(this);
	Handler handler = new GalleryHandler(this);

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_my_gallery, container, false);
	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A new Timer for each view; it must exist before loadAds, or startAutoScroll schedules
		// nothing.
		timer = new Timer();
		IntentFilter filter = new IntentFilter("ACTION_QUERYSYSTEMMENU_READY");
		filter.addAction("ACTION_PRENT_FRAGMENT_ONHIDDENCHANGED");
		// The receiver stays registered across view recreation and is removed only in onDestroy.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
		gallery = (GalleryView) view.findViewById(R.id.mygallery);
		gallery.setMaxRotation(20);
		gallery.setSideDepth(170);
		gallery.setSlipDistance((int) getActivity().getResources().getDimension(R.dimen.PromotionGallerySlipDistance));
		positionText = (TextView) view.findViewById(R.id.position);

		functionView = (ImageView) view.findViewById(R.id.myFunc);
		functionView.setOnClickListener(this);
		functionView.setTag(clickAction);

		// The adapter must be created and attached before loadAds, because updateAds fills adItems
		// and then notifies the adapter.
		setupAdapter();
		attachAdapter();
		loadAds();
		// Visible only when first-level config entries exist; otherwise the view is INVISIBLE and
		// keeps its layout space.
		functionView.setVisibility(firstConfigItems != null && firstConfigItems.size() > 0 ? View.VISIBLE : View.INVISIBLE);
		bindListeners();
	}

	private void bindListeners() {
		gallery.setOnTouchListener(new OnGalleryTouchListener(this));
		gallery.setOnItemSelectedListener(new OnGallerySelectedListener(this));
		gallery.setOnItemClickListener(new OnGalleryItemClickListener(this));
	}

	public void onClick(View view) {
		if (view.getTag() instanceof RunnableHolder) {
			((RunnableHolder) view.getTag()).action.run();
		}
	}

	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		// A hidden page pauses the auto-scroll, and becoming visible resumes it.
		paused = !menuVisible;
		Logger.log("devuser", "setMenuVisibility=" + paused);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resumes only when the page is visible, so a hidden page stays paused after returning.
		if (isMenuVisible()) {
			paused = false;
		}
		Logger.log("devuser", "onResume=" + paused);
	}

	@Override
	public void onPause() {
		super.onPause();
		paused = true;
		Logger.log("devuser", "onPause=" + paused);
	}

	/**
	 * Applies the saved hidden flag only when the bundle names PromotionFragment under "prent" and
	 * also holds "hidden". Otherwise paused is left unchanged.
	 */
	void restoreHiddenState(Bundle savedInstanceState) {
		if (savedInstanceState != null && savedInstanceState.containsKey("prent")
				&& PromotionFragment.class.getName().equals(savedInstanceState.getString("prent"))
				&& savedInstanceState.containsKey("hidden")) {
			paused = savedInstanceState.getBoolean("hidden");
			Logger.log("devuser", "isOnHieddn=" + paused);
		}
	}

	private void setupAdapter() {
		adItems = new ArrayList<AdItem>();
		adapter = new PromotionGalleryAdapter(getActivity(), adItems);
	}

	private void attachAdapter() {
		gallery.setAdapter(adapter);
	}

	private void loadAds() {
		updateAds(defaultAds());
		requestAds();
	}

	/**
	 * A null or empty list is ignored, so an empty result keeps the current items, the placeholder
	 * at first. Otherwise the list is refilled in place, looping is set up, the adapter is
	 * refreshed and the auto-scroll timer is restarted.
	 */
	private void updateAds(List<AdItem> items) {
		if (items == null || items.size() == 0)
			return;
		adItems.clear();
		adItems.addAll(items);
		setupLoop(items.size());
		adapter.notifyDataSetChanged();
		startAutoScroll();
	}

	/**
	 * Looping is enabled only for more than two ads. For 5 ads, 1073741823 % 5 is 3, so the
	 * selection becomes 1073741820, which is a multiple of 5.
	 */
	private void setupLoop(int count) {
		if (count > 2) {
			adapter.setLooping(true);
			// start near the middle of the virtual range, aligned to the first item, so the gallery can loop both ways
			gallery.setSelection(1073741823 - (1073741823 % count));
		}
	}

	/**
	 * A single placeholder item that carries only a drawable resource and is shown until real ads
	 * arrive.
	 */
	private List<AdItem> defaultAds() {
		List<AdItem> items = new ArrayList<AdItem>();
		AdItem item = new AdItem();
		item.resId = R.drawable.my_promotion_gallery_default;
		items.add(item);
		return items;
	}

	/**
	 * Both the status listener and the callback forward a successful, non-empty response to
	 * onAdsLoaded.
	 */
	private void requestAds() {
		QueryAdListTask task = new QueryAdListTask(getActivity(), CardAndRegionConfig.EntryPoint.PROMOTION_BIG_IMAGE);
		task.setPageFromOffset(1);
		task.setStatusListener(new AdListSuccessCallback(this));
		task.setCallback(new AdListResultCallback(this));
		task.start();
	}

	/**
	 * Switches from the placeholder to real ads. It clears empty so that clicks work, shows the
	 * position label and sets it for the first item.
	 */
	void onAdsLoaded(List<AdItem> items) {
		updateAds(items);
		if (items.size() > 0) {
			empty = false;
			positionText.setVisibility(View.VISIBLE);
			showPosition(0);
		}
	}

	/**
	 * The label is one-based: with 4 ads and a wrapped index of 2 it reads "3/4".
	 */
	void showPosition(int position) {
		int wrappedPosition = adapter.wrapPosition(position, adItems);
		positionText.setText((wrappedPosition + 1) + "/" + adItems.size());
	}

	private void startAutoScroll() {
		// onDestroyView cancels and drops the timer; ads that arrive after it schedule nothing.
		if (timer == null)
			return;
		// Cancels the previous task so that repeated loads never leave two tasks ticking on the
		// same timer.
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		timerTask = new PromotionTimerTask(handler);
		// The first tick comes after intervalMillis (5000 ms) and then repeats every 5000 ms on
		// the Timer's own thread.
		timer.schedule(timerTask, intervalMillis, intervalMillis);
	}

	/**
	 * When true, scrollNext does nothing; touch, visibility, lifecycle and restored state all
	 * write it.
	 */
	boolean paused;

	void scrollNext() {
		if (!paused) {
			gallery.flingGallery(1);
		}
	}


	/**
	 * Only posts an empty message, so the gallery is moved on the handler's looper thread rather
	 * than on the Timer thread.
	 */
	class PromotionTimerTask extends TimerTask {

		private Handler handler;

		public PromotionTimerTask(Handler handler) {
			this.handler = handler;
		}

		public void run() {
			handler.sendMessage(handler.obtainMessage());
		}
	}
}
