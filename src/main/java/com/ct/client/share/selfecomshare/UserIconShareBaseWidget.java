/*
 * A custom layout that shows the signed-in user's round avatar and reports dot events to a
 * ShareWidgetListener. Both constructors inflate the layout into this view, then bind the avatar
 * and attach the swipe touch listener. A receiver is registered for the image-URL broadcast while
 * the view is attached, so the avatar reloads from the global portrait URL whenever that URL
 * arrives. getWindowPosition gives hosts the coordinates they use to anchor the popup and dialog.
 */
package com.ct.client.share.selfecomshare;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.ImageLoader;
import com.ct.client.widget.RoundImageView;

/**
 * 
 * <p>
 * 内容摘要: 用户头像和圆点
 * </p>
 * 
 */
public class UserIconShareBaseWidget extends RelativeLayout {
	private Context context;

	private RoundImageView avatarView; // 头像

	/**
	 * Callbacks for load, popup and click on the dot; hosts install one with setListener.
	 */
	public interface ShareWidgetListener {
		public void onLoad();

		public void onPopup();

		public void onClick();
	};

	ShareWidgetListener listener;

	/**
	 * Field initialisers run before the constructor body, so this exists when bindViews attaches
	 * it.
	 */
	private OnTouchListener touchListener = new SwipeTouchListener(this);

	public UserIconShareBaseWidget(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView(context, attrs);
		bindViews(context, attrs);
	}

	public UserIconShareBaseWidget(Context context) {
		super(context);

		initView(context, null);
		bindViews(context, null);
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 * @param attrs
	 */
	private void initView(Context context, AttributeSet attrs) {
		this.context = context;
		LayoutInflater li = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates with this as the parent, so the layout's views become children of this widget.
		li.inflate(R.layout.widget_usericonsharewidget, this);
	}

	private void bindViews(Context context, AttributeSet attrs) {
		avatarView = (RoundImageView) findViewById(R.id.iv_share);
		avatarView.setOnTouchListener(touchListener);

		// 刷新头像和圆点
		loadAvatar();

		invalidate();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Every attach registers the receiver and every detach unregisters it; the two must stay
		// paired.
		registerImageReceiver();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Logger.log("share:: onDetachedFromWindow");

		unregisterImageReceiver();
	}
	
	public int[] getWindowPosition() {
		int location[] = { 0, 0 };
		// Fills x then y in window coordinates; before layout both stay 0.
		this.getLocationInWindow(location); // 获取在当前窗口内的绝对坐标
		return location;
	}

	/**
	 * 注册图片位图消息接收器
	 */
	private BroadcastReceiver imageReceiver = new ImageUrlReceiver(this);

	private void registerImageReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_GET_USER_IMAGE_URL_SUCCESS");
		// Uses the context stored by initView, the same one used to unregister.
		context.registerReceiver(imageReceiver, filter);
	}

	/**
	 * 取消图片位图消息接收器
	 */
	private void unregisterImageReceiver() {
		context.unregisterReceiver(imageReceiver);
	}

	public void loadAvatar() {
		// Reads the portrait URL from the global comm manager at call time and shows ic_login_head
		// while loading or when no image is available.
		ImageLoader.display(context, avatarView, ImageLoader.resolveUrl(MyApplication.commManager.portraitUrl), R.drawable.ic_login_head, false);
		Logger.info("ShareWidget", "位图路径："+MyApplication.commManager.portraitUrl);
	}

	public void setListener(ShareWidgetListener listener) {
		this.listener = listener;
	}
}
