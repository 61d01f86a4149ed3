/*
 * Shows a web page in a WebView under a title bar, using the title and URL passed in the launching
 * intent. onCreate reads the extras and finds the views. It turns on JavaScript, database and DOM
 * storage, attaches CommPhoneShopWebViewClient, which shows and hides progressView, and then loads
 * the URL. A phone number returned by a child activity under request code 0 is handed on to this
 * activity's caller. The back key steps back through the WebView history before it leaves the
 * activity.
 */
package com.ct.client.promotion.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.MyActivity;
import com.ct.client.common.util.StringUtils;
import com.ct.client.widget.TitleBar;

public class CommPhoneShopWebkitActivity extends MyActivity {
    private Button sureButton;
    private TitleBar titleBar;
    protected WebView webView;
    View progressView;
    protected String title;
    protected String url;
    protected String productId;

    /**
     * Read from the IS_FOR_4G and isNewSingleContact extras in onCreate, and false when the extra
     * is absent.
     */
    boolean isFor4G = false;
    boolean isNewSingleContact = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comm_webkit_phoneshop);
        isFor4G = getIntent().getBooleanExtra("IS_FOR_4G",false);
        isNewSingleContact = getIntent().getBooleanExtra("isNewSingleContact",false);

        // Must run before setTitle and loadPageUrl below, which use the title and url it reads.
        // Subclasses can override it to read other extras.
        readIntentExtras();
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        webView = (WebView) findViewById(R.id.webview);
        progressView = findViewById(R.id.ll_progress);
        titleBar.setTitle(title);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setScrollbarFadingEnabled(false);
        webView.setHorizontalFadingEdgeEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // progressView is assigned above because the client toggles it as soon as the first page
        // starts loading.
        webView.setWebViewClient(new CommPhoneShopWebViewClient(this));
        loadPageUrl();

        sureButton = (Button) findViewById(R.id.sure_btn);
        sureButton.setOnClickListener(new ShopWebkitClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the WebView only after the activity's own teardown has run.
        webView.destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String callNum = null;
        // Only request code 0 is handled. With RESULT_OK and data, the PHONE_NUM extra is passed
        // back to this activity's caller and the activity finishes. A cancelled result or an empty
        // number returns without calling super, while other request codes fall through to super.
        switch (requestCode){
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        callNum = data.getExtras().getString("PHONE_NUM");
                        Intent intent = new Intent();
                        intent.putExtra("PHONE_NUM",callNum);
                        setResult(Activity.RESULT_OK,intent);
                        finish();
                    }

                    if (StringUtils.isEmpty(callNum)) {
                        return;
                    }
                } else {
                    return;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void readIntentExtras() {
        title = getIntent().getStringExtra("TITLE");
        url = getIntent().getStringExtra("URL");
        productId = getIntent().getStringExtra("PRODUCT_ID");
    }

    protected void loadPageUrl() {
        Logger.info(logTag, "Url:" + url);
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves to the previous web page while the WebView has history, and otherwise the
        // activity's default key handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
