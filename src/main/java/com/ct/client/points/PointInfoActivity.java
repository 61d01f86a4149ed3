/*
 * Detail screen for a points-exchange item: it shows the title, price and image from intent extras
 * and renders the description as HTML in a WebView, hiding the WebView when the description is
 * empty. On confirm it checks the user's points balance before opening the confirm-exchange
 * screen. When the balance is not yet known it starts a points-info query whose result goes to a
 * callback given this activity.
 */
package com.ct.client.points;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.AsyncBitmapLoader;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.task.PointsInfoTask;

/**
 * 商品详情（积分兑换->点击商品显示的商品详情）
 */
public class PointInfoActivity extends MyActivity implements View.OnClickListener {

	private TextView titleView, contentView, priceView;
	private Button sureButton;
	private ImageView pointImage;
	private String title;// 商品标题

	private String content;
	private String url;// 图片url
	private String key;// 商品ID
	private String integralPrice;// 商品所需积分
	private LinearLayout detailsLayout;
	private LinearLayout webViewLayout;
	private WebView webView = null;
	private Intent exchangeIntent;
	private AsyncBitmapLoader imageLoader = new AsyncBitmapLoader();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_point_info);

		title = getIntent().getStringExtra("title");
		content = getIntent().getStringExtra("content");
		url = getIntent().getStringExtra("url");
		key = getIntent().getStringExtra("key");
		integralPrice = getIntent().getStringExtra("integralPrice");
		titleView = (TextView) findViewById(R.id.point_title);
		contentView = (TextView) findViewById(R.id.point_content);
		priceView = (TextView) findViewById(R.id.point_price);
		sureButton = (Button) findViewById(R.id.point_sure);
		pointImage = (ImageView) findViewById(R.id.point_img);
		detailsLayout = (LinearLayout) findViewById(R.id.ll_commodity_details);
		webViewLayout = (LinearLayout) findViewById(R.id.ll_point_webview);
		webView = (WebView) findViewById(R.id.point_webview);
		sureButton.setOnClickListener(this);
		titleView.setText(title);
		priceView.setText(integralPrice);
		// An empty description hides the WebView; a non-empty one is loaded as HTML with a fixed
		// base URL for resolving relative links.
		if (Toolkits.isEmptyString(content)) {
			webView.setVisibility(View.GONE);
			contentView.setVisibility(View.VISIBLE);
		} else {
			webView.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.GONE);
			webView.loadDataWithBaseURL("http://www.portal.example", content,
					"text/html", "utf-8", null);
		}
		// Zoom is turned off whether or not the WebView is shown.
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setSupportZoom(false);
		webView.setWebViewClient(new PointInfoWebViewClient(this));
		// 商品图片
		if (url != null && url.contains("http")) {
			pointImage.setTag(url);
			com.nostra13.universalimageloader.core.DisplayImageOptions options = imageLoader.createDisplayOptions()
					.showImageOnLoading(R.drawable.img_default)
					.showImageForEmptyUri(R.drawable.img_default)
					.showImageOnFail(R.drawable.img_default).build(); // 构建完成
			imageLoader.displayImage(url, pointImage, options, null); // 加载图片
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The WebView is detached from its parent before destroy(), since a WebView should be out
		// of the view hierarchy when it is destroyed.
		if (webView != null && webViewLayout != null) {
			webViewLayout.removeView(webView);
			webView.removeAllViews();
			webView.destroy();
		}
	}

	private void loadPointsInfo() {
		PointsInfoTask task = new PointsInfoTask(activity);
		task.setShowDialog(true);
		task.setResultListener(new PointInfoCallback(this));
		task.execute();
	}

	/**
	 * Compares the balance with the unit price: a balance of 300 against a price of 500 shows the
	 * not-enough-points toast, while a balance of 800 opens the confirm screen and closes this
	 * one. Needs exchangeIntent built by onClick first; non-numeric values are only logged.
	 */
	final void checkPointsAndExchange() {
		try {
			int maxPointNum = Integer
					.valueOf(MyApplication.communicationManager.integral);
			int intPrice = Integer.valueOf(integralPrice);
			if (maxPointNum < intPrice) {
				showShortToast("亲，您的积分不够兑换此商品啦");
			} else {
				startActivity(exchangeIntent);
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.point_sure:
			// The intent is built before the balance check so that checkPointsAndExchange, which
			// is package-visible, finds it set whenever it runs.
			exchangeIntent = new Intent(activity,
					ConfirmExchangeActivity.class);
			exchangeIntent.putExtra("title", title);
			exchangeIntent.putExtra("url", url);
			exchangeIntent.putExtra("key", key);
			exchangeIntent.putExtra("integralPrice", integralPrice);
			// A null balance means it has not been loaded yet, so the points query is started
			// instead of the check.
			if (MyApplication.communicationManager.integral != null) {
				checkPointsAndExchange();
			} else {
				loadPointsInfo();
			}

			break;
		default:
			break;
		}
	}
}
