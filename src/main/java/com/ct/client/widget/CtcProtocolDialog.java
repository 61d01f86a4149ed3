/*
 * Shows the protocol text, parsed from HTML, inside a scroll view sized by setSize, with one
 * button that closes the dialog. setSize must be called before the first show, because onCreate
 * reads the width and height only once, when it builds the views.
 */
package com.ct.client.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ct.client.R;

public class CtcProtocolDialog extends Dialog implements android.view.View.OnClickListener {
	private int width;
	private int height;
	private Context context;
	
	public CtcProtocolDialog(Context context, int theme) {
		super(context, theme);
		
		this.context = context;
	}
	
	/**
	 * The values go straight into LinearLayout.LayoutParams, so they are pixel sizes or layout
	 * constants. If this is never called, both stay 0 and the scroll view gets no room.
	 */
	public void setSize(int w, int h) {
		width = w;
		height = h;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_ctc_protocol);
		ScrollView scrollView = (ScrollView) findViewById(R.id.sv_protocol);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
		scrollView.setLayoutParams(params);
		Button confirmBtn = (Button) findViewById(R.id.btn_confirm);
		confirmBtn.setOnClickListener(this);
		TextView protocolText = (TextView) findViewById(R.id.tv_protocol_content);
		// The string resource is turned into plain text and then parsed by Html.fromHtml, so its
		// tags decide the formatting.
		String htmlText = context.getText(R.string.protocol_content).toString();
		protocolText.setText(Html.fromHtml(htmlText));
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
