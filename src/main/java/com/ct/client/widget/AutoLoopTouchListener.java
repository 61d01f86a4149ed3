package com.ct.client.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * A {@link android.view.View.OnTouchListener} that pauses auto-looping while the pager is touched and
 * resumes it on release.
 */
class AutoLoopTouchListener implements View.OnTouchListener {

    /**
     * A reference to the {@link AutoLoopViewPager} that contains the views.
     */
    final AutoLoopViewPager pager;

    /**
     * Creates a new {@link AutoLoopTouchListener} object.
     * @param pager
     *     A reference to the {@link AutoLoopViewPager} that contains the views.
     */
    AutoLoopTouchListener(final AutoLoopViewPager pager) {
        this.pager = pager;
    }

    /** {@inheritDoc} */
    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        // DOWN pauses the loop; UP and a cancelled gesture resume it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pager.pauseAutoLoop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pager.resumeAutoLoop();
                break;
            default:
                break;
        }
        // Returning false lets the pager still receive the touch for swiping.
        return false;
    }

}
