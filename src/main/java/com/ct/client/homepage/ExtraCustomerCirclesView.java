/*
 * Five-item circle menu that starts with built-in icons and fixed actions. The data it later loads
 * can replace both the icons and the targets. initResources decodes the bitmaps and builds the
 * items at the positions computed by the base constructor. loadItems shows the default titles and
 * starts HomeCirclesManager with loadHandler, which swaps in downloaded icons. A click follows the
 * slot's downloaded link when the slot has an image, and otherwise opens a fixed action for that
 * index.
 */
package com.ct.client.homepage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.MotionEvent;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.action.ActionRegistry;
import com.ct.client.communication.response.model.CommonLinkItem;

public class ExtraCustomerCirclesView extends CircleMenuView {


	public Bitmap callIcon;
	public Bitmap bandwidthIcon;
	public Bitmap luckyNumberIcon;
	public Bitmap mobileIcon;
	public Bitmap accessoryIcon;

	private HomeCirclesManager circleData;
	/**
	 * Receives the completion message from circleData.init in loadItems.
	 */
	Handler loadHandler=new ExtraCirclesHandler(this);

	public ExtraCustomerCirclesView(Context context) {
		super(context);
		// Runs after the base constructor, so the icon sizes and itemX and itemY values are
		// already computed here.
		initResources();
	}

	@Override
	public void initResources(){
		callIcon=BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_homehuan_call);
		bandwidthIcon=BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_kuandaibanli);
		luckyNumberIcon=BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_jingxuanlianghao);
		mobileIcon=BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_shoujizaoshi);
		accessoryIcon=BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_kuxuanpeijian);

		// Items 0 and 1 start at inner size, items 2 and 4 at outer size, and item 3 at center
		// size.
		items[0] = new CircleInfo(context, -1,
				callIcon,innerIconSize,itemX[0],itemY[0]);

		items[2] = new CircleInfo(context, -1,
				bandwidthIcon,outerIconSize,itemX[2],itemY[2]);

		items[1] = new CircleInfo(context, -1,
				luckyNumberIcon,innerIconSize,itemX[1],itemY[1]);

		items[3] = new CircleInfo(context, -1,
				mobileIcon, centerIconSize,itemX[3],itemY[3]);

		items[4] = new CircleInfo(context, -1,
				accessoryIcon, outerIconSize,itemX[4],itemY[4]);
		items[0].setIconAndTitle(callIcon, "");
		// Created here but only started by loadItems.
		circleData=new HomeCirclesManager(context);
	}

	@Override
	protected void onItemClicked(int i)
	{
		// Reads the static slots, so a click before loading finishes takes the fixed action for
		// that index.
		if(HomeCirclesManager.slots[i].hasImage) {
			CommonLinkItem link=new CommonLinkItem();
			link.link=HomeCirclesManager.slots[i].link;
			link.linkType=HomeCirclesManager.slots[i].linkType;
			link.title=HomeCirclesManager.slots[i].title;
			link.goTarget(context);
		}else{
			switch(i){
				case 0:
					ActionRegistry.FIXED_LINE_RECHARGE.open(context);
					break;
				case 1:
					ActionRegistry.BROADBAND.open(context);
					break;
				case 2:
					ActionRegistry.LUCKY_NUMBER.open(context);
					break;
				case 3:
					ActionRegistry.PHONE_MARKET.open(context);
					break;
				case 4:
					ActionRegistry.fragmentProduct.open(context);
					break;
			}
		}
	}

	/**
	 * The defaults are drawn before loading starts, so the menu never appears empty; the handler
	 * later overwrites only the slots that have an image.
	 */
	@Override
	public void loadItems()
	{
		items[0].setIconAndTitle(callIcon,"固话充值");
		items[1].setIconAndTitle(bandwidthIcon,  "宽带办理");
		items[2].setIconAndTitle(luckyNumberIcon,"精选靓号");
		items[3].setIconAndTitle(mobileIcon,"手机早市");
		items[4].setIconAndTitle(accessoryIcon,  "酷炫配件");
		postInvalidate();
		circleData.init(loadHandler);
		Logger.log("tester  DrawExtraCustomerCircles startLoading");

	}
	/**
	 * Same hit testing and click dispatch as the base class, ending in this class's onItemClicked.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x=event.getX();
		float y=event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				for (int i = 0; i < items.length; i++) {
					double dis=distance(x,y,items[i].sweepAngle,items[i].radius);
					if (dis<= items[i].startAngle/2.0f) {
						if(items[i].ready) {
							items[i].loading = true;
							postInvalidate();
						}
						break;
					}
				}
				return true;
			}
			case MotionEvent.ACTION_UP:
				for (int i = 0; i < items.length; i++) {
					if (items[i].loading) {
						items[i].loading = false;
						postInvalidate();
						onItemClicked(i);
						break;
					}
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				for (int i = 0; i < items.length; i++) {
					if (items[i].loading) {
						items[i].loading = false;
						postInvalidate();
					}
				}
				break;
			default:
				return true;
		}
		return false;
	}
}
