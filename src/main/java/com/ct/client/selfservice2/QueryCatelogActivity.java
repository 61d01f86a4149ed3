/*
 * Hosts the query catalogue screen. It builds first-level catalogue entries, shows the selected
 * entry's title and embeds that entry's target activity inside bodyContainer through the local
 * activity manager. A popup list lets the user switch catalogues when there are at least two. Two
 * broadcast receivers are registered in onCreate and unregistered in onDestroy: one collapses the
 * sliding panel, the other reloads the catalogues after login. A draggable ad image starts at the
 * right edge and is kept on screen while dragged.
 */
package com.ct.client.selfservice2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.MotionEventCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AbsoluteLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.MyActivityGroup;
import com.ct.client.common.ScreenParams;
import com.ct.client.communication.task.CxblConfigTask;
import com.ct.client.selfservice2.model.QueryCatelogCache;
import com.ct.client.selfservice2.model.QueryCatelogFst;
import com.ct.client.selfservice2.ui.QueryCatalogPopAdapter;
import com.ct.client.shortcut.MenuAction;
import com.ct.client.widget.CustomPopupWindow;
import com.ct.client.widget.SlidingPanel;
import com.ct.client.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class QueryCatelogActivity extends MyActivityGroup {
	
	private GridView fastQueryGrid;
	private TextView centerText;
	private ImageView adImage;
	ImageView directionImage;
	private TitleBar titleBar;
	private RelativeLayout bodyContainer = null;
	
	private ImageView changeCatelogIcon;
 	
	SlidingPanel slidingPanel;
	
	/**
	 * Built from catelogs in the same order, so index i here matches catelogs.get(i) and the
	 * popup's row positions.
	 */
	private List<Object> items = new ArrayList<Object>();
	/**
	 * Refilled from items each time the popup opens.
	 */
	private List<Object> popupItems = new ArrayList<Object>();
	private List<Object> pendingItems = new ArrayList<Object>();
	
	/**
	 * First-level catalogues. onCreate fills this from the cache, and selectCatelog and the size
	 * checks index into it.
	 */
	List<QueryCatelogFst> catelogs;
	
	public static boolean autoShowDrawer = false;
	
	private DrawerToggleReceiver drawerReceiver = new DrawerToggleReceiver();
    private LoginReceiver loginReceiver = new LoginReceiver();
 	
	/**
	 * Index of the selected catalogue. selectCatelog sets it and showPopup uses it to highlight
	 * the popup row.
	 */
	int currentIndex = 0;
	
	/**
	 * A new window is created on each showPopup call.
	 */
	CustomPopupWindow popupWindow;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_querycatelog);
		
		titleBar = (TitleBar)findViewById(R.id.titlebar);
		changeCatelogIcon = (ImageView) findViewById(R.id.iv_changecatelog);
		
		bodyContainer = (RelativeLayout) this.findViewById(R.id.containerBody);
		slidingPanel = (SlidingPanel)this.findViewById(R.id.slidingdrawer);
		slidingPanel.setGravity(Gravity.CENTER_HORIZONTAL);
		
		fastQueryGrid = (GridView)this.findViewById(R.id.gv_fastquery);
		centerText = (TextView) this.findViewById(R.id.textRlCenter);
		directionImage = (ImageView) this.findViewById(R.id.imageDirection);
		adImage = (ImageView) this.findViewById(R.id.image_ad);
		adImage.setOnTouchListener(new DragTouchListener());
		
		// catelogs must be set before loadItems and updateDirection, because both iterate or index
		// it.
		catelogs = new QueryCatelogCache(self, true).catalogs;
	
		loadItems();
		// updateDirection also selects catalogue 0, so the list must not be empty here or
		// catelogs.get(0) throws.
		updateDirection();
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_QUERYCATELOG_DRAWER");
		this.registerReceiver(drawerReceiver, filter);
		
        IntentFilter loginFilter = new IntentFilter();
        loginFilter.addAction("ACTION_LOGIN_SUCC");
        this.registerReceiver(loginReceiver, loginFilter);
		
		// Starts a config task whose callback receives this activity.
		loadCatelogs();
		
		refresh();

		updateAdPosition();
	}
	
	/**
	 * Puts the ad at the right edge, just above the vertical centre: x = screenWidth − icon width
	 * and y = screenHeight/2 − icon height. For example, a 720×1280 screen with a 100×100 icon
	 * gives (620, 540). The drawable is decoded only to read its size.
	 */
	private void updateAdPosition(){
		Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_querycatelog_ad);
		AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams)adImage.getLayoutParams();
		layoutParams.x = ScreenParams.getInstance(this).screenWidth-icon.getWidth();
		layoutParams.y = ScreenParams.getInstance(this).screenHeight/2-icon.getHeight();
		adImage.setLayoutParams(layoutParams);
	}
	
	/**
	 * Moves the ad image with the finger by shifting its AbsoluteLayout position. A press that
	 * ends within 15 px of where it started counts as a tap.
	 */
	class DragTouchListener implements View.OnTouchListener{
		
		int downX;  //上一次触笔在屏幕中X坐标
		int downY; //上一次触笔在屏幕中Y坐标
		
		/**
		 * The raw down and up points are kept as doubles only for the tap-distance test. downX and
		 * downY are separate because each move resets them.
		 */
		double downRawX;
		double downRawY;
		
		double upRawX;
		double upRawY;
		
		int screenWidth; //屏幕的宽
		int screenHeight; //屏幕的高
		
		public DragTouchListener(){
			DisplayMetrics dm = self.getResources().getDisplayMetrics();
			screenWidth = dm.widthPixels;
			screenHeight = dm.heightPixels;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			switch(event.getAction()) { 
			case MotionEvent.ACTION_DOWN: { 
				downX = (int)event.getRawX();
				downY = (int)event.getRawY();
				
				downRawX = event.getRawX();
				downRawY = event.getRawY();
				
				break; 
				} 
			case MotionEvent.ACTION_UP: 
				upRawX =event.getRawX();
				upRawY =event.getRawY();
				
				// This is the straight-line distance between the down and up points. For example,
				// down (100,200) and up (106,208) gives sqrt(36+64) = 10, which is below 15 and
				// counts as a tap.
				double dist = Math.sqrt(Math.abs(downRawX-upRawX)*Math.abs(downRawX-upRawX)+Math.abs(downRawY-upRawY)*Math.abs(downRawY-upRawY));
				if (dist<15) {
					onSingleTap();
				}
				break; 
			case MotionEvent.ACTION_MOVE: { 
					int newX = (int)event.getRawX();
					int newY = (int)event.getRawY();

					// The offset is measured since the last event, not since the press, because
					// downX and downY are reset at the end of every move.
					int dx =newX - downX;
					int dy =newY - downY;
					
					int left = v.getLeft() + dx;
					int top = v.getTop() + dy;
					int right = v.getRight() + dx;
					int bottom = v.getBottom() + dy;
					
					// Each edge that goes past the screen is clamped, and the opposite edge is
					// recomputed from the view's size, so the image keeps its size. For example,
					// left −20 with width 100 becomes left 0 and right 100.
					if(left < 0){
						left = 0;
						right = left + v.getWidth();
					}
	 
					if(right > screenWidth){
						right = screenWidth;
						left = right - v.getWidth();
					}
	 
					if(top < 0){
						top = 0;
						bottom = top + v.getHeight();
					}
	 
					if(bottom > screenHeight){
						bottom = screenHeight;
						top = bottom - v.getHeight();
					}			
					// Only x and y are written. right and bottom serve only for clamping.
					AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams)v.getLayoutParams();
					layoutParams.x = left;
					layoutParams.y= top;
					v.setLayoutParams(layoutParams);
					
					downX = (int)event.getRawX();
					downY = (int)event.getRawY();
					break; 
					} 
			} 
				// Every event is consumed, so the view keeps receiving MOVE and UP events after
				// DOWN.
				return true; 
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both receivers were registered once in onCreate. unregisterReceiver throws for a
		// receiver that is not registered.
		this.unregisterReceiver(drawerReceiver);
        this.unregisterReceiver(loginReceiver);
	}
	/**
	 * 初始化查询大类的列表项
	 */
	final void loadItems(){
		// Clearing first lets this run again after catelogs changes without duplicating entries.
		items.clear();

		for (QueryCatelogFst c : catelogs){
			
			// Catalogues with an icon become display items and the rest become list items. Both
			// kinds share one untyped list.
			if (c.hasIcon()){
				items.add(c.createDisplayItem(self));
			} else {
				items.add(c.createListItem(self));
			}
		}
	}
	
	/**
	 * 初始化方向指示箭头
	 */
	final void updateDirection(){
		// The arrow appears only when there are two or more catalogues. This matches
		// onChangeCatelog, which opens the popup only in that case.
		if (catelogs.size() < 2) {
			directionImage.setVisibility(View.GONE);
		} else {
			directionImage.setVisibility(View.VISIBLE);
		}

		selectCatelog(0);
	}

	/**
	 * pos must be a valid index into catelogs. The title comes from whichever kind of item the
	 * catalogue produces.
	 */
	final void selectCatelog(int pos){
		currentIndex = pos;
		QueryCatelogFst catelog = catelogs.get(pos);
		if (catelog.hasIcon()){
			centerText.setText(catelog.createDisplayItem(self).title);
		} else {
			centerText.setText(catelog.createListItem(self).title);
		}
		
		// createTarget's result is replaced for action types "1" and "2", which always show the
		// phone and broadband pages. actionType must be non-null for these equals calls.
		Object obj = catelog.createTarget(self);
		
		if(catelog.actionType.equals("1")){
			obj = QueryCatelogPhoneActivity.class;
		} else if(catelog.actionType.equals("2")){
			obj = QueryBoardbandActivity.class;
		}
		
		if (obj != null && obj instanceof Class) {
			try {
				Class<?> targetClass = (Class<?>) obj;
				// The previous child view is removed first, so only one embedded page fills the
				// body.
				bodyContainer.removeAllViews();
				Intent i = new Intent(self, targetClass);
				// The second-level list is sent as "data", and QueryCatelogPhoneActivity reads it
				// back with getParcelableArrayListExtra, so its elements must be Parcelable.
				i.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) catelog.secondLevel);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// The target class name serves as the embedded activity's id, so opening the same
				// target again reuses that id.
				Window window = getLocalActivityManager().startActivity(
						targetClass.getName(), i);
				bodyContainer.addView(window.getDecorView(),
						new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.MATCH_PARENT,
								RelativeLayout.LayoutParams.MATCH_PARENT));
			} catch (Exception e) {
				// An exception here is only printed. Views already removed from bodyContainer are
				// not restored.
				e.printStackTrace();
			}
		} else if (obj != null && obj instanceof MenuAction) {

		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		Rect frame = new Rect();
        //取得当前滑动抽屉栏的矩形框
        //如果点击的不在矩形框内，则关闭抽屉
		final int action = MotionEventCompat.getActionMasked(ev);
        // The panel's screen rectangle is rebuilt on every event, so it follows the panel's
        // current position.
        int[] location = new int[2];
        slidingPanel.getLocationOnScreen(location);
        frame.left = location[0];
        frame.top = location[1];
        frame.right = location[0] + slidingPanel.getWidth();
        frame.bottom = location[1] + slidingPanel.getHeight();
        
        final int x = (int) ev.getRawX();
        final int y = (int) ev.getRawY(); 
        if (action == MotionEvent.ACTION_DOWN
        		&& !frame.contains(x, y)) {
        	if (slidingPanel != null) {
        		if (slidingPanel.isExpanded()) {
        			slidingPanel.setExpanded(false, true);
        		}
        	}
        }
        // The event is always passed on, so collapsing the panel does not stop the touch from
        // reaching its target.
        return super.dispatchTouchEvent(ev);
	}
	
	/**
	 * With fewer than two catalogues there is nothing to switch to, so the popup is not shown.
	 */
	public void onChangeCatelog(View view) {
		if (catelogs.size() < 2) {
			return;
		}
		showPopup();
	}
	
	/**
	 * Sends the ACTION_SLIDING_TOGGLE broadcast. onClickChangeUser sends the same broadcast.
	 */
	public void onChangeUser(View view) {
		 Intent i = new Intent();
		 i.setAction("ACTION_SLIDING_TOGGLE");
		 sendBroadcast(i);
	}
	
	/**
	 * Each call inflates a fresh layout, fills the list from items, highlights the row at
	 * currentIndex and shows the popup centred below the title bar.
	 */
	public void showPopup() {
		View view = LayoutInflater.from(self).inflate(R.layout.popwindow_querycatelog, null);
		//popup's listview
		ListView lv = (ListView) view.findViewById(R.id.lv_fstcatelog);
		
		popupItems = copyItemsToPopup(currentIndex);
		
		QueryCatalogPopAdapter adapter = new QueryCatalogPopAdapter(self, popupItems);
		adapter.setSelectedPosition(currentIndex);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new QueryCatelogItemClickListener(this));
		
		float density = ScreenParams.getInstance(self).density;
		
        int width = (int) getResources().getDimension(R.dimen.queryCatelogRlCenterLayoutWidth);

		popupWindow = new CustomPopupWindow(view, width, RelativeLayout.LayoutParams.WRAP_CONTENT);
		popupWindow.setListener(new QueryCatelogDrawerListener(this));
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// An empty BitmapDrawable background, together with setOutsideTouchable, lets a touch
		// outside the popup dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		
		int wmWidth = getWindowManager().getDefaultDisplay().getWidth();
		// The x offset (wmWidth − width)/2 centres the popup. For example, a 720 px display and a
		// 400 px popup give 160. A y offset of −10 raises the popup 10 px.
		popupWindow.showAsDropDown(titleBar, (wmWidth-width)/2, -10);
	}
	
	/**
	 * Refills and returns the popupItems list itself, with every entry of items in the same order.
	 */
	private List<Object> copyItemsToPopup( int currentIndex) {
		popupItems.clear();
		for (int i = 0; i < items.size(); i++) {
			popupItems.add(items.get(i));
		}
		return popupItems;
	}

	//重新加载查询大类
 	public void loadCatelogs() {
		// Each call creates and runs a new CxblConfigTask. This happens in onCreate and again
		// after each login broadcast.
		CxblConfigTask task = new CxblConfigTask(self);
		task.setCallback(new QueryCatelogConfigCallback(this));
		task.execute();
	}
	
	private void refresh() {
	}
	

	/**
	 * When ACTION_QUERYCATELOG_DRAWER arrives, collapses the sliding panel if it is expanded. The
	 * action is checked again even though the filter already limits it.
	 */
	private class DrawerToggleReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null
					&& intent.getAction() != null
					&& intent.getAction().equals(
							"ACTION_QUERYCATELOG_DRAWER")) {
				if (slidingPanel != null) {
					if (slidingPanel.isExpanded()) {
						slidingPanel.setExpanded(false, true);
					}
				}
			}
		}
	}

	/**
	 * On ACTION_LOGIN_SUCC, requests the catalogue config again through loadCatelogs.
	 */
	private class LoginReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null
					&& intent.getAction() != null
					&& intent.getAction().equals("ACTION_LOGIN_SUCC")) {
				loadCatelogs();
				refresh();
			}
		}
	}
	
	public void onClickChangeUser(View v){
		 Intent i = new Intent();
		 i.setAction("ACTION_SLIDING_TOGGLE");
		 sendBroadcast(i);
	}
	
	public void onSingleTap(){
	}

}
