/*
 * Shows up to three area labels above a seek bar, maps bar positions to area indexes and tells a
 * listener when the selection changes. setAreas must run first: it stores the list, derives the
 * step size from the bar's maximum and resets the remembered position. A drag ends in
 * onStopTrackingTouch, which rounds the progress to the nearest step. startAutoPlay starts an
 * AreaSelectThread whose messages reach selectProgress through handler.
 */
package com.ct.client.homepage.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.widget.model.RecordInfo;

import java.util.ArrayList;
import java.util.List;

public class HorizontalAreaSelectView extends RelativeLayout implements OnSeekBarChangeListener {
	
	public interface OnAreaSelectListener {
		
		public void onAreaSelected(RecordInfo info, boolean isLeftToRight, boolean isAuto);
	}
	
	private Context context;
	private LayoutInflater inflater;
	private LinearLayout contentLayout;
	private SeekBar seekBar;
	private TextView leftText;
	private TextView centreText;
	private TextView rightText;
	private View line1;
	private View line2;
	
	private OnAreaSelectListener listener;
	private List<TextView> textViews;
	List<RecordInfo> areas;
	
	/**
	 * Created with the view, so its messages run on the thread that built the view, not on
	 * AreaSelectThread.
	 */
	Handler handler = new AreaSelectHandler(this);

	private int maxProgress;
	private int stepSize;
	/**
	 * -1 means nothing selected yet, so the first selection, even at index 0, counts as a change.
	 */
	private int currentProgress = -1;
	
	public HorizontalAreaSelectView(Context context) {
		super(context);
		init(context);
	}

	public HorizontalAreaSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public HorizontalAreaSelectView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context ctx) {

		this.context = ctx;
		this.inflater = LayoutInflater.from(ctx);
		
		this.inflater.inflate(R.layout.view_horizontal_area_select, this);
		findViews();
		maxProgress = seekBar.getMax();
		seekBar.setOnSeekBarChangeListener(this);
		
		setItemWidths();
		collectTextViews();
	}
	
	private void setItemWidths() {
		int width = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.bg_area_select).getWidth();
		
		LinearLayout.LayoutParams lpLeft = (LinearLayout.LayoutParams) leftText.getLayoutParams();
		LinearLayout.LayoutParams lpCentre = (LinearLayout.LayoutParams) centreText.getLayoutParams();
		LinearLayout.LayoutParams lpRight = (LinearLayout.LayoutParams) rightText.getLayoutParams();
		lpLeft.width = width;
		lpCentre.width = width;
		lpRight.width = width;
		leftText.setLayoutParams(lpLeft);
		centreText.setLayoutParams(lpCentre);
		rightText.setLayoutParams(lpRight);
	}
	
	private void collectTextViews() {
		if (this.textViews == null) {
			this.textViews = new ArrayList<TextView>();
		}
		this.textViews.clear();
		this.textViews.add(leftText);
		this.textViews.add(centreText);
		this.textViews.add(rightText);
	}

	private void findViews() {
		contentLayout = (LinearLayout) findViewById(R.id.layoutAreaContent);
		seekBar = (SeekBar) findViewById(R.id.seekBar);
		leftText = (TextView) findViewById(R.id.textContentLeft);
		centreText = (TextView) findViewById(R.id.textContentCentre);
		rightText = (TextView) findViewById(R.id.textContentRight);
		line1 = findViewById(R.id.viewLine1);
		line2 = findViewById(R.id.viewLine2);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
		// determine item by progress
		int index = Math.round((float) seekBar.getProgress() / stepSize);
		
		// The index is the rounded quotient: with step 50, progress 74 gives 1.48, which rounds to
		// 1, and 76 gives 1.52, which rounds to 2.
		selectProgress(index, false);
	}
	
	final void selectProgress(int index, boolean isAuto) {
		
		// Index 2 with step 50 gives 100. The bar is set even when the value is unchanged, which
		// snaps a drag back onto a step.
		int progress = index * stepSize;
		
		seekBar.setProgress(progress);
		if (currentProgress != progress) {
			// update: selected states of the 3 areas
			updateSelectedStates(index);
			// notify: selected listener
			notifyListener(index, currentProgress < progress, isAuto);
			// Stored only after notifyListener, so the direction flag compares against the
			// previous progress; the first selection compares against -1 and reports
			// left-to-right.
			currentProgress = progress;
			
			invalidate();
		}
	}

	public void setAreas(List<RecordInfo> areas) {
		
		if (null == areas || areas.size() == 0) {
			return;
		}
		
		this.areas = areas;
		computeStepSize();
		updateTexts();
		invalidate();
	}
	
	public void setSeekEnabled(boolean enabled) {
		
		if (null != seekBar) {
			seekBar.setEnabled(enabled);
			invalidate();
		}
	}
	
	private void selectIndexIfValid(int index) {
		if (null != areas && index <= areas.size()) {
			selectProgress(index, true);
		}
	}
	
	public void selectById(int id) {
		
		int index = 0;
		
		if (null != areas) {
			for (index = 0; index < areas.size(); ++index) {
				if (areas.get(index).getId() == id) {
					this.selectIndexIfValid(index);
					return;
				}
			}
		}

		// With no match the loop leaves index equal to the list size, so the last area is picked;
		// with no areas the call does nothing.
		this.selectIndexIfValid(index - 1);
	}

	public void setOnAreaSelectListener(OnAreaSelectListener listener) {
		this.listener = listener;
	}

	private void computeStepSize() {
		currentProgress = -1;
		// Spreads the areas evenly over the bar. A single area gets the whole bar as its step. With
		// max 100, two areas give a step of 100 and three give 50.
		stepSize = maxProgress / Math.max(1, areas.size() - 1) ;
	}

	private void updateTexts() {
		if (null == areas || areas.size() == 0) {
			return;
		}
		
		// Two areas show only the left and centre labels; any other count shows all three.
		if( areas.size() == 2)
		{
			rightText.setVisibility(GONE);
			line2.setVisibility(GONE);
		}else{
			rightText.setVisibility(VISIBLE);
			line2.setVisibility(VISIBLE);
		}
		
		// Areas past the third get no label; with one area the other labels keep their old text.
		for (int index = 0; index < areas.size() && index < textViews.size(); ++index) {
			textViews.get(index).setText(areas.get(index).getLabel());
		}
	}

	private void updateSelectedStates(int index) {
		
		centreText.setSelected(false);
		leftText.setSelected(false);
		rightText.setSelected(false);
		
		switch (index) {
			case 0:
				leftText.setSelected(true);
				break;
				
			case 1:
				centreText.setSelected(true);
				break;
				
			case 2:
				rightText.setSelected(true);
				break;
		}
	}

	private void notifyListener(int index, boolean isLeftToRight, boolean isAuto) {
		
		if (null != areas && index < areas.size() && null != listener) {
			listener.onAreaSelected(areas.get(index), isLeftToRight, isAuto);
		}
	}
	
	public void startAutoPlay() {
		
		// reset
		selectProgress(0, true);
		
		new AreaSelectThread(this).start();
	}
}
