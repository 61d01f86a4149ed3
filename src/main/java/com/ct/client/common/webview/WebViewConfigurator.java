/*
 * Sets up a WebView for the app's web pages. The constructor stores the view, the progress bar and
 * the activity, then calls configure at once, which turns on JavaScript, zoom, database and DOM
 * storage and installs the chrome, page and download handlers. Listeners set later are read as
 * events arrive: AppWebViewClient reads the page listener on each finished page, and ChromeClient
 * reads the title listener on each received title. ChromeClient also answers JavaScript confirm
 * dialogs with a native dialog and drives the progress bar.
 */
package com.ct.client.common.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ct.client.widget.ProgressView;

public class WebViewConfigurator {
	Activity activity;

	public WebViewConfigurator(WebView webView, ProgressView progressView, Activity activity) {
		this.webView = webView;
		this.progressView = progressView;
		this.activity = activity;
		// The fields are assigned before configure because configure reads webView and the
		// handlers it creates read the others.
		configure();
	}

	/**
	 * AppWebViewClient closes the activity on any URL containing this text; null turns that off.
	 */
	protected String backToAppParam = "type=back_to_app";


	protected WebView webView;
	private ProgressView progressView;

	// == action handlers ==
	PageFinishedListener pageListener;
	private TitleListener titleListener;

	public void configure(){
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDatabaseEnabled(true);

		// 允许开启DOMStorage缓存
		webSettings.setDomStorageEnabled(true);

		webView.setScrollbarFadingEnabled(false);
		webView.setHorizontalFadingEdgeEnabled(false);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.setWebChromeClient(new ChromeClient());

		webView.setWebViewClient(new AppWebViewClient(this));

		webView.setDownloadListener(new WebDownloadListener(this));
	}

	public void setPageListener(PageFinishedListener pageFinishedListener) {
		this.pageListener = pageFinishedListener;
	}


	public interface PageFinishedListener {
		void onPageFinished(WebView webView, String url);
	}

	public void setTitleListener(WebViewConfigurator.TitleListener titleListener) {
		this.titleListener = titleListener;
	}


	public interface TitleListener {

		void onTitleReceived(String title);
	}

	/**
	 * 浏览器处理类
	 */
	final class ChromeClient extends WebChromeClient {

		@Override
		public boolean onJsConfirm(final WebView view, String url, String message, final JsResult result) {
			new AlertDialog.Builder(WebViewConfigurator.this.activity)//
					.setTitle("App Titler")//
					.setMessage(message)//
					.setPositiveButton(android.R.string.ok, new ConfirmClickListener(this, result))//
					.setNegativeButton(android.R.string.cancel, new CancelClickListener(this, result))//
					.setOnCancelListener(new CancelClickListener(this, result))//
					.create()//
					.show();
			// Returning true tells the WebView the dialog is handled here; the button and cancel
			// listeners settle the JsResult.
			return true;
		}

		@Override
		public void onReceivedTitle(WebView webView, String title) {
			if (null != titleListener) {
				titleListener.onTitleReceived(title);
			}

			super.onReceivedTitle(webView, title);
		}

		@Override
		public void onProgressChanged(WebView webView, int progress) {
			super.onProgressChanged(webView, progress);
			updateProgress(progress);
		}

		/**
		 * 更新进度框的显示进度
		 *
		 * @param progress
		 */
		private void updateProgress(int progress) {
			progressView.setProgress(progress);
			// 如果进度全部加载完了则将进度框隐藏
			if (progress == 100) {
				progressView.setVisibility(View.GONE);
			}
		}
	}

}
