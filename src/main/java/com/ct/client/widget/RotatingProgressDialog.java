/*
 * Progress dialog with a custom layout holding a message, a spinning image and a close icon. The
 * message is stored so onCreate can apply it, and it is also written straight to the view once the
 * view exists. The close icon runs the callback and then dismisses the dialog. The spin animation
 * is loaded in onCreate and started on every show.
 */
package com.ct.client.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.Logger;

/**
 * 中间是旋转图标的ProgressDialog，默认背景是透明的
 */
public class RotatingProgressDialog extends ProgressDialog {
	private String message;
	private Context context;
	private TextView messageView;
	private ImageView closeView;
	private ImageView rotateView;
	private Animation rotateAnimation;
	// 关闭事件回调
	DismissCallback callback;

	public RotatingProgressDialog(Context context) {
		// The one-argument constructor uses the transparent style.
		super(context, R.style.mydialog_style_transparent);
		setContext(context);
	}

	public RotatingProgressDialog(Context context, int theme) {
		super(context, theme);
		setContext(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.error("MyProgressDialogE", "onCreate");
		setContentView(R.layout.my_progressdialog_e);
		
		messageView = (TextView) findViewById(R.id.tv_content);
		rotateView = (ImageView) findViewById(R.id.img_rotate);
		closeView = (ImageView) findViewById(R.id.img_close);

		if (message != null)
			messageView.setText(message);
		closeView.setOnClickListener(new RotatingCloseClickListener(this));
		
		// A linear interpolator keeps the spin at a constant speed.
		rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate);
		LinearInterpolator lin = new LinearInterpolator();
		rotateAnimation.setInterpolator(lin);
	}
	
	@Override
	public void show() {
		// On the first show, super.show() runs onCreate, which creates the image view and the
		// animation, so it must come before startAnimation.
		super.show();
		rotateView.startAnimation(rotateAnimation);
	}

	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	public void setMessage(CharSequence message) {
		super.setMessage(message);
		// The message is stored as plain text.
		this.message = message == null ? null : message.toString();
		if (messageView != null)
			messageView.setText(message);
	}
}
