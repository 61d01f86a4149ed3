/*
 * Hosts a web page in a WebView, reading title, URL and flags from the intent in initArguments and
 * loading through loadPage, which subclasses override. Pages reach native code through a bridge
 * named CtclientJS. The bridge and the activity share jsOutput, and a URL stored there is loaded
 * on the next resume. Sharing is page-first: onShare posts shareRunnable with a delay and asks the
 * page to share. If the page calls the bridge's share before then, CancelShareCallback removes the
 * pending runnable.
 */
package com.ct.client.webview;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.Toolkits;
import com.ct.client.share.ShareManager;
import com.ct.client.widget.TitleBar;

public class CommWebkitActivity extends MyActivity implements View.OnClickListener {
	protected WebView webView;
	protected Button settingButton;

	protected TitleBar titleBar;

	protected View progressView;

	private ImageView backButton;
	protected RelativeLayout titleLayout;

	protected String title, url;
	protected boolean titleBarVisible = true;
	protected TextView footerText;
	ImageView closeButton;

	// 默认标题
	private final String defaultTitle = "标题";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comm_webkit);

		trackPage = false;
		downloadHelper = new ShareManager(activity);
		// Set before initArguments, so a subclass may replace the marker there.
		backMarker = "type=back_to_app";

		initArguments();

		titleLayout = (RelativeLayout) findViewById(R.id.rl_title);

		titleBar = (TitleBar) findViewById(R.id.titlebar);
		progressView = findViewById(R.id.ll_progress);
		webView = (WebView) findViewById(R.id.webview);
		settingButton = (Button) findViewById(R.id.btn_setting);
		footerText = (TextView) findViewById(R.id.pulldown_footer_text);
		titleBar.setTitle(title);
		backButton = (ImageView) findViewById(R.id.back_button);
		closeButton = (ImageView) findViewById(R.id.webviewNavigationClosedBtn);
		backButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		// onClick runs the Runnable stored as a view's tag, so these tags decide what each button
		// does.
		backButton.setTag(backRunnable);
		closeButton.setTag(closeRunnable);
		if (shareEnabled) {
			settingButton.setVisibility(View.VISIBLE);
		} else {
			settingButton.setVisibility(View.GONE);
		}
		if (!titleBarVisible) {
			titleLayout.setVisibility(View.GONE);
		} else {
			titleLayout.setVisibility(View.VISIBLE);
		}

		CommChromeClient chromeClient = new CommChromeClient();
		CommWebViewClient viewClient = new CommWebViewClient(this);

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);

		webView.setScrollbarFadingEnabled(false);
		webView.setHorizontalFadingEdgeEnabled(false);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(viewClient);
		webView.setDownloadListener(new CommDownloadListener(this));

		// Pages call the bridge methods through the name CtclientJS, and jsCallback lets the
		// bridge cancel the pending share fallback.
		JavaScriptInterface jsi = new JavaScriptInterface(activity, jsOutput);
		jsi.setOnJsCalled(jsCallback);
		webView.addJavascriptInterface(jsi, "CtclientJS");
		loadPage();

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reloads the page URL that goLink saved before opening a native screen, then clears it so
		// the reload happens only once.
		if (!Toolkits.isEmptyString(jsOutput.url)) {
			webView.loadUrl(jsOutput.url);
			jsOutput.url = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Drops any pending share fallback so it cannot run after the activity is destroyed.
		handler.removeCallbacks(shareRunnable);
		super.onDestroy();
	}

	protected void initArguments() {
		title = getIntent().getStringExtra("TITLE");
		url = getIntent().getStringExtra("URL");
		shareEnabled = getIntent().getBooleanExtra("isShare", false);
		titleBarVisible = getIntent().getBooleanExtra("ISTITLEBARVISIBLE", true);
		// An empty or missing title falls back to defaultTitle, which marks the title as one the
		// page's own title may replace.
		if (Toolkits.isEmptyString(title)) {
			title = defaultTitle;
		}
	}

	protected void loadPage() {
		webView.loadUrl(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through WebView history first, and the key reaches the default handling only
		// when no history is left.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	public void onShare(View view) {
		// The 200 ms delay gives the page's onShare time to call the bridge's share, which removes
		// this runnable before it fires.
		handler.postDelayed(shareRunnable, 200);
		webView.loadUrl("javascript:onShare()");
	}

	@Override
	public void onClick(View v) {
		if (v.getTag() instanceof Runnable) {
			((Runnable) v.getTag()).run();
		}
	}

	private ShareManager downloadHelper;
	protected String backMarker;
	protected boolean shareEnabled = false;
	protected JavaScriptInterface.JsOutput jsOutput = new JavaScriptInterface.JsOutput();

	private JavaScriptInterface.OnJsCalledListener jsCallback = new CancelShareCallback(this);

	// 增加取消分享的处理
	Handler handler = new Handler();

	Runnable shareRunnable = new CommWebkitUpdateRunnable(this);

	private Runnable backRunnable = new CommWebkitBackRunnable(this);

	Runnable closeRunnable = new CommWebkitCloseRunnable(this);

	/**
	 * Configures the ShareManager with a fixed title and link in silent mode, prepares the content
	 * and then shares it.
	 */
	void showDownloadPrompt() {
		downloadHelper.setTitle("下载电信营业厅，享优惠活动，便宜不止于“想”！");
		downloadHelper.setContent("http://promo.carrier.example/xiazai");
		downloadHelper.setSilent(true);
		downloadHelper.prepareContent();
		downloadHelper.share();
	}

	final class CommChromeClient extends WebChromeClient {
		@Override
		public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
			// One listener object handles both the cancel button and a dismissed dialog, and
			// returning true tells the WebView that the app shows the confirm dialog itself.
			JsCancelClickListener cancel = new JsCancelClickListener(this, result);
			new AlertDialog.Builder(activity).setTitle("App Titler").setMessage(message)
					.setPositiveButton(android.R.string.ok, new JsConfirmClickListener(this, result))
					.setNegativeButton(android.R.string.cancel, cancel)
					.setOnCancelListener(cancel).create()
					.show();
			return true;
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			// Replaces the title only when initArguments fell back to defaultTitle, so a title
			// passed in the intent is kept.
			if (defaultTitle.equals(CommWebkitActivity.this.title)) {
				titleBar.setTitle(title);
			}
			super.onReceivedTitle(view, title);
		}
	}
}
