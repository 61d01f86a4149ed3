/*
 * Shows a web page in a WebView under a title bar, with a confirm button below it. The title, URL
 * and product id come from the launch intent. Subclasses can override readIntentExtras and
 * loadPage to change where the page comes from. A phone number returned under request code 0 is
 * passed back to this activity's caller. The back key steps through web history before the default
 * handling applies.
 */
package com.ct.client.phoneshop;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.ct.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.MyActivity;
import com.ct.client.common.Toolkits;
import com.ct.client.widget.TitleBar;

public class CommPhoneShopWebkitActivity extends MyActivity {
    protected String title;
    protected String url;
    protected String productId;
    protected WebView webView;
    private Button sureButton;
    private TitleBar titleBar;
    View progressLayout;
    boolean is4G = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comm_webkit_phoneshop);
        is4G = getIntent().getBooleanExtra("IS_FOR_4G", false);
        // This must run before the title is set and the page is loaded, since both read the fields
        // it fills.
        readIntentExtras();
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        webView = (WebView) findViewById(R.id.webview);
        progressLayout = findViewById(R.id.ll_progress);
        titleBar.setTitle(title);
        WebSettings webSettings = webView.getSettings();
        // Turns on script, database and DOM storage so that pages depending on them can run in the
        // view.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setScrollbarFadingEnabled(false);
        webView.setHorizontalFadingEdgeEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new ProgressWebViewClient(this));
        loadPage();
        sureButton = (Button) findViewById(R.id.sure_btn);
        sureButton.setOnClickListener(new PhoneNumClickListener(this));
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
        // Releases the WebView's resources once the activity is being destroyed.
        webView.destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0: {
                String phoneNum = null;
                if (resultCode == RESULT_OK) {

                    // A successful result with data forwards PHONE_NUM to this activity's caller
                    // and finishes.
                    if (data != null)  {
                        Bundle extras = data.getExtras();
                        phoneNum = extras.getString("PHONE_NUM");
                        Intent intent = new Intent();
                        intent.putExtra("PHONE_NUM", phoneNum);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    // An empty or missing number, including the case where data is null, returns
                    // without calling super. A non-empty number breaks out to
                    // super.onActivityResult.
                    if (Toolkits.isEmptyString(phoneNum)) {
                        return;
                    }
                    break;

                } else {
                    // Results other than RESULT_OK for code 0 are dropped without reaching super.
                    return;
                }
            }
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void readIntentExtras() {
        title = getIntent().getStringExtra("TITLE");
        url = getIntent().getStringExtra("URL");
        productId = getIntent().getStringExtra("PRODUCT_ID");
    }

    protected void loadPage() {
        Logger.log(this.logTag, "Url:" + url);
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isOverrided;
        // While the WebView has history, back moves one page back and the event counts as handled;
        // otherwise the default key handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView != null) && (webView.canGoBack())) {
            webView.goBack();
            isOverrided = true;
        } else {
            isOverrided = super.onKeyDown(keyCode, event);
        }

        return isOverrided;
    }
}
