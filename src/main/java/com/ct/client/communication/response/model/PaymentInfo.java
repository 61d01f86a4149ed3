/*
 * Holds one bank or payment channel entry from a response, with a selection flag, and loads its
 * icon into a view on demand. When no bitmap is cached, getIcon starts an asynchronous load of the
 * BankIcon URL through AsyncBitmapLoader. On completion the listener passes the bitmap through
 * setImg and scale, which resize it by half the screen density, stores the result in IconImg and
 * fires OnTaskFinished. Once IconImg is set, getIcon draws it straight into the view without
 * loading again. The Context passed to getIcon must be an Activity, because setImg casts it to
 * read display metrics.
 */
package com.ct.client.communication.response.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ct.client.common.AsyncBitmapLoader;
import com.ct.client.common.Logger;

public class PaymentInfo {
	
	
	/**
	 * Callback for getIcon, invoked only after a loaded icon has been scaled and cached.
	 */
	public static interface OnTaskFinished {
		public void onSucc();
	}
	
	private String BankCode;
	private String BankName;
	private String BankIcon;
	private String LinkType;
	private String LinkUrl;
	private String ChannelType;
	/**
	 * Scaled icon cache shared by getIcon and its loading listener; stays null until a load
	 * completes with a bitmap.
	 */
	private Bitmap IconImg;
	
	private boolean isSelected;

	public void setBankCode(String bankCode) {
		BankCode = bankCode;
	}

	public void setBankName(String bankName) {
		BankName = bankName;
	}

	public void setBankIcon(String bankIcon) {
		BankIcon = bankIcon;
	}

	public void setLinkType(String linkType) {
		LinkType = linkType;
	}

	public void setLinkUrl(String linkUrl) {
		LinkUrl = linkUrl;
	}

	public void setChannelType(String channelType) {
		ChannelType = channelType;
	}
	
	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public String getBankCode() {
		return BankCode;
	}

	public String getBankName() {
		return BankName;
	}

	public String getBankIcon() {
		return BankIcon;
	}

	public String getLinkType() {
		return LinkType;
	}

	public String getLinkUrl() {
		return LinkUrl;
	}

	public String getChannelType() {
		return ChannelType;
	}

	public Bitmap getIcon(ImageView v, final Context context, final OnTaskFinished onTaskFinished) {
		
		// No cached icon, so a load starts; the value returned below is whatever IconImg holds at
		// return, which is null while that load has not completed.
		if(IconImg == null) {

			AsyncBitmapLoader abl = new AsyncBitmapLoader();
			DisplayImageOptions options = AsyncBitmapLoader.createDisplayOptions()
					.build();

			abl.displayImage(BankIcon, v,options, new ImageLoadingListener() {

				@Override
				public void onLoadingStarted(String s, android.view.View view) {

				}

				@Override
				public void onLoadingFailed(String s, android.view.View view, FailReason failReason) {

				}

				@Override
				public void onLoadingComplete(String s, android.view.View view, Bitmap bitmap) {
					if(bitmap != null) {
						// The cached copy is the density-scaled bitmap, not the one the loader
						// handed over.
						IconImg = setImg(context, bitmap);
						if(IconImg != null && onTaskFinished != null) {
							onTaskFinished.onSucc();
						}
					}
				}

				@Override
				public void onLoadingCancelled(String s, android.view.View view) {

				}
			});
			
		} else {
			// Cached path: no load happens and OnTaskFinished is not called.
			v.setImageBitmap(IconImg);
		}
		
		return IconImg;
	}
	
	@Override
	public String toString() {
		return "BankCode = " + BankCode + ", " + 
						"BankName = " + BankName + ", " +
						"BankIcon = " + BankIcon + ", " +
						"LinkType = " + LinkType + ", " +
						"LinkUrl = " + LinkUrl + ", " +
						"ChannelType = " + ChannelType;
	}

	/**
	 * Scales by density / 2: density 3.0 gives factor 1.5, so a 100x80 icon becomes 150x120;
	 * density 2.0 leaves the size unchanged.
	 */
	final Bitmap setImg(Context context, Bitmap bitmap) {
		if(bitmap == null) {
		return bitmap;
	}
	DisplayMetrics dm = new DisplayMetrics(); 
	((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
	float den = dm.density;
	Logger.log("scale", "den = " + den);
	bitmap = scale(bitmap, den / 2);
	return bitmap;
}
	
	/**
	 * Builds a new bitmap through a uniform scale matrix with filtering on, without changing the
	 * source bitmap.
	 */
	private Bitmap scale(Bitmap bitmap, float scale) {
		Logger.log("scale", "scale = " + scale);
		int bmpWidth = bitmap.getWidth();
		int bmpHeight = bitmap.getHeight();
		Logger.log("scale", "old:: bmpWidth = " + bmpWidth + ", bmpHeight = " + bmpHeight);
		Logger.log("scale", "new:: bmpWidth = " + scale + ", bmpHeight = " + scale);
		
		Matrix m = new Matrix();
		m.postScale(scale, scale);
				
		Bitmap b = Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, m, true);
		Logger.log("scale", "newreal:: bmpWidth = " + b.getWidth() + ", bmpHeight = " + b.getHeight());
		return b;
	}
}
