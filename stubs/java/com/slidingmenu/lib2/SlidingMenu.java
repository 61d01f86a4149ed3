// Stand-in for the SlidingMenu library (com.slidingmenu.lib2), not served as a jar.
package com.slidingmenu.lib2;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A menu view behind an activity's content. attachToActivity moves the activity's content (or its
 * whole window content) into this view; toggle() slides the content aside by the menu's width to
 * show the menu, or back to hide it. The menu is as wide as this view minus the behind offset.
 */
public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;

    /** Told after the menu has been shown. */
    public interface OnOpenedListener {
        void onOpened();
    }

    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int behindOffset;
    private float fadeDegree;
    private View menu;
    private final FrameLayout above;
    private boolean menuShowing;
    private OnOpenedListener openedListener;

    public SlidingMenu(Context context) {
        super(context);
        above = new FrameLayout(context);
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMode(int mode) {
        this.mode = mode;
        placeMenu();
    }

    public void setTouchModeAbove(int touchMode) {
        // Only stored: nothing here handles touch, so the menu never opens by dragging as it does
        // in the library, and only toggle, showMenu and showContent move it.
        this.touchModeAbove = touchMode;
    }

    public void setBehindOffset(int offset) {
        this.behindOffset = offset;
        placeMenu();
    }

    public void setFadeDegree(float degree) {
        // Only stored: no fade is drawn here, unlike the library, which dims the menu as it
        // slides.
        this.fadeDegree = degree;
    }

    public void setMenu(View view) {
        if (menu != null) {
            removeView(menu);
        }
        menu = view;
        menu.setVisibility(menuShowing ? VISIBLE : INVISIBLE);
        addView(menu, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        placeMenu();
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        this.openedListener = listener;
    }

    /** Moves the activity's content (SLIDING_CONTENT) or window content (SLIDING_WINDOW) above the menu. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup host = slideStyle == SLIDING_WINDOW
                ? (ViewGroup) activity.getWindow().getDecorView()
                : (ViewGroup) activity.findViewById(android.R.id.content);
        while (host.getChildCount() > 0) {
            View child = host.getChildAt(0);
            host.removeViewAt(0);
            above.addView(child);
        }
        host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void toggle() {
        if (menuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    public void showMenu() {
        menuShowing = true;
        if (menu != null) {
            menu.setVisibility(VISIBLE);
        }
        // Jumps straight to the open place, where the library scrolls the content there with an
        // animation.
        above.setTranslationX(mode == RIGHT ? -menuWidth() : menuWidth());
        if (openedListener != null) {
            openedListener.onOpened();
        }
    }

    public void showContent() {
        menuShowing = false;
        above.setTranslationX(0);
        if (menu != null) {
            menu.setVisibility(INVISIBLE);
        }
    }

    private int menuWidth() {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        return Math.max(0, width - behindOffset);
    }

    private void placeMenu() {
        if (menu == null) {
            return;
        }
        LayoutParams params = (LayoutParams) menu.getLayoutParams();
        params.width = menuWidth();
        params.gravity = (mode == RIGHT ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP;
        menu.setLayoutParams(params);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeMenu();
        if (menuShowing) {
            above.setTranslationX(mode == RIGHT ? -menuWidth() : menuWidth());
        }
    }
}
