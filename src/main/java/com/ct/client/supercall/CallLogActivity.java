/*
 * Call-log screen whose title and top-right button each open a popup menu. onCreate reads the
 * product id, then initViews finds the views, styles the button, binds clicks and builds both
 * menus, in that order, because each step relies on views found earlier. Last, onCreate queries
 * virtual numbers with a VirtualNumberCheckListener callback. Menus are registered on
 * PopupManager, keyed by their anchor view, and cleared in onDestroy.
 */
package com.ct.client.supercall;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.util.DensityUtil;

import java.util.ArrayList;

public class CallLogActivity extends MyActivity implements View.OnClickListener {

	private TextView titleView;

	ImageView advanceButton;

	PopupManager controller;

	private Handler handler = new Handler();

	String productId = "";
	/**
	 * Window-manager view handed in through setOverlayView and removed in onDestroy.
	 */
	private View overlayView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_call_log);

		productId = getIntent().getStringExtra("id");

		initViews();

		VirtualNoManager.queryVirtualNo(activity, virtualNoCallback);

	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	/** 初始化视图 */
	private void initViews() {
		findViews();
		setupAdvanceButton();
		bindListeners();
		setupPopupMenus();
	}

	/** 查找视图 */
	private void findViews() {
		advanceButton = (ImageView) findViewById(R.id.advance_button);
		titleView = (TextView) findViewById(R.id.title);
	}

	/** 设置高级按钮 */
	private void setupAdvanceButton() {
		advanceButton.setVisibility(View.VISIBLE);
		advanceButton.setImageResource(R.drawable.title_bar_right_btn);
		// Padding is given in dp (20 left, 10 top, 21 right, 10 bottom) and converted to pixels.
		advanceButton.setPadding(DensityUtil.dp2px(this, 20.0F), DensityUtil.dp2px(this, 10.0F), DensityUtil.dp2px(this,
				21.0F), DensityUtil.dp2px(this, 10.0F));
	}

	/** 绑定监听器 */
	private void bindListeners() {
		advanceButton.setOnClickListener(this);
		titleView.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title:
			case R.id.advance_button:
				// Both anchors go to the same controller, which gets the clicked view, the key its
				// menu group was registered under.
				controller.showAt(v);
				break;
		}

	}

	protected void onPause() {

		super.onPause();

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		// Menus are registered statically on PopupManager, so they are cleared here when the
		// screen goes.
		PopupManager.clearMenus();
		if (overlayView != null) {
			WindowManager wManager = (WindowManager) getSystemService(WINDOW_SERVICE);
			// Only a view set through setOverlayView is removed; removeView expects it to be
			// attached to this window manager.
			wManager.removeView(overlayView);
		}
	}

	public void showView(View contentView) {
		contentView.setVisibility(View.VISIBLE);
	}

	public void hideView(View contentView) {
		// GONE also frees the view's layout space, unlike INVISIBLE.
		contentView.setVisibility(View.GONE);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/** 设置弹出菜单 */
	private void setupPopupMenus() {
		controller = PopupManager.getInstance(this);
		controller.setTitleView(titleView);

		ArrayList<PopupMenuItem> titleItems = new ArrayList<PopupMenuItem>();
		// One call-log type panel is shared: both title items get it, and it is also the first
		// item of the advanced menu.
		CallLogPanel callLogTypePanel = new CallLogPanel(this);
		titleItems.add(new CallLogPhoneAction(this, callLogTypePanel));
		titleItems.add(new OutgoingCallMenuItem(this, callLogTypePanel));
		PopupGroup titleGroup = new PopupGroup(titleItems);
		PopupMenuWindow titlePopup = controller.createPopup(R.drawable.bg_middle_spinner, titleGroup.getItems(),
				titleView);
		titleGroup.setIconRes(R.drawable.bg_middle_spinner);
		titleGroup.setPopup(titlePopup);
		PopupManager.putMenu(titleView, titleGroup);



		ArrayList<PopupMenuItem> advanceItems = new ArrayList<PopupMenuItem>();
		SmsTipItem smsItem = new SmsTipItem(this);
		ContactsPanel contactsPanel = new ContactsPanel(this);
		advanceItems.add(callLogTypePanel);
		advanceItems.add(smsItem);
		advanceItems.add(contactsPanel);
		advanceItems.add(new VirtualNoSettingItem(this));
		advanceItems.add(new AdPopupItem(this));
		PopupGroup advanceGroup = new PopupGroup(advanceItems);
		// Only the advanced group is marked selectable.
		advanceGroup.setSelectable(true);
		PopupMenuWindow advancePopup = controller.createPopup(R.drawable.custom_sp_bg, advanceGroup.getItemList(),
				advanceButton);
		// The advanced popup starts with an info-loading tip.
		advancePopup.showFuhaoTip("信息获取中...");
		advanceGroup.setIconRes(R.drawable.custom_sp_bg);
		advanceGroup.setPopup(advancePopup);
		PopupManager.putMenu(advanceButton, advanceGroup);

	

		// The panel is handed to a runnable that runs 100 ms later, after both menus are built.
		runDelayed(new DelayedShowRunnable(this,callLogTypePanel));
	}

	/** 延时运行一个任务 */
	private void runDelayed(Runnable runnable) {
		// Posted on the handler created with the activity, so it runs on that thread's message
		// loop.
		handler.postDelayed(runnable, 100L);
	}

	private VirtualNoManager.VirtualNoCallback virtualNoCallback = new VirtualNumberCheckListener(this);

	public TextView getTitleView() {
		return titleView;
	}

	public void setOverlayView(View overlayView) {
		this.overlayView = overlayView;
	}
}
