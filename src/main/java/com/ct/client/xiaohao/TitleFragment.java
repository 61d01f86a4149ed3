/*
 * Title bar fragment that inflates a bar layout, uses the app name when no title was given, and
 * shows or hides its back button from the backVisible flag. Callers set title and backVisible
 * before the view exists. Afterwards the title and back button change through the overridden
 * setters, which need onViewCreated to have run because they use views found there.
 */
package com.ct.client.xiaohao;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.widget.AlwaysMarqueeTextView;

public class TitleFragment extends BasePromotionFragment {
	
	public String title;
	/**
	 * Read only once, in onViewCreated, so changing it later has no effect; use showBackButton or
	 * hideBackButton then.
	 */
	public boolean backVisible = false;
	public ImageView advanceButton;
	public TextView rightText;
	private AlwaysMarqueeTextView titleView;
	public ImageView backButton;
	
	public TitleFragment(String title) {
		this.title = title;
	}
	
	public TitleFragment() {
		
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
		// init layout
        View view = inflater.inflate(R.layout.title_bar_new1, container, false);
        
        return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
    	
		titleView = (AlwaysMarqueeTextView)findViewOf(view, R.id.title);
		backButton = (ImageView)findViewOf(view, R.id.back_button);
		backButton.setOnClickListener(new BackClickListener(this));
        
        if(TextUtils.isEmpty(title)) {
        	title = getString(R.string.app_main_name);
        }
        titleView.setText(title);
        if (backVisible) {
        	showBackButton();
        } else {
        	hideBackButton();
        }
        
        advanceButton = (ImageView)findViewOf(view, R.id.advance_button);
        rightText = (TextView)findViewOf(view, R.id.rightText);
		
	}
	
	@Override
	public void setTitle2(CharSequence title) {
		titleView.setText(title);
	}

	@Override
	public void setTitleRes(int titleRes) {
		titleView.setText(titleRes);
	}

	public String getTitle() {
		// Returns an empty string rather than null when the view holds no text.
		return titleView.getText()!=null? titleView.getText().toString() : "";
	}

	@Override
	public void showBackButton() {
		backButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideBackButton() {
		// INVISIBLE keeps the button's space, so the title does not shift.
		backButton.setVisibility(View.INVISIBLE);
	}
}
