/*
 * A banner view that either hides itself or inflates two stacked ImageViews and starts an
 * AdLoadRunnable on a new thread. adInfo, adList and images are static, so every instance shares
 * them, and a display flag stored there affects each layout created afterwards. Both constructors
 * set running, index, handler and refreshRunnable before setup, because setup may start the loader
 * thread that is handed this layout. stop removes pending refreshRunnable callbacks from handler.
 */
package com.ct.client.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ct.client.R;
import com.ct.client.data.model.AdInfo;

import java.util.ArrayList;

//广告图片
public class AdImageLayout extends RelativeLayout {
	public boolean running;
	public int index;
	public static AdInfo adInfo;
	public static ArrayList adList;
	public static Bitmap images[]; 
	public ImageView frontImage; 
	public ImageView backImage; 
	public Handler handler;
	
	public Runnable refreshRunnable;
	private Activity activity;

	public AdImageLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		running = true;
		index = 0;
		handler = new Handler();
		refreshRunnable = new AdRefreshRunnable(this);
		setup();
	}

	public AdImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		running = true;
		index = 0;
		handler = new Handler();
		refreshRunnable = new AdRefreshRunnable(this);
		setup();
	}

 

	private void setup() {
		// When the shared flag equals "01", the layout is hidden and never inflated, so
		// frontImage, backImage and activity stay null.
		if (adInfo != null && !TextUtils.isEmpty(adInfo.displayFlag) && adInfo.displayFlag.equals("01")) {
			this.setVisibility(View.GONE);
		} else if (getContext() instanceof Activity) {
			activity = (Activity) getContext();
			LayoutInflater inflater = LayoutInflater.from(activity);
			inflater.inflate(R.layout.ad_image_layout, this);		
			frontImage = (ImageView) findViewById(R.id.imageView1);
			backImage = (ImageView) findViewById(R.id.imageView2);
			// Only the front image is visible at first, and the back image waits hidden behind it.
			backImage.setVisibility(View.INVISIBLE);

			// Loading runs off the UI thread, and the runnable works through this layout's public
			// fields.
			new Thread(new AdLoadRunnable(this)).start();
		}

	}
	public final void stop() {
		handler.removeCallbacks(refreshRunnable);
	}
}
