/*
 * Inflates ad_text_layout into itself when hosted by an Activity. It then asks StatusBarUtil to
 * color the text area white and to style the share button. With any other context nothing is
 * inflated and every child field stays null.
 */
package com.ct.client.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ct.client.R;
import com.ct.client.util.StatusBarUtil;

public class AdTextLayout extends RelativeLayout {
    private Activity activity;
    private LinearLayout bottomLayout;
    private LinearLayout textLayout;
    private ImageButton shareButton;

    public AdTextLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews();
    }

    public AdTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    private void setupViews() {
        // Inflating needs an Activity for the LayoutInflater and for StatusBarUtil. Other
        // contexts, such as those of a layout preview, skip all setup.
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
            LayoutInflater inflater = LayoutInflater.from(activity);
            inflater.inflate(R.layout.ad_text_layout, this);
            bottomLayout = (LinearLayout) findViewById(R.id.linearbotom);
            textLayout = (LinearLayout) findViewById(R.id.text_layout);
            // The colour is parsed from a hex string, so this passes opaque white as an ARGB int.
            StatusBarUtil.applyColor(activity, textLayout,
                    Color.parseColor("#ffffff"));
            shareButton = (ImageButton) findViewById(R.id.share);
            StatusBarUtil.applyStyle(activity, shareButton);
        }
    }
}
