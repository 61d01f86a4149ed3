/*
 * Minimal web page host: loads the URL from the "EXTERN" extra into a configured WebView with the
 * same JavaScript bridge, but with no title bar or share handling. A URL left in urlHolder by the
 * bridge is loaded once on resume. The back key steps through web history before falling back to
 * the default behavior.
 */
package com.ct.client.common.webview;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.zentarel.client.R;
import com.ct.client.common.MyFragmentActivity;
import com.ct.client.common.util.StringUtils;
import com.ct.client.widget.ProgressView;

public class OnlinePaymentActivity extends MyFragmentActivity {
	private WebView webView;
	private ProgressView progressView;
	protected JavaScriptInterface.UrlHolder urlHolder=new JavaScriptInterface.UrlHolder();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_online_payment);

		String url = getIntent().getStringExtra("EXTERN");

		progressView = (ProgressView) this.findViewById(R.id.commwebkit_webview_pr);
		progressView.setProgressDrawable(this.getResources().getDrawable(
				R.drawable.commwebkit_webview_progressbar));
		
		webView = (WebView) this.findViewById(R.id.webview);

		// Constructed only for its setup of the WebView and progress bar; the instance is not
		// kept.
		new WebViewConfigurator(webView, progressView, activity);
		JavaScriptInterface jsInterface = new JavaScriptInterface(activity, webView, urlHolder);
		webView.addJavascriptInterface(jsInterface, "CtclientJS");
		webView.loadUrl(url);		
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// 从其他activity返回时加载待打开的页面
		if (!StringUtils.isEmpty(urlHolder.url)){
			webView.loadUrl(urlHolder.url);
			// Cleared so that a later resume does not load the same URL again.
			urlHolder.url=null;
		}
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            } 
        }
        return super.onKeyDown(keyCode, event);
    }
	

}
