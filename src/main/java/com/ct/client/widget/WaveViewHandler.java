package com.ct.client.widget;

import android.os.Handler;
import android.os.Message;

/**
 * A {@link Handler} that advances the wave of a {@link WaveView} by one step on each message.
 */
class WaveViewHandler extends Handler {

    /**
     * A reference to the {@link WaveView} that draws the wave.
     */
    final WaveView waveView;

    /**
     * Creates a new {@link WaveViewHandler} object.
     * @param waveView
     *     A reference to the {@link WaveView} that draws the wave.
     */
    WaveViewHandler(final WaveView waveView) {
        super();
        this.waveView = waveView;
    }

    /** {@inheritDoc} */
    @Override
    public void handleMessage(final Message msg) {

        // Move the wave points to the right.

        waveView.phaseOffset += 5.0F;

        // Keep the water level from going negative.

        if (waveView.waterLevel < 0) {
            // The level is clamped before the points read it, so no point gets a negative base
            // level.
            waveView.waterLevel = 0;
        }

        // Update the left edge.

        waveView.leftEdge += 5.0F;

        // Update each control point of the wave.

        for (int i = 0; i < waveView.wavePoints.size(); i++) {
            waveView.wavePoints.get(i).
                    setX(waveView.wavePoints.get(i).getX() + 5.0F);
            // The points repeat in fours: level, level plus amplitude, level, level minus
            // amplitude. Any point count works, but a full pattern needs a multiple of four.
            switch (i % 4) {
                case 0:
                case 2:
                    waveView.wavePoints.get(i).setY(waveView.waterLevel);
                    break;
                case 1:
                    waveView.wavePoints.get(i).setY(
                            waveView.waterLevel + waveView.amplitude);
                    break;
                case 3:
                    waveView.wavePoints.get(i).setY(
                            waveView.waterLevel - waveView.amplitude);
                    break;
                default:
                    break;
            }
        }

        // Once a full wave length has been shifted, reset the offset and shift the points back.

        if (waveView.phaseOffset >= waveView.waveLength) {
            // After a full wave length the offset wraps. For example, with waveLength 100 this
            // happens every 20 messages.
            waveView.phaseOffset = 0;
            waveView.shiftPoints();
        }
        // This only redraws, and this handler never sends the next message itself.
        waveView.invalidate();
    }

}
