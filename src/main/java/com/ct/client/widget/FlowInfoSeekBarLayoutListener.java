package com.ct.client.widget;

import android.view.ViewTreeObserver;

/**
 * A {@link android.view.ViewTreeObserver.OnGlobalLayoutListener} that updates the progress of a {@link
 * FlowInfoSeekBar} widget once its bar view has been laid out.
 */
class FlowInfoSeekBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * A reference to the {@link FlowInfoSeekBar} that contains the bar view.
     */
    final FlowInfoSeekBar seekBar;

    /**
     * Progress of the seek bar.
     */
    final double progress;

    /**
     * Creates a new {@link FlowInfoSeekBarLayoutListener} object.
     * @param seekBar
     *     The {@link FlowInfoSeekBar} that contains the bar view.
     * @param progress
     *     Progress of the seek bar.
     */
    FlowInfoSeekBarLayoutListener(final FlowInfoSeekBar seekBar, final double progress) {
        this.seekBar = seekBar;
        this.progress = progress;
    }

    /** {@inheritDoc} */
    @Override
    public void onGlobalLayout() {
        // The listener removes itself first, so it runs on only one of the repeated layout passes.
        seekBar.barView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Progress is applied after layout, when the bar view's size is known.
        FlowInfoSeekBar.updateProgress(seekBar, progress);
    }

}
