/*
 * Hosts a share action. onCreate starts a ShareRunnable on a new thread and shows a waiting toast,
 * and the activity finishes itself the second time its window gains focus.
 */
package com.ct.client.kefu.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

public class ShareHelpActivity extends Activity {

	Context appContext;
    
    private int resumeCount = 0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = this;
		
		new Thread(new ShareRunnable(this)).start();
        
		Toast.makeText(appContext, "正在分享，请稍等！", Toast.LENGTH_LONG).show();
	}
	
	
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The first gain is the window appearing. A later gain means focus came back after
            // being lost, so the activity closes.
            resumeCount++;
            if (resumeCount > 1)
                closeIfNotFinishing();
        }
    }

    /**
     * If activity not already finished close it.
     */
    public void closeIfNotFinishing() {
        if (!isFinishing()) {
            this.finish();
        }
    }

}
