/*
 * Shows a progress dialog with its own layout, a frame-animated image and a message. The message
 * is kept in a field, so setMessage may be called before onCreate; onCreate then applies it once
 * the text view exists, and later calls update the view directly. The animation starts whenever
 * window focus changes.
 */
package com.ct.client.xiaohao.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.util.DensityUtil;

public class LoadingDialog extends ProgressDialog {
	
	private ImageView loadingImage;
	
	private TextView messageView;
	
	private CharSequence message = "查询数据";
	
	public LoadingDialog(Context context) {
		super(context, R.style.mydialog_style_transparent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.progress_dlg);
		View v = findViewById(R.id.waitingdialog);
		v.setBackgroundResource(R.drawable.shape_toast_nor);
		v.setMinimumHeight(DensityUtil.dip2px(getContext(), 90));
		v.setMinimumWidth(DensityUtil.dip2px(getContext(), 160));
		// Neither the back key nor taps outside dismiss it, so the caller has to dismiss it.
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		loadingImage = (ImageView) findViewById(R.id.loadingImageView);
		messageView = (TextView) findViewById(R.id.id_tv_loadingmsg);
		messageView.setText(message);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Requires the loadingImageView background to be an AnimationDrawable; start is called on
		// both gaining and losing focus.
		AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getBackground();
		animationDrawable.start();
	}
	
	@Override
	public void setMessage(CharSequence message) {
		super.setMessage(message);
		this.message = message;
		if (messageView != null) {
			messageView.setText(message);
		}
	}
}
