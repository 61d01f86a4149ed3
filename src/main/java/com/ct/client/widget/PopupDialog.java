package com.ct.client.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zentarel.client.R;

/**
 * A dialog that appears over the content area of the current screen with a pop-up animation.
 */
public class PopupDialog extends Dialog {

    /**
     * Scroll view that shows the information in the dialog box.
     */
    private ScrollView scrollView;

    /**
     * Body layout that contains the entries.
     */
    private LinearLayout bodyLayout;

    /**
     * The "window" object that is being modified
     */
    private Window window = null;

    // Construction and initialization.

    /**
     * Creates a new {@link PopupDialog} object.
     * @param context
     *     The application context.
     */
    public PopupDialog(final Context context) {
        super(context, R.style.mydialog_style);
        setContentView(R.layout.dialog_popup_base);
        // setPosition also caches the window and enables animation. It must run before
        // disableAnimation or enableAnimation, which use that field.
        setPosition(0, 0);

        // Touching outside closes the dialog, as the close button does.
        this.setCanceledOnTouchOutside(true);

        // Set the close button listener.

        this.findViewById(R.id.close).setOnClickListener(new PopupDialogCloseListener(this));
        // These views must exist in the dialog_popup_base layout, or later calls fail.
        scrollView = (ScrollView) findViewById(R.id.dialog_sv);
        bodyLayout = (LinearLayout) findViewById(R.id.body);
    }

    // Add a view to the body of the dialog pop-up.

    /**
     * Adds a view to the body of the dialog.
     * @param view
     *     The view to add to the dialog.
     */
    public void addBodyView(final View view) {
        // Each added view fills the body and is centred, and views are appended in call order.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        bodyLayout.addView(view, params);
    }

    // Disable animations.

    /**
     * Disables the animations for the dialog pop-up.
     */
    public void disableAnimation() {
        // This relies on the window field cached by setPosition in the constructor.
        window.setWindowAnimations(R.style.PopupAnimationNull);
    }

    // Enable animations.

    /**
     * Enables the animations for the dialog pop-up.
     */
    public void enableAnimation() {
        window.setWindowAnimations(R.style.PopupAnimation);
    }

    // Set the position where the dialog should pop up.

    /**
     * Sets the position of the dialog pop-up.
     * @param x
     *     The x-position of the dialog.
     * @param y
     *     The y-position of the dialog.
     */
    public void setPosition(final int x, final int y) {
        // The window is cached here and reused by the animation toggles.
        window = getWindow();
        // Every call to setPosition turns animation back on, even after disableAnimation.
        enableAnimation();
        final WindowManager.LayoutParams params = window.getAttributes();
        params.x = x;
        params.y = y;
        // Full width, as the content area it appears over (the close key's word alone would not widen it).
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // With top gravity, y is an offset from the top of the screen.
        params.gravity = Gravity.TOP;
        window.setAttributes(params);
    }

}
