/*
 * Inflates ver_favorable_layout into itself when hosted by an Activity, then asks StatusBarUtil to
 * style the ViewFlipper and the share button. With any other context nothing is inflated and every
 * child field stays null.
 */
package com.ct.client.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.ct.client.R;
import com.ct.client.util.StatusBarUtil;

public class VerFavorableLayout extends RelativeLayout {
    private Activity activity;
    private LinearLayout bottomLayout;
    private ViewFlipper flipper;
    private ImageButton shareButton;

    public VerFavorableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews();
    }

    public VerFavorableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    private void setupViews() {
        // StatusBarUtil is given the activity, so setup runs only when the context really is one.
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
            LayoutInflater inflater = LayoutInflater.from(activity);
            inflater.inflate(R.layout.ver_favorable_layout, this);
            bottomLayout = (LinearLayout) findViewById(R.id.linearbotom);
            flipper = (ViewFlipper) findViewById(R.id.flipper);

            // The flipper is styled before the share button is looked up. Both calls need the
            // inflated views, so they must follow inflate.
            StatusBarUtil.applyStyle(activity, flipper);

            shareButton = (ImageButton) findViewById(R.id.share);
            StatusBarUtil.applyStyle(activity, shareButton);
        }
    }
}
