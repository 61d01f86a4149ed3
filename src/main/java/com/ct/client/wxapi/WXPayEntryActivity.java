/*
 * Passes each intent it receives, at creation and on every new intent, to an a_2 obtained from
 * c_2.a, with itself as the b_2 callback. When a response of type 5 arrives, it stores that
 * response in PayConfirmActivity.payResult and finishes; other types leave the activity open.
 */
package com.ct.client.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ct.client.recharge.PayConfirmActivity;
import com.e.a.b.g.a_2;
import com.e.a.b.g.b_2;
import com.e.a.b.g.c_2;

public class WXPayEntryActivity extends Activity implements b_2{
    
	private a_2 api;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        api = c_2.a(this, "YOUR_WECHAT_APP_ID");
        api.a(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent in step with the intent that is handed on below.
		setIntent(intent);
        api.a(intent, this);
	}

	@Override
	public void a(com.e.a.b.d.a_2 req) {
	}

	@Override
	public void a(com.e.a.b.d.b_2 resp) {
		
		Log.d("MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinish, errCode = " + resp.a);
		
		// 5: pay response
		if (resp.a() == 5) {
			PayConfirmActivity.payResult = resp;
			
			finish();
		}
	}
}
