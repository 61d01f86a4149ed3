/*
 * A title bar that inflates title_bar into itself and sets up a back button, an advance button and
 * a marquee title from MyCustomWidget attributes. Clicks go to TitleBarBackListener and
 * TitleBarMethodClickListener objects, created along with the fields and given this bar. The
 * advance listener is attached only when an advanceLabel attribute is present, and
 * setOnButtonClickListener can replace it. In edit mode nothing is inflated, so the view fields
 * stay null.
 */
package com.ct.client.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zentarel.client.R;

public class TitleBar extends RelativeLayout {
	Context context;
    private ImageView backButton;
    ImageView advanceButton;
	private AlwaysMarqueeTextView titleView;
    /**
     * Read from attributes; when it is null, the constructor leaves the advance button without a
     * click listener.
     */
    String advanceLabel;

    /**
     * These are created before the constructor body runs, so they exist even in edit mode.
     */
    public View.OnClickListener backClickListener = new TitleBarBackListener(this);
    public View.OnClickListener advanceClickListener = new TitleBarMethodClickListener(this);
	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		if (!isInEditMode()) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			inflater.inflate(R.layout.title_bar, this);
			backButton = (ImageView) findViewById(R.id.back_button);
            advanceButton = (ImageView) findViewById(R.id.advance_button);
            titleView = (AlwaysMarqueeTextView) findViewById(R.id.title);
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyCustomWidget);
			String t = ta.getString(R.styleable.MyCustomWidget_title);
			boolean showBackButton = ta.getBoolean(R.styleable.MyCustomWidget_showBackButton, false);
            boolean showAdvanceButton = ta.getBoolean(R.styleable.MyCustomWidget_showAdvanceButton, false);
            // -1 means no image attribute, so the image from the layout is kept.
            int backgroundDrawableId = ta.getResourceId(R.styleable.MyCustomWidget_advanceButtonImage, -1);
            Drawable bg = ta.getDrawable(R.styleable.MyCustomWidget_titleBackground);
            advanceLabel = ta.getString(R.styleable.MyCustomWidget_advanceLabel);
            ta.recycle();

            titleView.setText(t);
            titleView.requestFocus();

            // Hidden buttons use INVISIBLE, so they keep their space in the layout.
            backButton.setVisibility(showBackButton ? View.VISIBLE : View.INVISIBLE);
            advanceButton.setVisibility(showAdvanceButton ? View.VISIBLE : View.INVISIBLE);
            backButton.setOnClickListener(backClickListener);
            if(backgroundDrawableId != -1){
                advanceButton.setImageResource(backgroundDrawableId);
            }
            if(advanceLabel != null){
                advanceButton.setOnClickListener(advanceClickListener);
            }
            // Without a titleBackground attribute, the top_bg drawable is used.
            if(bg != null){
                setBackgroundDrawable(bg);
            }else{
                setBackgroundResource(R.drawable.top_bg);
            }
		}
	}

	public void setTitle(final String title) {
		titleView.setText(title);
	}

    public String getTitle(){
    	// Reads the text back from the view, so it reflects both the attribute and later setTitle
    	// calls.
    	return titleView.getText().toString();
    }
	
	/** Sets the click listener of the advance button. */
	public void setOnButtonClickListener(View.OnClickListener listener) {
		// Replaces whatever listener the constructor set, whether or not advanceLabel was given,
		// and leaves the button's visibility unchanged.
		advanceButton.setOnClickListener(listener);
	}

	public void setBackVisible(boolean visible){
		// Uses INVISIBLE rather than GONE, so hiding the button keeps its space.
		backButton.setVisibility(visible?View.VISIBLE:View.INVISIBLE);
	}
}
