/*
 * Shows the details of one sales product, named by the SalesProdId extra, in a WebView. onCreate
 * starts QryBdSalesComTask with a loading indicator and SalesInfoCallback receives the result;
 * cancelling the request closes the screen, as does the know button.
 */
package com.ct.client.phonenum;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.task.ClickCallback;
import com.ct.client.communication.task.QryBdSalesComTask;
import com.ct.client.communication.response.model.QryBdSalesComInfo;

public class PhoneNumDetialActivity extends MyActivity implements View.OnClickListener {
	private String salesProdId = "";
	private Button knowButton;

	QryBdSalesComInfo salesInfo = null;
	private WebView webView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phonenum_detail);

		salesProdId = getIntent().getStringExtra("SalesProdId");
		knowButton = (Button) findViewById(R.id.know);
		webView = (WebView) findViewById(R.id.phone_webview);
		knowButton.setOnClickListener(this);
		loadDetail();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.know:
			finish();
			break;
		default:
			break;
		}
	}

	private void loadDetail() {
		QryBdSalesComTask request = new QryBdSalesComTask(activity);
		request.setId(salesProdId);
		request.setShowLoading(true);
		request.setCallback(new SalesInfoCallback(this));
		request.setCancelCallback(new CancelCallback());
		request.start();
	}

	class CancelCallback implements ClickCallback {
		@Override
		public void onClick() {
			finish();
		}
		
	}
	/**
	 * 展示数据
	 */
	final void loadWebContent() {
		// Expects salesInfo to be set before the call; with no picture info the WebView stays
		// empty. The HTML is loaded with a fixed base URL so relative references in it resolve
		// against that host.
		if (!StringUtils.isEmpty(salesInfo.getSalesProdPicInfo())) {
			webView.loadDataWithBaseURL("http://www.portal.example",
					salesInfo.getSalesProdPicInfo(), "text/html", "utf-8", null);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setBuiltInZoomControls(false);
			webView.getSettings().setSupportZoom(false);
			webView.setWebViewClient(new WebViewClient());
		}
	}
}
