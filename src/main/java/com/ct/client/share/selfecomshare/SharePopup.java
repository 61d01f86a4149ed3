/*
 * Shows a full-screen popup whose avatar dot slides and bounces from its place on screen into a
 * side panel. show inflates the layout, places the panel a third of the way down the screen, wires
 * click listeners for the panel, background, dot and two buttons, then starts the slide animation
 * and shows the window. The hide and fade animations and openWebPage are package-visible for the
 * listener classes built here, which receive this popup. The popupWindow, widget, slide start
 * offsets, handler and shareData fields are shared with them.
 */
package com.ct.client.share.selfecomshare;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.zentarel.client.R;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.common.util.DeviceInfo;
import com.ct.client.common.webview.CommWebkitActivity;
import com.ct.client.communication.response.model.ShareToPlatData;

/**
 * 
 * <p>
 * 内容摘要: 分享小圆点扩散动画框
 * </p>
 * 
 */
public class SharePopup 
{
	/**
	 * The no-argument constructor leaves this and anchorView null, so show needs the
	 * three-argument constructor.
	 */
	Context context;
	
	// 圆点工具条
	PopupWindow popupWindow;
	private RelativeLayout contentLayout;
	LinearLayout leftLayout;
	View anchorView;
	
	// 用户头像widget圆点
	UserIconShareBaseWidget widget;

	// 动画起始坐标
	int slideStartX;
	int slideStartY;

	private int leftMargin;
	private int topMargin;
	
	public String text = "";
	
	Handler handler;
    ShareToPlatData shareData;

	/**
	 * Starting scale of the slide-in; the dot grows from half size to full.
	 */
	float scaleFactor = 0.5f;

	int showDuration = 300;
	int hideDuration = 300;
	
	/**
	 * 构造器
	 */
	public SharePopup()
	{
	}
	
	/**
	 * 构造器
	 * 
	 * @param context
	 * @param anchorView
	 */
	public SharePopup(Context context, View anchorView, final ShareToPlatData shareData)
	{
		super();
		this.context = context;
		this.anchorView = anchorView;
		this.shareData = shareData;
	}

	/**
	 * 显示PopupWindow
	 *
     * @param location 圆点在窗口内的坐标
     */
	public void show(final int[] location)
	{
		int deviceWidth = DeviceInfo.screenWidth;
		int deviceHeight = DeviceInfo.screenHeight;
		// location is the dot's x,y in the window. The panel sits 116 dp left of the dot and one
		// third down the screen.
		leftMargin = location[0] - DensityUtil.dip2px(context, 116.0F);
        topMargin = deviceHeight/3;
		slideStartX = 10;
        // The vertical offset between the dot and the panel top, used as the Y start of the slide.
        // Example: screen height 1920 gives topMargin 640; a dot at y 100 gives slideStartY -540.
        slideStartY = location[1] - topMargin;

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.popupwindow_header, null);
		
		// The window covers the whole screen, so taps outside the panel reach contentLayout's
		// listener.
		popupWindow = new PopupWindow(view, deviceWidth, deviceHeight);

		contentLayout = (RelativeLayout) view.findViewById(R.id.layout_bg);
		widget = (UserIconShareBaseWidget) view.findViewById(R.id.iv_header);

		leftLayout = (LinearLayout) view.findViewById(R.id.linear_left);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) leftLayout.getLayoutParams();
		// The margins are changed on the existing params object, so they take effect when the
		// window is first laid out.
		params.setMargins(leftMargin, topMargin, 0, 0);

		LinearLayout btshouyi = (LinearLayout) view.findViewById(R.id.btshouyi);
		LinearLayout btshuoming = (LinearLayout) view.findViewById(R.id.btshuoming);

		/**
		 * 点击事件
		 */
		leftLayout.setOnClickListener(new ShareNoopClickListener(this));
		contentLayout.setOnClickListener(new ShareRefreshClickListener(this));
		// 分享小圆点的监听
		widget.setListener(new ShareWidgetListener(this));
		// 分享到收益日志
		btshouyi.setOnClickListener(new ShareRewardClickListener(this));
		// 分享到行为说明
		btshuoming.setOnClickListener(new ShareHelpClickListener(this));
		
		// 播放小圆点的扩散动画
		playSlideAnimation(widget, leftLayout);
		
		popupWindow.showAtLocation(anchorView, Gravity.FILL, 0, 0);

		// Created only after the window is shown, so listeners that use handler rely on show
		// having run.
		handler = new ShareHandler(this);
	}
	
	/**
	 * 播放滑动动画
	 * 
     * @param slideView
     * @param valueView
     */
	private void playSlideAnimation(final View slideView,
                                    final View valueView)
	{
		// 滑动动画
		TranslateAnimation translateXAnimation = new TranslateAnimation(slideStartX, 0, 0, 0);
		translateXAnimation.setInterpolator(new LinearInterpolator());
		translateXAnimation.setRepeatCount(0);
		translateXAnimation.setFillAfter(true);
		// X moves linearly while Y uses the bounce interpolator. Each child keeps its own
		// interpolator because the set is built with shareInterpolator false.
		TranslateAnimation translateYAnimation = new TranslateAnimation(0, 0, slideStartY, 0);
		translateYAnimation.setInterpolator(new AccelerateInterpolator());
		translateYAnimation.setInterpolator(new BounceInterpolator());
		translateYAnimation.setRepeatCount(0);
		translateYAnimation.setFillAfter(true);
		
		// 缩小动画
		ScaleAnimation scaleAnimation = new ScaleAnimation(scaleFactor, 1, scaleFactor, 1, 
				Animation.RELATIVE_TO_SELF, 0.5F, Animation.ABSOLUTE, 0.000000F);
		scaleAnimation.setRepeatCount(0);
		scaleAnimation.setFillAfter(true);

		AnimationSet animationSet = new AnimationSet(false);
		animationSet.setFillAfter(false);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(translateXAnimation);
		animationSet.addAnimation(translateYAnimation);
		// One duration is set on the set and applied to all three children.
		animationSet.setDuration(showDuration);
		
		slideView.startAnimation(animationSet);
		animationSet.setAnimationListener(new ShowShareAnimationListener(this, slideView, valueView));
	}

	/**
	 * 播放收起动画
	 *
     * @param topView
     * @param bottomView
     */
	final void playHideAnimation(final View topView, final View bottomView)
	{
		// Collapses only horizontally, from full width to zero, about a pivot at 0.835443 of the
		// width and the top edge.
		ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 1, 
				Animation.RELATIVE_TO_SELF, 0.835443F, Animation.RELATIVE_TO_SELF, 0.000000F);
		
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(scaleAnimation);
		animationSet.setDuration(hideDuration);
		bottomView.startAnimation(animationSet);
		// The set is started on bottomView only; topView goes to the listener.
		animationSet.setAnimationListener(new HideShareAnimationListener(this, bottomView, topView));
	}
	
	/**
	 * 播放渐变动画
	 * 
     * @param topView
     * @param bottomView
     * @param drop
     */
	final void playFadeAnimation(final View topView,
                                 final View bottomView, final boolean drop)
	{
		AlphaAnimation alphaAnimation;
		// drop true fades from opaque to transparent; false fades in.
		if (drop)
			alphaAnimation = new AlphaAnimation(1, 0);
		else
			alphaAnimation = new AlphaAnimation(0, 1);
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(alphaAnimation);
		animationSet.setDuration(450);
		// One set is started on both views so they fade together over 450 ms.
		topView.startAnimation(animationSet);
		bottomView.startAnimation(animationSet);
	}
	
	/**
	 * 打开网页
	 * 
     * @param title
     * @param url
     */
	void openWebPage(String title, String url)
	{
		// The page opens in CommWebkitActivity with its title and URL passed as the TITLE and URL
		// extras.
		Intent intent = new Intent(context, CommWebkitActivity.class);
		intent.putExtra("TITLE", title);
		intent.putExtra("URL", url);
		context.startActivity(intent);
	}
}
