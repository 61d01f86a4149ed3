/*
 * Runs a five-circle home-screen usage menu (voice, balance, SMS, data flow, points) on top of
 * CircleMenuView. initResources builds the circles, initLayout asks HomeCirclesManager for data
 * and starts a spinning LoadingThread per circle, and updateSingleValue stops that spinner and
 * reports the result to a HomeActionListener. Touches arm a circle on ACTION_DOWN and act on
 * ACTION_UP, either expanding it through playItemOut or, when one is already selected, following
 * its link. Every animation is a Thread subclass submitted to one shared pool; each writes
 * CircleInfo fields directly and posts message codes to uiHandler. The showXxxData methods turn
 * HomeCirclesManager.slots values into each circle's title, value, unit and progress.
 */
package com.ct.client.homepage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import com.zentarel.client.R;
import com.ct.client.communication.response.model.CommonLinkItem;
import com.ct.client.common.TrackingHelper;
import com.ct.client.common.Logger;
import com.ct.client.common.util.StringUtils;
import com.ct.client.kefu.KefuServiceManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HomeUsageView extends CircleMenuView{
	/**
	 * Created in loadItems; receives the bare circle index as message what for each circle that
	 * has no loading thread yet.
	 */
	Handler stepHandler;
	/**
	 * Index of the expanded circle, or -1 when none is; onTouchEvent picks its hit test on this
	 * and collapseItem resets it.
	 */
	int selectedIndex = -1;
	
	/**
	 * Shared by every animation and loading task below; the Thread subclasses are submitted as
	 * plain Runnables, so their run() executes on one of these six pool threads and start() is
	 * never called. A LoadingThread holds a pool thread for its whole spin.
	 */
	ExecutorService executor = Executors.newFixedThreadPool(6);
	
	HomeCirclesManager itemData;
	
	/**
	 * Passed to HomeCirclesManager.loadByType in initLayout as the target for load results.
	 */
	Handler loadHandler = new DataUpdateHandler(this);
	/**
	 * One slot per circle index; null until initLayout first starts a spinner there, and loadItems
	 * uses that null to choose between a step message and a RetryCallback.
	 */
	LoadingThread[] loadingThreads = new LoadingThread[5];
	
	HomeItemListener listener;
	
	/**
	 * Target of every per-frame message the worker threads post (codes 1, 2, 4, 5, 6 and 7, where
	 * 7 carries an end callback in obj).
	 */
	Handler uiHandler = new InvalidateHandler(this);
	
	private HomeActionListener callback;
    
	
	public HomeUsageView(Context context) {
		super(context);
		this.context  = context;
		// Must run before the other methods: it fills items[0..4] and creates itemData, which
		// nearly everything else dereferences.
		initResources();
	}
	
	@Override
	public void loadItems(){
		stepHandler = new LoadingHandler(this);
		
		for(int i = 0; i<items.length; i++){
			// Attaching a RetryCallback also stops that spinner after its current cycle, because
			// setStopCallback clears running; the callback runs at once if the spinner has already
			// ended.
			if(loadingThreads[i] != null){
				loadingThreads[i].setStopCallback(new RetryCallback(this));
			}else
				stepHandler.sendEmptyMessage(i);
			
		}
	}
	
	
	
/**
 *  初始化各个数据控件 加载各个总量
 * 
 */
	public void initLayout(){
		//开始更新
		for(int i = 0; i<items.length; i++){
			// Passing null stops each existing spinner after its current 81-frame cycle and drops
			// any callback still pending on it, before new spinners are started below.
			if(loadingThreads[i] != null){
				loadingThreads[i].setStopCallback(null);
			}
		}
		
		// A circle is loaded only when neither highlighted nor enabled; LoadingThread keeps
		// enabled set for its whole spin, so a tap during a load does not start a second one. The
		// voice request drives three spinners: circles 0, 2 and 3.
		if(!items[0].highlighted && !items[0].enabled){
			itemData.loadByType(0, loadHandler);	
			
			loadingThreads[0] = new LoadingThread(0);
			executor.submit(loadingThreads[0]);
			
			loadingThreads[2] = new LoadingThread(2);
			executor.submit(loadingThreads[2]);
			
			loadingThreads[3] = new LoadingThread(3);
			executor.submit(loadingThreads[3]);
			
		}
		// Circles 1 and 4 each issue loadByType(2, ...) and get their own spinner.
		if(!items[1].highlighted && !items[1].enabled){
			itemData.loadByType(2, loadHandler);
			
			loadingThreads[1] = new LoadingThread(1);
			executor.submit(loadingThreads[1]);
			
		}
		if(!items[4].highlighted && !items[4].enabled){
			itemData.loadByType(2, loadHandler);
			
			loadingThreads[4] = new LoadingThread(4);
			executor.submit(loadingThreads[4]);
			
		}
	}
	


    /**
     * 初始化资源
     */
    @Override
    public void initResources(){
    	
    	// Reset so a re-init starts with no circle expanded.
    	selectedIndex = -1;
    	//小图标
    	Bitmap sIcon_Voice = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_homehuan_smallicon_call);
		Bitmap sIcon_Msg = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_homehuan_smallicon_msg);
		Bitmap sIcon_Money = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_main_smallicon_yue);
		Bitmap sIcon_Flow = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_homehuan_smallicon_flow);
		Bitmap sIcon_Points = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_main_smallicon_jifen);
		
		//大图标
		Bitmap bIcon_Voice = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_homehuan_call);
		Bitmap bIcon_Msg = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_homehuan_msg);
		Bitmap bIcon_Money = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_homehuan_yue);
		Bitmap bIcon_Flow = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_homehuan_flow);
		Bitmap bIcon_Points = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_homehuan_jifen);
		
		//装五个主按钮的数组。
		items[0] = new CircleInfo(context, -1, sIcon_Voice, bIcon_Voice, true, "剩余语音", "-", "分钟", innerIconSize, itemX[0], itemY[0]);
		// With the line above, the array holds 0 voice, 1 balance, 2 SMS, 3 flow (sized with
		// centerIconSize), 4 points; the showXxxData methods and the index switches in
		// updateSingleValue and openSelectedLink depend on this mapping.
		items[2] = new CircleInfo(context, -1, sIcon_Msg, bIcon_Msg, true, "剩余短信", "-", "条", outerIconSize, itemX[2], itemY[2]);
		items[1] = new CircleInfo(context, -1, sIcon_Money, bIcon_Money, false, "话费余额", "-", "元", innerIconSize, itemX[1], itemY[1]);
		items[3] = new CircleInfo(context, -1, sIcon_Flow, bIcon_Flow, true, "剩余流量", "-", "MB", centerIconSize, itemX[3], itemY[3]);
		items[4] = new CircleInfo(context, -1, sIcon_Points, bIcon_Points, false, "积分", "-", "分",  outerIconSize, itemX[4], itemY[4]);
		
		itemData = new HomeCirclesManager(context);
		// Reset so the next successful load again fires onItemSelected once.
		resultSent = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event){
		boolean result = false;
		float x = event.getX();
		float y = event.getY();
		
		// DOWN only marks the first ready circle under the finger as pressed (the loading flag)
		// and returns true so the UP arrives; UP acts on whichever circle is still pressed, and
		// CANCEL clears every pressed flag without acting. Moves fall to default and also return
		// true.
		switch (event.getAction()){
		case MotionEvent.ACTION_DOWN:
			if(selectedIndex == -1){
				for(int i  = 0; i < items.length; i++){
					// MoveScaleThread treats sweepAngle and radius as the circle's x and y and
					// startAngle as its width, so this tests whether the touch lies inside the
					// circle. The loop stops at the first hit even when that circle is not ready.
					if(distance(x, y, items[i].sweepAngle, items[i].radius) <= items[i].startAngle/2){
						if(items[i].ready){
							items[i].loading = true;
							postInvalidate();
						}
						break;
					}
				}
			}else{
				// With a circle expanded, only that circle is tested, at its base position plus
				// its rotation and translation offsets, and against half of items[3]'s width
				// rather than its own.
				if(distance(x, y, items[selectedIndex].sweepAngle + items[selectedIndex].rotation, 
						items[selectedIndex].radius + items[selectedIndex].translation) <= items[3].startAngle/2){
					if(items[selectedIndex].ready){
						items[selectedIndex].loading = true;
						postInvalidate();
					}
				}
			}
			result = true;
			break;
		case MotionEvent.ACTION_UP:
			if(selectedIndex == -1){
				for(int i  = 0; i < items.length; i++){
					// Only the first pressed circle is handled; its flag is cleared before
					// onItemClicked runs, so a repeated UP cannot fire the click again.
					if(items[i].loading){
						items[i].loading = false;
						postInvalidate();
						onItemClicked(i);
						break;
					}
				}
			}else{
				if(items[selectedIndex].loading){
					items[selectedIndex].loading = false;
					postInvalidate();
					openSelectedLink();
				}
			}
			
			break;
		case MotionEvent.ACTION_CANCEL:
			for(int i  = 0; i < items.length; i++){
				if(items[i].loading){
					items[i].loading = false;
					postInvalidate();
				}
			}
			break;
		default:
			result = true;
			break;
		}
		return result;
	}
	
	/**
	 * 响应点击事件
	 */
	@Override
	protected void onItemClicked(int itemIndex) {
		// Tapping a highlighted circle expands it and marks every circle not ready, so taps are
		// ignored until ready is set again, which LoadingThread does when its spin ends. Any other
		// tap reloads all idle circles via initLayout.
		if (items[itemIndex].highlighted) {
			playItemOut(itemIndex);//点击收回
			for (int i = 0; i < items.length; i++) {
				items[i].ready = false;
			}
		} else {
			initLayout();//否则 重新初始化首页各种数据
		}
		
		TrackingHelper.trackHomeBtnClick(items[itemIndex].title);
	}
	
	private void openSelectedLink() {
		KefuServiceManager.getInstance();
		CommonLinkItem kau = new CommonLinkItem();
		// Cases 0 to 4 differ only in the slot index; any other value navigates nowhere but is
		// still tracked below.
		switch(selectedIndex){
		case 0:
			kau.link = HomeCirclesManager.slots[0].link;
			kau.linkType = HomeCirclesManager.slots[0].linkType;
			kau.goTarget(context);
			break;
		case 1:
			kau.link = HomeCirclesManager.slots[1].link;
			kau.linkType = HomeCirclesManager.slots[1].linkType;
			kau.goTarget(context);
			break;
		case 2:
			kau.link = HomeCirclesManager.slots[2].link;
			kau.linkType = HomeCirclesManager.slots[2].linkType;
			kau.goTarget(context);
			break;
		case 3:
			kau.link = HomeCirclesManager.slots[3].link;
			kau.linkType = HomeCirclesManager.slots[3].linkType;
			kau.goTarget(context);
			break;
		case 4:
			kau.link = HomeCirclesManager.slots[4].link;
			kau.linkType = HomeCirclesManager.slots[4].linkType;
			kau.goTarget(context);
			break;

		}
		
		TrackingHelper.trackHomeBtnClick(items[selectedIndex].title + "-展开");
	} 
	
	/**
	 * Frame pause in ms that grows with the frame number, so animations slow toward the end: f = 0
	 * gives 5 / 2.5 = 2, f = 50 gives 22, f = 80 gives 34. Over AngleAnimThread's 81 frames the
	 * pauses total about 1.4 s.
	 */
	private long frameDelay(int f){
		return (int)((f + 5) / 2.5);
	}

	
	/**
	 * 设置首页Item动画监听
	 * @param listener
	 */
	public void setListener(HomeItemListener listener){
		this.listener = listener;
	}
	
	/**
	 * 设置回调监听接口
	 * @param callback
	 */
	public void setCallback(HomeActionListener callback) {
		this.callback = callback;
	}
	
	private boolean resultSent = false;
	
	
	/**
	 * 回调逻辑,将item对应结果返回给contexs
	 */
	void updateSingleValue(int itemIndex, float topProgress, boolean success){
		// onItemSelected fires only for the first successful result since initResources;
		// resultSent makes later successes skip it.
		if(success && !resultSent){
			if(callback != null){
				callback.onItemSelected(itemIndex);
			}
			resultSent = true;
		}
		// Every success then reports by circle: 4 to onPointsItem, 1 to onCallItem, all others to
		// onDefaultItem. Failures send nothing to the callback.
		if(success && callback != null){
			if (itemIndex == 4) {
				callback.onPointsItem();
			} else if(itemIndex == 1){
				callback.onCallItem();
			} else {
				callback.onDefaultItem();
			}
		}
		Logger.log("loadResult: " + itemIndex + "; " + success + ";" + loadingThreads[itemIndex].running);
		
		// Expects initLayout to have created the spinner for itemIndex. Attaching
		// ThenStartCallback stops the spin after its current cycle; the callback runs when the
		// thread ends, or immediately if it already has.
		loadingThreads[itemIndex].setStopCallback(new ThenStartCallback(this, itemIndex, success, topProgress));
		
	}
	
	

	
	
	/**
	 * 启动圆动画。
	 * @param itemIndex
	 */
	public void startCircleAnim(int itemIndex, MyHomeCircles.FlowSwitchStateListener anim, final boolean forward){
		// Forward sweeps 0 to 360, otherwise 360 to 0.
		float start = 360f;
		float end = 0f;
		if(forward) {
			start = 0;
			end = 360f;
		}	
		
		if(anim != null)
			anim.onFlowInverted(true);
		
		// The animated circle is always 3, whatever itemIndex is; itemIndex only travels into the
		// end callback. startBarAnim does the same with circle 0.
		AngleAnimThread animThread = new AngleAnimThread(3, start, end);
		animThread.setEndCallback(new ImageLoadCallback(this, itemIndex, anim));
		executor.submit(animThread);
	}
	
	

	
	/**
	 * Maps page 0, 1, 2 to flow views 4, 2, 1 (local, province, national used); other values do
	 * nothing.
	 */
	public void showFlowPage(int showIndex) {
		if(showIndex == 0)
			this.showFlowData(4);
		else if(showIndex == 1)
			this.showFlowData(2);
		else if(showIndex == 2)
			this.showFlowData(1);
	}
	/**
	 * 启动bar动画。
	 * @param itemIndex
	 */
	public void startBarAnim(int itemIndex, MyHomeCircles.FlowSwitchListener bar, final boolean forward){
		float start = 360f;
		float end = 0f;
		if(forward) {
			start = 0;
			end = 360f;
		}	
		
		if(bar != null)
			bar.onVisibilityInverted(true);
		
		AngleAnimThread animThread = new AngleAnimThread(0, start, end);
		animThread.setEndCallback(new ImageLoadCallbackBottom(this, itemIndex, bar));
		executor.submit(animThread);
	}

	/**
	 * Same mapping as showFlowPage, for the voice circle.
	 */
	public void showVoicePage(int showIndex) {
		if(showIndex == 0)
			this.showVoiceData(4);
		else if(showIndex == 1)
			this.showVoiceData(2);
		else if(showIndex == 2)
			this.showVoiceData(1);
	}
	
	/**
	 * The listener is told first; then every other circle shrinks, last index first, with
	 * StaggerThread launching them 120 ms apart and skipping itemIndex. ScrollCallback runs after
	 * the last launch's pause, not after the shrink animations finish.
	 */
	public void playItemOut(int itemIndex){
		if(listener != null){
			listener.onItemOpened(itemIndex);
		}
		//展开
		StaggerThread ease1 = new StaggerThread(itemIndex, false);
		ease1.setEndCallback(new ScrollCallback(this, itemIndex));
		executor.submit(ease1);
	}
	
	/**
	 * 
	 * @param itemIndex
	 */
	public void collapseItem(int itemIndex){
		//点中收起
		items[itemIndex].ready = false;
		selectedIndex = -1;
		// The target width is the circle's own width times computeItemScale, so MoveScaleThread's
		// target scale works out to computeItemScale(itemIndex, progress).
		float scaleX = items[itemIndex].startAngle*computeItemScale(itemIndex, progress);
		
		// Passing the circle's own sweepAngle and radius makes MoveScaleThread animate rotation
		// and translation back to 0: with rotation 40, start x is sweepAngle + 40 and the target
		// offset is 40 + (sweepAngle - (sweepAngle + 40)) = 0. LoadTaskStarter then runs on the
		// pool thread.
		MoveScaleThread thread = new MoveScaleThread(itemIndex, items[itemIndex].sweepAngle, items[itemIndex].radius, scaleX);
		thread.setEndCallback(new LoadTaskStarter(this, itemIndex));
		executor.submit(thread);
		
	}
	
	
	/**
	 * 更新页面数据
	 * @param itemIndex
	 * @param showIndex
	 */
	public void showItemData(int itemIndex, int showIndex) {
		switch (itemIndex) {
		case 0:
			showVoiceData(showIndex);
			break;
		case 1:
			showCallData(showIndex);
			break;
		case 2:
			showSmsData(showIndex);
			break;
		case 3:
			showFlowData(showIndex);
			break;
		case 4:
			showPointsData(showIndex);
		// Case 4 falls through into default, which only breaks, so it behaves as if it had its own
		// break.
		default:
			break;
		}
	}
	
	public void showFlowData(int showIndex) {
		Logger.log("dev showFlowData="+showIndex);
		// The detail string gates the percentage views below: null, empty or "-" shows "-%" with a
		// full ring.
		String flowLeft = HomeCirclesManager.slots[3].detail;

		switch (showIndex) {
		case 0:
			try {
				// The last character of detail is split off and joined to slots[3].unit: "12.5G"
				// shows value "12.5" and unit "G" followed by that unit. A null or empty detail
				// throws here and falls back to "-" and "MB" with progress 1.
				String flowvalue = flowLeft.substring(0,
						flowLeft.length() - 1);
				String flowunit = flowLeft.substring(flowLeft
						.length() - 1, flowLeft.length())
						+ HomeCirclesManager.slots[3].unit;
				items[3].setTitleValueUnit("剩余流量",
						flowvalue, flowunit,
						(float) HomeCirclesManager.slots[3].amount);
			} catch (Exception ex) {
				items[3].setTitleValueUnit("剩余流量",
						"-", "MB",
						1f);
			}
			break;
		case 1:
			if (StringUtils.isEmpty(flowLeft) || "-".equals(flowLeft)) {
				items[3].setTitleValueUnit("国内流量已用",
						"-%", "",
						1f);
			} else {
				try {
					// The slot fractions hold what is left, so used is their complement:
					// nationalValue 0.35 gives round(65.0) = 65, shown as "65%" with progress
					// 0.65.
					long flowUsed = Math.round((1.0 - HomeCirclesManager.slots[3].nationalValue) * 100);
					items[3].setTitleValueUnit("国内流量已用",
							(int)flowUsed+"%", "",
							1-(float)HomeCirclesManager.slots[3].nationalValue);
				} catch (Exception ex) {
					items[3].setTitleValueUnit("国内流量已用",
							"-%", "",
							1f);
				}
			}
			break;
		case 2:
			if (StringUtils.isEmpty(flowLeft) || "-".equals(flowLeft)) {
				items[3].setTitleValueUnit("省内流量已用",
						"-%", "",
						1f);
			} else {
				try {
					long flowUsed = Math.round((1.0 - HomeCirclesManager.slots[3].provinceValue) * 100);
					items[3].setTitleValueUnit("省内流量已用",
							(int)flowUsed+"%", "",
							1-(float)HomeCirclesManager.slots[3].provinceValue);
				} catch (Exception ex) {
					items[3].setTitleValueUnit("省内流量已用",
							"-%", "",
							1f);
				}
			}
			break;
		case 3:
			if (StringUtils.isEmpty(flowLeft) || "-".equals(flowLeft)) {
				items[3].setTitleValueUnit("流量已用",
						"-%", "",
						1f);
			} else {
				try {
					// View 3 uses the overall amount instead of an area fraction.
					long flowUsed = Math.round((1.0 - HomeCirclesManager.slots[3].amount) * 100);
					items[3].setTitleValueUnit("流量已用",
							(int)flowUsed+"%", "",
							1-(float)HomeCirclesManager.slots[3].amount);
				} catch (Exception ex) {
					items[3].setTitleValueUnit("流量已用",
							"-%", "",
							1f);
				}
			}
			break;
		case 4:
			if (StringUtils.isEmpty(flowLeft) || "-".equals(flowLeft)) {
				items[3].setTitleValueUnit("本地流量已用",
						"-%", "",
						1f);
			} else {
				try {
					long flowUsed = Math.round((1.0 - HomeCirclesManager.slots[3].localValue) * 100);
					items[3].setTitleValueUnit("本地流量已用",
							(int)flowUsed+"%", "",
							1-(float)HomeCirclesManager.slots[3].localValue);
				} catch (Exception ex) {
					items[3].setTitleValueUnit("本地流量已用",
							"-%", "",
							1f);
				}
			}
			break;
		}
		invalidate();
	}
	/**
	 * Only views 0 and 3 exist: total points from value and expiring points from detail; other
	 * indices leave the circle unchanged but still redraw.
	 */
	public void showPointsData(int showIndex) {
		switch (showIndex) {
		case 0:
			try {
				items[4].setTitleValueUnit("积分",
						HomeCirclesManager.slots[4].value,
						"分", 1f);
			} catch (Exception ex) {
				items[4].setTitleValueUnit("积分",
						"-",
						"分", 1f);
			}
			break;
		case 3:
			try {
				items[4].setTitleValueUnit("将到期积分",
						HomeCirclesManager.slots[4].detail,
						"分", 1f);
			} catch (Exception ex) {
				items[4].setTitleValueUnit("将到期积分",
						"-",
						"分", 1f);
			}
			break;
		}
		invalidate();
	}
	
	/**
	 * Balance circle: view 0 reads value, view 3 shows arrears from detail; other indices change
	 * nothing.
	 */
	public void showCallData(int showIndex) {
		switch (showIndex) {
		case 0:
			try {
			// 话费余额
				items[1].setTitleValueUnit("话费余额",
						HomeCirclesManager.slots[1].value,
						"元", 1f);
			} catch (Exception ex) {
				items[1].setTitleValueUnit("话费余额",
						"-",
						"元", 1f);
			}
			break;
		case 3:
			try {
				// 欠费
				items[1].setTitleValueUnit("欠费",
						HomeCirclesManager.slots[1].detail,
						"元", 1f);
			} catch (Exception ex) {
				items[1].setTitleValueUnit("欠费",
						"-",
						"元", 1f);
			}
			break;
		}
	}
	
	public void showVoiceData(int showIndex) {
		String voiceLeft = HomeCirclesManager.slots[0].detail;
		
		switch (showIndex) {
		case 0:
			try {
				// Unlike the flow circle, the detail string is shown whole, with the fixed unit
				// and amount as progress.
				items[0].setTitleValueUnit("剩余语音",
						voiceLeft, "分钟", (float)HomeCirclesManager.slots[0].amount);
			} catch (Exception ex) {
				items[0].setTitleValueUnit("剩余语音",
						"-", "分钟", 1f);
			}
			break;
		case 1:
			if (StringUtils.isEmpty(voiceLeft) || "-".equals(voiceLeft)) {
				items[0].setTitleValueUnit("国内语音已用",
						"-%", "",
						1f);
			} else {
				try {
					long voiceUsed =  Math.round((1.0 - HomeCirclesManager.slots[0].nationalValue) * 100);
					items[0].setTitleValueUnit("国内语音已用",
							(int)voiceUsed+"%", "",
							1-(float)HomeCirclesManager.slots[0].nationalValue);
				} catch (Exception ex) {
					items[0].setTitleValueUnit("国内语音已用",
							"-%", "",
							1f);
				}
			}
			break;
		case 2:
			if (StringUtils.isEmpty(voiceLeft) || "-".equals(voiceLeft)) {
				items[0].setTitleValueUnit("省内语音已用",
						"-%", "",
						1f);
			} else {
				try {
					long voiceUsed = Math.round((1.0 - HomeCirclesManager.slots[0].provinceValue) * 100);
					items[0].setTitleValueUnit("省内语音已用",
							(int)voiceUsed+"%", "",
							1-(float)HomeCirclesManager.slots[0].provinceValue);
				} catch (Exception ex) {
					items[0].setTitleValueUnit("省内语音已用",
							"-%", "",
							1f);
				}

			}
			break;
		case 3:
			if (StringUtils.isEmpty(voiceLeft) || "-".equals(voiceLeft)) {
				items[0].setTitleValueUnit("语音已用",
						"-%", "",
						1f);
			} else {
				try {
					long voiceUsed = Math.round((1.0 - HomeCirclesManager.slots[0].amount) * 100);
					items[0].setTitleValueUnit("语音已用",
							(int)voiceUsed+"%", "",
							1-(float)HomeCirclesManager.slots[0].amount);
				} catch (Exception ex) {
					items[0].setTitleValueUnit("语音已用",
							"-%", "",
							1f);
				}

			}
			break;
		case 4:
			if (StringUtils.isEmpty(voiceLeft) || "-".equals(voiceLeft)) {
				items[0].setTitleValueUnit("亲情语音已用",
						"-%", "",
						1f);
			} else {
				try {
					// View 4 reads localValue but under the family-voice label.
					long voiceUsed = Math.round((1.0 - HomeCirclesManager.slots[0].localValue) * 100);
					items[0].setTitleValueUnit("亲情语音已用",
							(int)voiceUsed+"%", "",
							1-(float)HomeCirclesManager.slots[0].localValue);
				} catch (Exception ex) {
					items[0].setTitleValueUnit("亲情语音已用",
							"-%", "",
							1f);
				}
			}
			break;
		}
	}
	
	public void showSmsData(int showIndex) {
		// The SMS circle offers only view 0 (remaining count) and view 3 (percentage used, from
		// amount).
		String smsLeft = HomeCirclesManager.slots[2].detail;
		
		switch (showIndex) {
		case 0:
			try {
			// 剩余短信
				items[2].setTitleValueUnit("剩余短信",
						smsLeft, "条", (float)HomeCirclesManager.slots[2].amount);
			} catch (Exception ex) {
				items[2].setTitleValueUnit("剩余短信",
						"-", "条", 1f);
			}
			break;
		case 3:
			if (StringUtils.isEmpty(smsLeft) || "-".equals(smsLeft)) {
				items[2].setTitleValueUnit("短信已用",
						"-%", "",
						1f);
			} else {
				try {
					long smsUsed = Math.round((1.0 - HomeCirclesManager.slots[2].amount) * 100);
					items[2].setTitleValueUnit("短信已用",
							(int)smsUsed+"%", "",
							1-(float)HomeCirclesManager.slots[2].amount);
				} catch (Exception ex) {
					items[2].setTitleValueUnit("短信已用",
							"-%", "",
							1f);
				}
			}
			break;
		}
	}
	
	
		//Circle过程中需要的各个线程，动画处理
	 private class AngleAnimThread extends Thread {
			private int itemIndex;//指定数据位置
			private float startAngle;
			private float endAngle;
			private LoadCallback endCallback;
			
			public AngleAnimThread(int itemIndex, float start, float end){
				this.itemIndex = itemIndex;
				this.startAngle = start;
				this.endAngle = end;
			}
			
			public void setEndCallback(LoadCallback callback){
				this.endCallback = callback;
			}

			@Override
			public void run(){
				int speed = 80;
				for(int i = 0; i<=speed; i++){
					Message message = new Message();
					message.what = 6;
					// 81 frames interpolate linearly; the value, 0 to 360 in both callers, is
					// written to the circle's alpha field. Each frame posts message 6; the end
					// posts message 7 with endCallback as obj, handing the callback to uiHandler
					// instead of running it here.
					float pos = startAngle + i/(float)speed*(endAngle - startAngle);
						items[ itemIndex].alpha =  pos;
						
						uiHandler.sendMessage(message);
					try {
						Thread.sleep(frameDelay(i));
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}	
			
				Message message = new Message();
				message.what = 7;
				message.obj = endCallback;
				uiHandler.sendMessage(message);
			}
	 }
	
	

	// 改变整个Item的位置，直径，以及大小
	class MoveScaleThread extends Thread{
		private int itemIndex;
		private float startX, startY, targetX, targetY, xOffset, yOffset;
		private float startScale, targetScale;
		
		private LoadCallback endCallback;
		
		/**
		 * A circle's position is its base (sweepAngle, radius) plus its offsets (rotation,
		 * translation); only the offsets are animated, so the absolute targets are turned into
		 * offsets, and targetWidth into a scale relative to startAngle.
		 */
		public MoveScaleThread(int itemIndex, final float targetX, final float targetY, float targetWidth){
			this.itemIndex = itemIndex;
			this.startX =  items[ itemIndex].sweepAngle + items[ itemIndex].rotation;
			this.startY =  items[ itemIndex].radius +  items[ itemIndex].translation;
			
			this.xOffset =  items[ itemIndex].rotation;
			this.yOffset =  items[ itemIndex].translation;
			
			this.targetX = xOffset + (targetX - startX);
			this.targetY = yOffset + (targetY - startY);
			
			this.startScale =  items[ itemIndex].scaleX;
			this.targetScale = targetWidth/  items[ itemIndex].startAngle;
			
		}
		
		
		public void setEndCallback(LoadCallback callback){
			this.endCallback = callback;
		}
		
		
		@Override
		public void run(){
			int num = 50;
			// 51 steps 12 ms apart, about 0.6 s, each posting message 5; endCallback is then
			// called directly on this pool thread.
			for(int k = 0; k<=num; k++){
				float pos = k/(float) num;
				Message message = new Message();
				message.what = 5;			
				
				 items[ itemIndex].rotation = xOffset + (targetX - xOffset)*pos;
				 items[ itemIndex].translation = yOffset + (targetY - yOffset)*pos;
				 items[ itemIndex].scaleX = startScale + (targetScale - startScale)*pos;
				
				uiHandler.sendMessage(message);
				
				try {
					Thread.sleep(12);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			if(endCallback != null)
				endCallback.onFinished();
			
		}
	}
	
	
	
	/**
	 * 更新子item的scale&alpha
	 *
	 */
	private class ScaleAlphaThread extends Thread {
		private int itemIndex;
		private boolean turnIn;

		public ScaleAlphaThread(int itemIndex, boolean inOrOut) {
			this.itemIndex = itemIndex;
			this.turnIn = inOrOut;
		}

		

		@Override
		public void run() {
			// 51 steps 6 ms apart, about 0.3 s, growing from 0 to full when turnIn and shrinking
			// from full to 0 otherwise; each step posts message 4.
			int speed = 50;
			if(turnIn){
				Logger.log("ThreadScaleAlpha TurnIn: itemnum=" + itemIndex);
				for(int i=0; i<=speed; i++){
					animateAlpha(i);
				}					
			}else{
				Logger.log("ThreadScaleAlpha TurnOut: itemnum=" + itemIndex);
				for(int i=speed; i>=0; i--){
					animateAlpha(i);
				}			
			}
		}
		
		private void animateAlpha(int index){
			float pos = index/50f;
			items[itemIndex].scaleY = pos;
			// scaleY reaches 1 while scaleX ends at computeItemScale for the current progress.
			items[itemIndex].scaleX = pos*computeItemScale(itemIndex, progress);
			
			uiHandler.sendEmptyMessage(4);
			try {
				Thread.sleep(6);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	
	// 依次启动各item的缩放动画，跳过指定item
	class StaggerThread extends Thread{
		private int skipIndex = -1;
		private LoadCallback endCallback;
		private boolean forward = true;
		
		public StaggerThread(int skipItem, boolean forward){
			this.skipIndex = skipItem;
			this.forward = forward;
		}
		
		public void setEndCallback(LoadCallback callback){
			this.endCallback = callback;
		}
		
		/**
		 * endCallback runs once every launch is submitted and paced, 120 ms per circle including
		 * the skipped one, so five circles take about 600 ms.
		 */
		@Override
		public void run(){
			if(forward){
				for(int i=0; i<items.length; i++){				
					// 每次启动一个线程
					launchItem(i);
				}
			}else{
				for(int i=items.length - 1; i>= 0; i--){					
					// 每次启动一个线程
					launchItem(i);
				}
			}
			if(endCallback != null)
				endCallback.onFinished();		
		}
		
		private void launchItem(final int i){
			if(i != skipIndex){
				executor.submit(new ScaleAlphaThread(i, forward));
			}
			try {
				Thread.sleep(120);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}
	}
	


	/**
	 * Fills a circle's progress from 0 to targetPercent over 51 eased frames, posting message 1
	 * each; LoadingThread runs it with 0 to clear the ring after a timeout.
	 */
	class ProgressThread extends Thread{
		private float targetPercent;
		private int itemIndex;
		
		
		
		public ProgressThread(int itemIndex, float percent){
			this.targetPercent = percent;
			this.itemIndex = itemIndex;
		}
		
		
		@Override
		public void run(){
			Logger.log("ThreadShowProgress itemnum " + itemIndex + "; targetpercent=" + targetPercent);
			
			int speed = 50;
			
			for(int k=0; k<=speed; k++){
				items[itemIndex].progress = (k/(float)speed)*targetPercent;
				uiHandler.sendEmptyMessage(1);
				
				try {
					Thread.sleep(frameDelay(k));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
			}
		}
	}
	
	

	class LoadingThread extends Thread{
		/**
		 * Cleared by any setStopCallback call, including one with null; only checked between spin
		 * cycles.
		 */
		private volatile boolean running = true;
		private int itemIndex;
		private LoadCallback stopCallback;
		/**
		 * Set once the run loop has exited; read and written together with stopCallback under this
		 * thread object's monitor.
		 */
		private boolean ended = false;
		
		public LoadingThread(int itemIndex){
			this.itemIndex = itemIndex;
		}
		/**
		 * 设置结束回调
		 * @param callback
		 */
		public void setStopCallback(LoadCallback callback){
			// The lock pairs with the one at the end of run(): a callback set before the thread
			// ends is picked up and run by the thread, one set after is run right here by the
			// caller, so each set callback runs once unless replaced before the end. Either way
			// the spin is asked to stop.
			boolean runNow;
			synchronized(this){
				this.stopCallback = callback;
				runNow = ended;
				running = false;
			}
			if(runNow && callback != null)
				callback.onFinished();
			Logger.log("ThreadLoading stoploading " + itemIndex);
		}
		
		@Override
		public void run(){
			// Up to 34 cycles of 81 frames 35 ms apart, about 2.8 s per cycle and about 96 s in
			// all; a stop request takes effect at the next cycle boundary, up to about 2.8 s
			// later.
			int times = 0;
			int num = 34;
			// enabled keeps initLayout from restarting this circle, and ready being false makes
			// onTouchEvent ignore it, until the spin ends.
			items[itemIndex].enabled = true;
			items[itemIndex].ready = false;
			while(times < num && running){
				// 转圈动画
				for(int i=0; i<=80; i++){
					items[itemIndex].progress = (float)i/80;
					uiHandler.sendEmptyMessage(2);
				
					try {
						Thread.sleep(35);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				times++;
			}
			
			items[itemIndex].enabled = false;
			items[itemIndex].ready = true;
			LoadCallback endCallback;
			synchronized(this){
				ended = true;
				endCallback = stopCallback;
			}
			if(endCallback != null){
				endCallback.onFinished();
			}
			
			// Reaching 34 cycles means no stop came: the circle is unhighlighted and its ring
			// animated back to 0. A stopped spinner skips this.
			if(times >= num){
				//结束动画！
				Logger.log("ThreadLoading 外部无响应终止 " + itemIndex);
				items[itemIndex].highlighted = false;
				executor.submit(new ProgressThread(itemIndex, 0));
			}else{
				Logger.log("ThreadLoading onendbystop " + itemIndex + "; k=" + times);
			}
		}
	}
	
	
	/**
	 * 结束动画回调接口。
	 *
	 */
	public static interface LoadCallback{
		/**
		 * 结束动画时调用的监听
		 */
		public void onFinished();
	}
	
	
	/**
	 * 首页Item动画监听
	 *
	 */
	public static interface HomeItemListener{
		/**
		 * playItemOut calls this before the other circles start shrinking.
		 */
		public void onItemOpened(int position);//展开
		public void onItemClosed(int position);//收起
		public void onItemRefreshed(int position);
	}
	
	public static interface HomeActionListener{
		/**
		 * Called from updateSingleValue: this one only for the first success since initResources,
		 * then one of the other three for every success.
		 */
		public void onItemSelected(int position);
		public void onPointsItem();
		public void onCallItem();
		public void onDefaultItem();
	}
}
