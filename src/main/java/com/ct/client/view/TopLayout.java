/*
 * A title bar inflated from top_layout when hosted by an Activity. It wires the return and home
 * buttons to BackClickListener and HomeClickListener, which each receive this layout.
 * setHeaderBackground and setTitle check for null, so they do nothing when inflation was skipped
 * for a non-Activity context.
 */
package com.ct.client.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.ct.client.R;

//顶部导航栏
public class TopLayout extends RelativeLayout {

	private ImageButton returnButton;
	private ImageButton homeButton;
	private RelativeLayout headLayout;
	private ScrollForeverTextView titleText;
	Activity activity;

	public TopLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupViews();
	}

	public TopLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupViews();
	}

	private void setupViews() {
		// Only an Activity context is inflated. Otherwise every child field stays null and the
		// setters below do nothing.
		if (getContext() instanceof Activity) {
			activity = (Activity) getContext();
			LayoutInflater inflater = LayoutInflater.from(activity);
			inflater.inflate(R.layout.top_layout, this);

			headLayout = (RelativeLayout) findViewById(R.id.listinfohead);
			// The layout's title_bar_name view must be a ScrollForeverTextView, or this cast
			// fails.
			titleText = (ScrollForeverTextView) findViewById(R.id.title_bar_name);
			returnButton = (ImageButton) findViewById(R.id.return_button);
			// The listener gets this layout rather than the activity, and the activity field is
			// assigned before this line.
			returnButton.setOnClickListener(new BackClickListener(this));

			homeButton = (ImageButton) findViewById(R.id.home_button);
			homeButton.setOnClickListener(new HomeClickListener(this));
		}
	}

	/**
	 * res is a drawable or colour resource id passed to setBackgroundResource.
	 */
	public final void setHeaderBackground(int res) {
		if (headLayout != null) {
			headLayout.setBackgroundResource(res);
		}
	}

	public final void setTitle(String title) {
		if (titleText != null) {
			titleText.setText(title);
		}
	}

}
