/*
 * Web view screen for the flow shop. It loads the URL extra, or a built-in address when the extra
 * is missing or empty, with JavaScript on, and keeps link clicks inside its own WebView.
 * FlowShopWebViewClient hides loadingBar when a page finishes. The back key walks the web history
 * before it leaves the screen.
 */
package com.ct.client.selfservice.flowservice;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;

public class FlowShopActivity extends MyActivity {
    private WebView webView;
    ProgressBar loadingBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_shop);
        
        //获取Intent内容
        String url;
        String extra = getIntent().getStringExtra("URL");
        if (extra == null || extra.equals("")) {
        	url = "http://market.example:8000/marketmill_2113/ent/http://shop.example/appdiy/default/tyindex";
        } else {
        	url = extra;
        }
        
        loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
        
        // 初始化WebView
        webView = (WebView) findViewById(R.id.wv_link);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setScrollbarFadingEnabled(false);
        webView.setHorizontalFadingEdgeEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl(url);

        // 保证点击链接在自己的WebView中打开
        webView.setWebViewClient(new FlowShopWebViewClient(this));
    }
    
	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the screen clears the flow notification; the static helper is null until
		// FlowService has been created, hence the check.
		refreshFlowState();
	}
	
	private void refreshFlowState(){
		if(FlowService.flowStateManager != null){
			FlowService.flowStateManager.cancelNotification();
		}
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean result = true;
        // Back with history goes back one page and reports the key as handled; every other case
        // falls to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) { // 处理返回键
            webView.goBack(); // goBack()表示返回webView的上一页面
        } else {
        	result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
