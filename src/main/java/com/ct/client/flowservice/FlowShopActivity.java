/*
 * Shows a shop page in a WebView with JavaScript turned on. It takes the address from the URL
 * extra and falls back to a built-in address when the extra is absent or empty. Resuming cancels
 * the flow notification, and the back key steps back through web history before leaving the
 * screen.
 */
package com.ct.client.flowservice;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.ct.client.R;
import com.ct.client.common.MyActivity;

public class FlowShopActivity extends MyActivity {

	private WebView webView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_flow_shop);
    	    	
    	String url = getIntent().getStringExtra("URL");
    	if (url == null || url.equals("")){url = "http://dev.example:8000/marketmill_2113/ent/http://shop.example/appdiy/default/tyindex";}
    	
	    progressBar = (ProgressBar) findViewById(R.id.pb_loading);
	    webView = (WebView) findViewById(R.id.wv_link);
		webView.getSettings().setJavaScriptEnabled(true);
		//消除白色阴影
		webView.setScrollbarFadingEnabled(false);
		webView.setHorizontalFadingEdgeEnabled(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.loadUrl(url);
		webView.setWebViewClient(new ShopPageClient(this));
    }
	
	
	@Override
	protected void onResume()
	{
		super.onResume();
		refreshFlowState();
	}
	
	private void refreshFlowState() {
		// flowStateManager is set only once FlowService has been created, so the null check skips
		// the cancel when the service has never run.
		if(FlowService.flowStateManager != null)
			FlowService.flowStateManager.cancelNotification();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
	        webView.goBack();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
}
