/*
 * A title-bar container holding a share dot that appears only when an active share event or a
 * suitable page URL exists. setEventKeys or updateVisibility rebuilds the dot and decides whether
 * it is visible. Its widget listener turns the current event item into ShareToPlatData for the
 * popup or dialog. A broadcast receiver registered while attached lets the event list be
 * refreshed. onShare fills in the link's placeholders and runs a ShareManager. submitEventShare
 * sends the share record to the server through AddShareInfoTask.
 */
package com.ct.client.share.selfecomshare;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.AppInfo2;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.model.HdEventListFirstItem;
import com.ct.client.communication.response.model.ShareToPlatData;
import com.ct.client.communication.task.AddShareInfoTask;
import com.ct.client.share.ShareManager;

/**
 * 自营电商分享
 * 
 */
public class UserIconShareTitlebar extends RelativeLayout
{
    Context context;
    
    // 标题栏分享圆点
    UserIconShareBaseWidget shareWidget;
    /**
     * Rebuilt by buildShareData from eventItem; stays at its previous value, possibly null, when
     * eventItem is null.
     */
    ShareToPlatData shareData;

	private String eventId;
	private String eventType;
    HdEventListFirstItem eventItem;

	private UserIconShareBaseWidget.ShareWidgetListener widgetListener = new WidgetEventListener(this);
	private BroadcastReceiver eventReceiver = new ShareEventReceiver(this);

	String shareTypeName = "";
    /**
     * Replaced on each onShare call.
     */
    ShareManager shareManager;
	

    public UserIconShareTitlebar(Context context)
	{
		super(context);
		
		initView(context, null);
	}

    public UserIconShareTitlebar(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		initView(context, attrs);
	}

    public UserIconShareTitlebar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		
		initView(context, attrs);
	}

	/**
     * 设置上下文
     * @param context
     */
	public void setContext(Context context) {
		// Later setupWidget, onShare and receiver registration use this context. Register and
		// unregister read the context at call time, so change it only while detached.
		this.context = context;
	}

	/**
     * 设置分享类型
     * @param shareTypeName
     */
	public void setShareTypeName(String shareTypeName) {
		this.shareTypeName = shareTypeName;
	}

	/**
     * 分享控件的初始化
     * @param eventId
     * @param eventType
     */
	public void setEventKeys(String eventId,String eventType)
	{
		// Resets the dot to hidden before the lookup, so it becomes visible only when refreshEvent
		// finds the event.
		setupWidget(context, null);
		this.eventId = eventId;
		this.eventType = eventType;


		refreshEvent();
	}
	
	/**
     * 是否显示控件
     * @param url     
     */
	public boolean updateVisibility(String url)
    {
		boolean visable = false;
		setupWidget(context, null);

		//是否显示控件
		if(MyApplication.commManager.shareEventListManager == null || StringUtils.isEmpty(url) || !url.contains("zds=1")) {
			shareWidget.setVisibility(View.GONE);
		} else {
			visable = true;
			shareWidget.loadAvatar();
			shareWidget.setVisibility(View.VISIBLE);
		}

		return visable;
    }
	
	/**
     * 设置自营商品
     * @param item     
     */
	public void setEventItem(HdEventListFirstItem item) {
			eventItem = item;
	}

	/**
     * 设置分享数据
     */
	final void buildShareData() {
		if (eventItem != null) {
			shareData = new ShareToPlatData();

			shareData.link = eventItem.link;
			shareData.linkType = eventItem.linkType;

			// 分享配置
			shareData.shareImage = eventItem.shareImage;
			shareData.shareIntro = eventItem.shareIntro;
			shareData.shareLink = eventItem.shareLink;
			shareData.shareRichText = eventItem.shareRichText;
			shareData.shareTitle = eventItem.shareTitle;
			// Example: shareTypeName "Phones" gives shareType "Phones-分享". With no type name, the
			// event's share title is used in its place.
			if (!StringUtils.isEmpty(shareTypeName)) {
				shareData.shareType = shareTypeName+"-"+"分享";
			} else {
				shareData.shareType = eventItem.shareTitle+"-"+"分享";
			}
			shareData.shareProp = 6;
		}
	}
    
    /**
     * 控件的初始化
     */
    private void initView(Context context, AttributeSet attrs) {
		this.context = context;

		// 标题栏转发的小圆点
		shareWidget = new UserIconShareBaseWidget(context);
	}

    /**
     * 加载控件
     * 
     * @param context
     * @param attrs
     */
	private void setupWidget(Context context, AttributeSet attrs) {
		// Clears any earlier copy of the widget so repeated calls don't add it twice.
		removeAllViews();
		addView(shareWidget);

		// addView gives the widget default layout params, so lp is non-null here.
		ViewGroup.LayoutParams lp = shareWidget.getLayoutParams();
		lp.height = DensityUtil.dip2px(context, 30.0F);
		lp.width = DensityUtil.dip2px(context, 30.0F);
		shareWidget.setLayoutParams(lp);

		shareWidget.setListener(widgetListener);

		// Always ends hidden; the caller decides visibility afterwards.
		shareWidget.setVisibility(View.GONE);
	}


	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		registerEventReceiver();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Logger.log("share:: onDetachedFromWindow");

		unregisterEventReceiver();
	}


	public void onShare(String title, String content, String channelLink,
						String shareTypeName, final String channelId) {
		// A new manager per call means its one-second tap guard starts fresh, so the guard does
		// not span separate onShare calls.
		shareManager = new ShareManager(context);

		// 拼接分享地址
		String shareUrl = channelLink;

		// 替换手机号占位符
		String phoneReplace = "$phonenumber$";
		String phoneValue = "cust";
		// Each replacement is applied to the previous result, in order: phone number, channel,
		// recommender code, then product id.
		String phoneShare = StringUtils.replacePlaceholder(shareUrl, phoneReplace,
				MyApplication.commManager.phoneNumber, phoneValue);

		// 替换渠道占位符
		String channelReplace = "$ctchannel$";
		String channelValue = "channel0";
		String channelShare = StringUtils
				.replacePlaceholder(phoneShare, channelReplace,
						AppInfo2.getChannel(context),
						channelValue);

		// 替换推荐人占位符
		String recomnbrReplace = "$recomnbr$";
		String recomnbrValue = "unknown";
		String recomnbrShare = StringUtils.replacePlaceholder(channelShare, recomnbrReplace,
				MyApplication.commManager.refereeCode, recomnbrValue);

		// 占位符替换
		String placeholder = "$salesprodid$";// 自营商品id
		String placeholderValue = "unknown";
		String linkUrl = StringUtils.replacePlaceholder(recomnbrShare, placeholder,
				channelId, placeholderValue);

		String placeholderContent = "$recomnbr$";
		// The content receives only the recommender-code replacement.
		content = StringUtils.replacePlaceholder(content, placeholderContent,
				MyApplication.commManager.refereeCode, "unknown");

		shareManager.setTitle(title); // 标题
		shareManager.setContent(content); // 内容
		shareManager.setSiteUrl(linkUrl); // 网站地址
		// Silent means the share goes out without the platform selection dialog.
		shareManager.setSilent(true); // 是否不弹出分享选择框

		shareManager.prepareContent(); // 初始化分享类

		// This listener is set after prepareContent, but it still applies because share() copies
		// platformListener onto shareContent.
		shareManager.setPlatformListener(new ShareContentCallback(this,title,shareTypeName,channelId));

		// 弹出分享菜单
		shareManager.share();
	}

	private void registerEventReceiver()
	{
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_GET_SHAREEVENTLIST_SUCCESS");
		// Listens only for the share-event-list success broadcast while attached.
		context.registerReceiver(eventReceiver, filter);
	}

	private void unregisterEventReceiver()
	{
		context.unregisterReceiver(eventReceiver);
	}

	final void refreshEvent()
	{
		// A missing event list manager or an empty event key hides the dot without a lookup.
		if (MyApplication.commManager.shareEventListManager == null || StringUtils.isEmpty(eventId) || StringUtils.isEmpty(eventType)) {
			shareWidget.setVisibility(View.GONE);
		} else {
			eventItem = MyApplication.commManager.shareEventListManager.findEventItem(eventId, eventType);

			if (eventItem == null) {
				shareWidget.setVisibility(View.GONE);
			} else {
				shareWidget.loadAvatar();
				shareWidget.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 取得是否有活动
	 * @return
     */
	public boolean hasEvent() {
		if (MyApplication.commManager.shareEventListManager == null
                || StringUtils.isEmpty(eventId) || StringUtils.isEmpty(eventType)) {
			return false;
		} else {
			// Like refreshEvent, this stores the lookup result in eventItem, so calling it also
			// changes what buildShareData uses.
			eventItem = MyApplication.commManager.shareEventListManager.findEventItem(eventId, eventType);

			if (eventItem == null) {
				return false;
			}
		}

		return true;
	}

	/**
	 * 提交分享信息
	 */
	public void submitEventShare(String shareTitle, String shareContent, String link, String sourceTypeCode , String sourceId , String customerPhone) {
		final AddShareInfoTask task = new AddShareInfoTask(context);

		task.setTitle(shareTitle);
		task.setContent(shareContent);
		// The introduction is always sent empty, and the customer phone goes in as the destination
		// name.
		task.setIntroduct("");
		task.setLink(link);
		task.setSourceType(sourceTypeCode);
		task.setSourceId(sourceId);
		task.setDestinationName(customerPhone);
		task.setCallback(new ShareInfoCallback(this));

		task.start();
	}

	public int[] getWidgetPosition() {
		return shareWidget.getWindowPosition();
	}
}
