/*
 * Shows the detail page of one points item and starts the exchange flow. onCreate reads the title,
 * HTML content, image url, key and unit price from the intent. Non-empty content is rendered in a
 * WebView; otherwise the plain text view is shown instead. Tapping confirm builds an intent for
 * ConfirmExchangeActivity carrying the same extras. If the balance is already known it is checked
 * at once; otherwise a PointInfoTask runs with PointInfoCallback. The exchangeIntent field is what
 * exchangePoint launches, so it must be set first.
 */
package com.ct.client.myinfo.points.ctpoints;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.AsyncBitmapLoader;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.task.PointInfoTask;

public class PointInfoActivity extends MyActivity implements View.OnClickListener{
	private TextView titleView;
	private TextView contentView;
	private TextView priceView;
	private Button sureButton;
	private WebView webView = null;
	
	private AsyncBitmapLoader imageLoader = new AsyncBitmapLoader();
	
	private LinearLayout detailsLayout;
	private LinearLayout webViewLayout;
	
	private ImageView pointImageView;
	private String title;
	private String content;
	private String url;
	private String key;
	private String integralPrice;
	private Intent exchangeIntent;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_point_info);
		
		title 		  = getIntent().getStringExtra("title");
		content 	  = getIntent().getStringExtra("content");
		url 		  = getIntent().getStringExtra("url");
		key 		  = getIntent().getStringExtra("key");
		integralPrice = getIntent().getStringExtra("integralPrice");
	
		titleView 		= (TextView) findViewById(R.id.point_title);
		contentView 	= (TextView) findViewById(R.id.point_content);
		priceView 		= (TextView) findViewById(R.id.point_price);
		sureButton		= (Button) findViewById(R.id.point_sure);
		pointImageView 	= (ImageView) findViewById(R.id.point_img);
		
		detailsLayout   = (LinearLayout)findViewById(R.id.ll_commodity_details); 
		webViewLayout   = (LinearLayout)findViewById(R.id.ll_point_webview); 
		webView    		= (WebView) findViewById(R.id.point_webview);
		sureButton.setOnClickListener(this);
		titleView.setText(title);
		priceView.setText(integralPrice);
		// Non-empty content is loaded as HTML with a fixed base URL, so relative links and
		// resources resolve against that host.
		if(StringUtils.isEmpty(content)){
			webView.setVisibility(View.GONE);
			contentView.setVisibility(View.VISIBLE);
		}else{
			webView.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.GONE);
			webView.loadDataWithBaseURL("http://www.portal.example", content, "text/html",
					"utf-8", null);
		}
		
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setSupportZoom(false);
		// PointWebViewClient receives this activity and handles page navigation inside the
		// WebView.
		webView.setWebViewClient(new PointWebViewClient(this));
		if(url != null && url.contains("http")){
			pointImageView.setTag(url);
			imageLoader.displayImage(url, pointImageView, AsyncBitmapLoader.createDisplayOptions().showImageOnLoading(R.drawable.img_default)
					.showImageForEmptyUri(R.drawable.img_default)
					.showImageOnFail(R.drawable.img_default)
					.build(), null);
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The WebView is detached from its parent and its children removed before destroy(), so
		// nothing still holds it once the page closes.
		if (webView != null && webViewLayout != null) {
			webViewLayout.removeView(webView);
			webView.removeAllViews();
			webView.destroy();
		}
	}
	
	/**
	 * Used when the balance has not been fetched yet. PointInfoCallback receives this activity to
	 * continue from the reply.
	 */
	private void loadPointInfo() {
		PointInfoTask task = new PointInfoTask(activity);
 		task.setShowLoading(true);
 		task.setCallback(new PointInfoCallback(this));
 		task.execute();
	}
	
	/**
	 * Compares balance and price as integers. Balance "800" against price "1000" shows the
	 * not-enough toast. Balance "1000" opens the confirm page and finishes this one, so Back skips
	 * it. A non-numeric value only prints the stack trace, leaving the user here.
	 */
	final void exchangePoint() {
		try {
			if(Integer.valueOf(MyApplication.userInfo.integral) < Integer.valueOf(integralPrice)){
				showShortToast("亲，您的积分不够兑换此商品啦");
			}else{
				startActivity(exchangeIntent);
				PointInfoActivity.this.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.point_sure:
			exchangeIntent = new Intent(activity, ConfirmExchangeActivity.class);
			exchangeIntent.putExtra("title", title);
			exchangeIntent.putExtra("url", url);
			exchangeIntent.putExtra("key", key);
			exchangeIntent.putExtra("integralPrice", integralPrice);
			// A null balance cannot be compared, so it is fetched first.
			if(MyApplication.userInfo.integral != null){
				exchangePoint();
			}else{
				loadPointInfo();
			}
			break;

		default:
			break;
		}
	}
}
