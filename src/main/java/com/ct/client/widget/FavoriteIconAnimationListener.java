package com.ct.client.widget;

import android.view.animation.Animation;

/**
 * An {@link Animation.AnimationListener} that re-enables interaction once a flip animation has completed.
 */
class FavoriteIconAnimationListener implements Animation.AnimationListener {

    /**
     * A reference to the {@link WidgetFavoriteIcon} to re-enable.
     */
    final WidgetFavoriteIcon icon;

    /**
     * Creates a new {@link FavoriteIconAnimationListener} object.
     * @param icon
     *     A reference to the {@link WidgetFavoriteIcon} to re-enable.
     */
    FavoriteIconAnimationListener(final WidgetFavoriteIcon icon) {
        this.icon = icon;
    }

    /** {@inheritDoc} */
    @Override
    public void onAnimationEnd(final Animation animation) {
        // Clicks come back only here, at the end of the flip.
        icon.setClickable(true);
    }

    /** {@inheritDoc} */
    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    /** {@inheritDoc} */
    @Override
    public void onAnimationStart(final Animation animation) {
    }

}
