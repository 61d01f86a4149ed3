/*
 * Item view for a phone in the sales list. It inflates one layout into itself, exposes its text
 * and image views as public fields, and offers setters for the name, promotion text, prices and
 * image tags. Product and discount pictures load through AsyncBitmapLoader with caller-supplied
 * display options, and the caller shows or hides the discount and gift markers.
 */
package com.ct.client.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.AsyncBitmapLoader;

/**
 * 
 * 手机销售部分的手机Item布局
 *         
 */
public class PhoneshopView extends RelativeLayout {

	public TextView prodIdText; // 手机品牌等信息
	public TextView disInfoText; // 促销信息
	public TextView disPriceText; // 折后价
	public TextView marketPriceText; // 市场价
	public ImageView phoneImage;
	public ImageView discountImage; // 是否打折标志
	public ImageView giftImage; // 捆绑宝标志
	public ImageView loveImage;
	
	private int  index=0;
	
	public PhoneshopView(Context context) {
		super(context);
		// The inflated layout is added to this view, so the findViewById calls below find its
		// views.
		LayoutInflater.from(context).inflate(R.layout.phoneshop_item_layout, this,
				true);
		prodIdText = (TextView) findViewById(R.id.tv_sales_prod_id);
		disInfoText = (TextView) findViewById(R.id.tv_sales_prod_dis_info);
		disPriceText = (TextView) findViewById(R.id.tv_sales_prod_dis_price);
		marketPriceText = (TextView) findViewById(R.id.tv_market_price);
		// Strike-through is added to the paint's existing flags.
		marketPriceText.getPaint().setFlags(marketPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		phoneImage = (ImageView) findViewById(R.id.iv_phone);
		discountImage = (ImageView) findViewById(R.id.iv_zhekou);
        giftImage=(ImageView) findViewById(R.id.iv_gift);
        // loveImage is looked up but no method here changes it; callers reach it through the
        // public field.
        loveImage=(ImageView)findViewById(R.id.bt_love);
	}
	
	public PhoneshopView(Context context, AttributeSet attrs) {
		// Repeats the one-argument constructor's inflation and lookups, so both must change
		// together when the layout's ids change.
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.phoneshop_item_layout, this,
				true);
		prodIdText = (TextView) findViewById(R.id.tv_sales_prod_id);
		disInfoText = (TextView) findViewById(R.id.tv_sales_prod_dis_info);
		disPriceText = (TextView) findViewById(R.id.tv_sales_prod_dis_price);
		marketPriceText = (TextView) findViewById(R.id.tv_market_price);
		marketPriceText.getPaint().setFlags(marketPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		phoneImage = (ImageView) findViewById(R.id.iv_phone);
		discountImage = (ImageView) findViewById(R.id.iv_zhekou);
        giftImage=(ImageView) findViewById(R.id.iv_gift);
        loveImage=(ImageView)findViewById(R.id.bt_love);
	}

	public void setProdId(String prodId) {
		prodIdText.setText(prodId);
	}

	public void setDisInfo(String disInfo) {
		// Null or empty promotion text removes the line from the layout with GONE.
		disInfoText.setVisibility(TextUtils.isEmpty(disInfo) ? View.GONE
				: View.VISIBLE);
		disInfoText.setText(disInfo);
	}

	public void setDisPrice(String disPrice) {
		disPriceText.setText(disPrice);
	}

	public void setMarketPrice(String marketPrice) {
		marketPriceText.setText(marketPrice);
	}

	public void setPhoneTag(String tag) {
		// The tags only mark the views; nothing in this class reads them back.
		phoneImage.setTag(tag);
	}
	
	public void setDiscountTag(String tag) {
		discountImage.setTag(tag);
	}

	public void loadPhoto(AsyncBitmapLoader ab,
			String url,com.nostra13.universalimageloader.core.DisplayImageOptions option) {
		ab.displayImage(url, phoneImage,option, null);
	}

	public void loadDiscountImage(AsyncBitmapLoader ab,
			String url,com.nostra13.universalimageloader.core.DisplayImageOptions option) {
		// Made visible first, since hideDiscount may have hidden it earlier.
		discountImage.setVisibility(View.VISIBLE);
		ab.displayImage(url, discountImage,option, null);
	}
	
	public void hideDiscount() {
		// INVISIBLE keeps the marker's space so the row's layout does not shift; setGiftVisible
		// does the same.
		discountImage.setVisibility(View.INVISIBLE);
	}
	public void setGiftVisible(boolean b)
	{
		if(b)
		{
			giftImage.setVisibility(View.VISIBLE);
		}
		else
		{
			giftImage.setVisibility(View.INVISIBLE);
		}
	}
}
