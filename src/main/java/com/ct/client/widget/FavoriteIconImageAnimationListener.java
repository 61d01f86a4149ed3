package com.ct.client.widget;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.zentarel.client.R;
import com.ct.client.widget.item.LayeredShortcutItem;

/**
 * An {@link Animation.AnimationListener} that swaps an image halfway through a flip animation.
 */
class FavoriteIconImageAnimationListener implements Animation.AnimationListener {

    /**
     * A reference to the {@link WidgetFavoriteIcon} that contains the animated object.
     */
    final WidgetFavoriteIcon icon;

    /**
     * A reference to the {@link com.ct.client.widget.item.LayeredShortcutItem} clicked and animated.
     */
    final LayeredShortcutItem item;

    /**
     * A reference to the {@link ImageView} that is being updated.
     */
    final ImageView imageView;

    /**
     * The "flip" animation to continue after the flip.
     */
    final Rotate3DAnimation animation;

    /**
     * Creates a new {@link FavoriteIconImageAnimationListener} object
     * @param icon A reference to the {@link WidgetFavoriteIcon} that contains animated object.
     * @param item A reference to the {@link LayeredShortcutItem} clicked and animated.
     * @param imageView A reference to {@link ImageView} that is being updated.
     * @param animation The animation that runs the second half of the flip.
     */
    FavoriteIconImageAnimationListener(final WidgetFavoriteIcon icon, final LayeredShortcutItem item,
            final ImageView imageView, final Rotate3DAnimation animation) {
        this.icon = icon;
        this.item = item;
        this.imageView = imageView;
        // The field has the same name as the onAnimationEnd parameter. That method starts this
        // field, the second half, not the half that just ended.
        this.animation = animation;
    }

    /** {@inheritDoc} */
    @Override
    public void onAnimationEnd(final Animation animation) {

        // Pick the image that is shown in the second half of the flip.

        if (item.isNew) {
            // A new item shows the selected favorite image for the second half. Other items show
            // their overlayResId.
            imageView.setImageResource(R.drawable.ic_favorite_f_selected);
        } else {
            imageView.setImageResource(item.overlayResId);
        }

        // When the first half is complete, begin the second half of the flip animation.

        imageView.startAnimation(this.animation);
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
