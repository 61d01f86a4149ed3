/*
 * Full-screen overlay that shows the drawable passed in the RES_ID extra and closes when its
 * layout is tapped. Without that extra, it finishes at once in onCreate.
 */
package com.ct.client;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ct.client.common.Logger;
import com.ct.client.common.MyActivity;

public class CommMaskActivity extends MyActivity {

	private int resId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comm_mask);
		// -1 marks an absent extra, so the caller must pass a real resource id.
		resId = getIntent().getIntExtra("RES_ID", -1);
		if (resId == -1) {
			finish();
			return;
		}
		// Any Exception or out-of-memory error while setting the background is logged and closes the screen.
		try {
			ImageView ivMaskPic = (ImageView) findViewById(R.id.iv_mask_pic);
			ivMaskPic.setBackgroundResource(resId);
		} catch (Exception e) {
			Logger.e(logTag, "内存不足~");
			e.printStackTrace();
			finish();
		} catch (OutOfMemoryError e) {
			Logger.e(logTag, "内存不足~");
			e.printStackTrace();
			finish();
		}

	}

	public void onWholeLayoutClick(View view) {
		finish();
	}
}
