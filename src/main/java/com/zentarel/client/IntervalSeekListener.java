/*
 * Turns SeekBar progress into an interval one larger than the progress. It shows that interval
 * live in timeView while the user drags, then saves it under "interval" when the drag ends and
 * reloads it into memoryActivity.interval.
 */
package com.zentarel.client;

import android.widget.SeekBar;

class IntervalSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MemoryMonitorActivity memoryActivity;

    IntervalSeekListener(MemoryMonitorActivity memoryActivity) {
        this.memoryActivity = memoryActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0 shows 1, so the displayed interval is never zero.
        int setp = progress + 1;
        memoryActivity.timeView.setText(Integer.toString(setp));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int interval = seekBar.getProgress() + 1;
        memoryActivity.prefs.edit().putInt("interval", interval).commit();
        // Read back right after commit(); the default 5 applies only if the key is missing.
        memoryActivity.interval = memoryActivity.prefs.getInt("interval", 5);
    }
}
