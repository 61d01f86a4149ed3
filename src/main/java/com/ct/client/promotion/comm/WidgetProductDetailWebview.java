/*
 * Shows product detail pages under a row of title tabs that share one WebView. Callers clear
 * items, add each with addItem, then call showItems, which labels as many tabs as there are items,
 * at most four, and selects the first. Selecting a tab highlights it and loads its HTML with the
 * base URL, or the URL alone when no HTML is given.
 */
package com.ct.client.promotion.comm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to four title tabs, each showing its item's content in a shared WebView.
 */
public class WidgetProductDetailWebview extends FrameLayout {

	private WebView webView;
	int[] tabIds = new int[] { R.id.tv_title1, R.id.tv_title2,
			R.id.tv_title3, R.id.tv_title4 };
	private List<DetailItem> items = new ArrayList<DetailItem>();
	private TextView[] tabViews;
	/**
	 * -1 means no tab is selected, so the first selectTab(0) after clearItems is never skipped as
	 * a repeat.
	 */
	private int selectedIndex = -1;


	Context context;


	public WidgetProductDetailWebview(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.widget_product_detailwebviews, this);
		initTabs();
	}

	public void clearItems() {
		items.clear();
		selectedIndex = -1;
	}

	public void addItem(String title, String url, String html, String mimeType,
			String encoding) {
		DetailItem item = new DetailItem();
		item.title = title;
		item.baseUrl = url;
		item.html = html;
		item.encoding = encoding;
		item.mimeType = mimeType;
		items.add(item);
	}

	public void showItems() {
		// Takes the smaller of the item and tab counts: six items fill all four tabs, and two
		// items show tabs one and two; tabs beyond that keep whatever visibility they had.
		int maxSize = items.size() > tabViews.length ? tabViews.length : items
				.size();
		for (int i = 0; i < maxSize; i++) {
			tabViews[i].setVisibility(VISIBLE);
			tabViews[i].setText(items.get(i).title);
		}

		selectTab(0);
	}

	public class DetailItem {
		String title;
		String baseUrl;
		String html;
		String mimeType;
		String encoding;
		boolean loaded = false;
	}

	private void initTabs() {
		tabViews = new TextView[tabIds.length];
		for (int i = 0; i < tabIds.length; i++) {
			TextView tv = (TextView) findViewById(tabIds[i]);
			tv.setOnClickListener(tabClickListener);
			tabViews[i] = tv;
		}

		initWebView();
	}

	/**
	 * Does nothing when there are no items or when index is already selected, and index must be a
	 * valid position in both items and tabViews. Only an item whose loaded flag is false is
	 * loaded; with both HTML and URL empty, the WebView keeps its previous page.
	 */
	final void selectTab(int index) {
		if (items == null || items.size() < 1) {
			return;
		}

		if (selectedIndex != index) {
			selectedIndex = index;

			for (TextView tab : tabViews) {
				tab.setBackgroundResource(R.drawable.bg_detailitemtitle);
			}
			tabViews[selectedIndex]
					.setBackgroundResource(R.drawable.bg_detailitemtitle_selected);

			if(!items.get(index).loaded ){
                if(!StringUtils.isEmpty(items.get(selectedIndex).html)){
    				webView.loadDataWithBaseURL(items.get(selectedIndex).baseUrl,
    						items.get(selectedIndex).html,
    						items.get(selectedIndex).mimeType, items
    								.get(selectedIndex).encoding, null);
    			} else if(!StringUtils.isEmpty(items.get(selectedIndex).baseUrl)){
    				webView.loadUrl(items.get(selectedIndex).baseUrl);
    			}
			}

		}

	}

	/**
	 * Field initializers run before the constructor body, so initTabs finds this listener set.
	 */
	private OnClickListener tabClickListener = new TabClickListener(this);



	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		webView = (WebView) findViewById(R.id.webview_detail);
		webView.setEnabled(true);
		webView.setVerticalScrollBarEnabled(false);
		// 支持页面中的脚本执行
		webView.getSettings().setJavaScriptEnabled(true);

		// GBK is used for pages that do not declare their own encoding.
		webView.getSettings().setDefaultTextEncodingName("GBK");

		webView.requestFocus();


		webView.getSettings().setLoadsImagesAutomatically(true);

		webView.setWebChromeClient(new ProductWebViewHelper(this, context));
		webView.setWebViewClient(new ProductDetailWebViewClient(this));
	}

	public class DetailChromeClient extends WebChromeClient {
		Context context;

		public DetailChromeClient(Context context) {
			this.context = context;
		}

		@Override
		public void onShowCustomView(View view,
				WebChromeClient.CustomViewCallback customViewCallback) {
			super.onShowCustomView(view, customViewCallback);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {

			super.onProgressChanged(view, newProgress);
		}
	}



}
