/*
 * Hosts a web page in a WebView with a title bar, a progress bar, back and close buttons, and a
 * JavaScript bridge registered as "CtclientJS". onCreate inflates the layout and then calls
 * initViews, which reads intent extras, wires views and listeners, and configures the WebView
 * through WebViewConfigurator with page and title listeners. initViews calls loadUrl last, and
 * subclasses override readIntentExtras, initViews and loadUrl to change this sequence. The shared
 * urlHolder lets the bridge stash a URL that onResume loads when the user returns. The back key
 * and back button walk WebView history before closing, and onShare schedules a delayed share task
 * while asking the page to run onShare().
 */
package com.ct.client.common.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.MyFragmentActivity;
import com.ct.client.common.util.StringUtils;
import com.ct.client.share.ShareManager;
import com.ct.client.share.selfecomshare.UserIconShareTitlebar;
import com.ct.client.widget.ProgressView;
import com.ct.client.widget.TitleBar;

import java.io.File;

public class CommWebkitActivity extends MyFragmentActivity implements View.OnClickListener {
	private final String defaultTitle = "标题";
	protected WebView webView;
	UserIconShareTitlebar shareTitlebar;
	protected TitleBar titleBar;
	private ImageView backButton;
	ImageView closeButton;
	protected Button settingButton;

	public String lastUrl = "";

	private ProgressView progressView;
	private Context context;
	private WebViewConfigurator.PageFinishedListener pageCallback = new PageFinishedBridge(this);
	private WebViewConfigurator.TitleListener pageCallback2 = new TitleBridge(this);
	private JavaScriptInterface jsInterface;
	private JavaScriptInterface.ShareCallback jsCallback=new ShareBridge(this);
	private ShareManager shareHelper;

	/**
	 * 标题
	 */
	protected String title;
	protected String url;
	protected boolean titleBarVisible = true;

	protected String backToAppParam = null;
	
	protected boolean shareEnabled=false;
	
	/**
	 * Shared with JavaScriptInterface: its goLink writes the URL here, and onResume loads it and
	 * clears it.
	 */
	protected JavaScriptInterface.UrlHolder urlHolder=new JavaScriptInterface.UrlHolder();
	
	protected RelativeLayout titleLayout;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comm_webkit);
		context=this;
		initViews();
	}

	protected void initViews() {
		shareHelper = new ShareManager(activity);
		backToAppParam = "type=back_to_app";
		// Must run before the view setup below, because that setup reads title and
		// titleBarVisible.
		readIntentExtras();
		titleLayout=(RelativeLayout)findViewById(R.id.rl_title);
		titleBar = (TitleBar) findViewById(R.id.titlebar);
		webView = (WebView) findViewById(R.id.webview);
		settingButton=(Button)findViewById(R.id.btn_setting);
		backButton=(ImageView)findViewById(R.id.back_button);
		closeButton=(ImageView)findViewById(R.id.webviewNavigationClosedBtn);

		progressView = (ProgressView) this.findViewById(R.id.commwebkit_webview_pr);
		progressView.setProgressDrawable(this.getResources().getDrawable(
				R.drawable.commwebkit_webview_progressbar));
		backButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		// Clicks are dispatched by data: onClick runs whatever Runnable is stored as the clicked
		// view's tag.
		backButton.setTag(backRunnable);
		closeButton.setTag(closeRunnable);
		
		titleBar.setTitle(title);
		
		if (!titleBarVisible) {
			titleLayout.setVisibility(View.GONE);
		} else {
			titleLayout.setVisibility(View.VISIBLE);
		}

		WebViewConfigurator pageConfigurator = new WebViewConfigurator(webView,
				progressView, activity);
		pageConfigurator.setPageListener(pageCallback);
		pageConfigurator.setTitleListener(pageCallback2);
		jsInterface = new JavaScriptInterface(activity, webView, urlHolder);
		jsInterface.setOnJsCalled(jsCallback);
		// Page script reaches the bridge methods through the global object named "CtclientJS".
		webView.addJavascriptInterface(jsInterface, "CtclientJS");
		loadUrl();
	}

	private void setTitle(String title) {
		// Empty titles reported by the page are ignored, so the current title stays.
		if (StringUtils.isEmpty(title)) {
			return;
		}
		this.title = title;
		titleBar.setTitle(this.title);
	}

	void updateShareButton(WebView view, String urlString) {
		shareTitlebar = (UserIconShareTitlebar) findViewById(R.id.hpsi_share);
		// Visibility is decided from the url field read at start, not from the urlString argument.
		boolean showShareButton = shareTitlebar.updateVisibility(url);
		shareTitlebar.setShareTypeName(title);
		// With sharing enabled, the setting button appears whenever the share button is hidden;
		// with sharing disabled, the setting button is always hidden.
		if (shareEnabled) {
			if (showShareButton) {
				webView.loadUrl("javascript:onShare()");
				shareTitlebar.setVisibility(View.VISIBLE);
				settingButton.setVisibility(View.GONE);
			} else {
				shareTitlebar.setVisibility(View.GONE);
				settingButton.setVisibility(View.VISIBLE);
			}
			
		} else {
			if (showShareButton) {
				webView.loadUrl("javascript:onShare()");
				shareTitlebar.setVisibility(View.VISIBLE);
			} else {
				shareTitlebar.setVisibility(View.GONE);
			}
			settingButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Cancelled or failed results are ignored for both request codes.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		switch (requestCode) {

		// For request 6666, the photo is read from a fixed file on external storage and inserted
		// into the media store, and the resulting content URI is passed to the bridge; any failure
		// shows a toast.
		case 6666:
			File file = new File(Environment.getExternalStorageDirectory()+ "/localTempImgDir/pickImg.jpg");
			Uri uri=null;
			try {
				uri =Uri.parse(MediaStore.Images.Media.insertImage(this.getContentResolver(), file.getAbsolutePath(), null, null));
				if(uri!=null){
					jsInterface.setPicFromCommWebkit(uri);
				}
			} catch (Exception e) {
				e.printStackTrace();
				showShortToast("图片保存失败，请重新选择");
			}
            break;
		// For request 6667, the picked image's URI arrives directly as the returned intent's data.
		case 6667:
			uri = intent.getData();
			Logger.info("Lew1", "uri:"+uri);
			if (uri != null) {
				jsInterface.setPicFromCommWebkit(uri);
			} 
			break;
		}

	}

	void runActivityTask(){
		shareHelper.setContent("下载电信营业厅，享优惠活动，便宜不止于“想”！");	
		shareHelper.setSiteUrl("http://download.example/xiazai");
		shareHelper.setSilent(true);
		shareHelper.prepareContent();
		shareHelper.share();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// 从其他activity返回时加载待打开的页面
		if (!StringUtils.isEmpty(urlHolder.url)){
			webView.loadUrl(urlHolder.url);
			urlHolder.url=null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		
	}

	@Override
	protected void onDestroy() {
		// Removes any pending delayed share task so it cannot run after the activity is destroyed.
		handler.removeCallbacks(shareRunnable);
		super.onDestroy();
	}

	protected void readIntentExtras() {
		// Extras read: "URL", "isShare" (default false), "ISTITLEBARVISIBLE" (default true) and
		// "TITLE".
		url = this.getIntent().getStringExtra("URL");
		shareEnabled = this.getIntent().getBooleanExtra("isShare", false);
		titleBarVisible = this.getIntent().getBooleanExtra("ISTITLEBARVISIBLE", true);

		title = this.getIntent().getStringExtra("TITLE");
	}

	protected void loadUrl() {
		webView.loadUrl(url);
		Logger.log("loadurl:" + url);
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is always consumed: it steps back in web history if possible, otherwise
            // it closes the activity.
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
            	closeRunnable.run();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	
	@Override
	public void onClick(View v) {
		if(v.getTag() instanceof Runnable) {
			((Runnable)v.getTag()).run();
		}

	}	
	
	private Runnable backRunnable = new Runnable() {
		  @Override
		  public void run() {
			  if(webView.canGoBack()) {
				  hideKeyboard();
				  webView.goBack();  
			  } else {
				  closeRunnable.run();
			  }
		  }
	};
	
	Runnable closeRunnable = new Runnable(){
		@Override
	  	public void run() {
			hideKeyboard();
			finish();
	  	}
	};

	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when an input method is active and some view currently has
		// focus.
		if(imm.isActive()){
			if(getCurrentFocus()!=null){
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
			}
			
		}
	}
	
	
	Handler handler = new Handler(); 
    Runnable shareRunnable=new ActivityTaskRunnable(this);
	
    public void onShare(View view) {
	    // The share task runs 200 ms after this call, while the page is asked straight away to run
	    // its onShare() script.
	    handler.postDelayed(shareRunnable, 200); 
		webView.loadUrl("javascript:onShare()");
	}
    
}
